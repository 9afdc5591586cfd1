/*
 * Fetches every public group from the server with a blocking Easemob call. It hands the list to
 * PublicGroupsUiRunnable on the UI thread, or prints the error and posts
 * LoadGroupsFailureRunnable.
 */
package com.dalrerel.social.im;

import com.easemob.chat.EMGroupInfo;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

final class LoadPublicGroupsTask implements Runnable {
    final PublicGroupsActivity activity;

    LoadPublicGroupsTask(PublicGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            final List<EMGroupInfo> groups = EMGroupManager.getInstance().getAllPublicGroupsFromServer();

            activity.runOnUiThread(new PublicGroupsUiRunnable(this, groups));
        } catch (EaseMobException e) {
            e.printStackTrace();

            activity.runOnUiThread(new LoadGroupsFailureRunnable(this));
        }

    }

}
