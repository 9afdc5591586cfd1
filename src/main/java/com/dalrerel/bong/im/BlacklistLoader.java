/*
 * Fetches the blocked ids of activity.groupId from EMGroupManager and hands the outcome to the UI
 * thread through runOnUiThread. On either outcome the progress bar is hidden first. A failure
 * shows the exception text as a toast; success puts a new BlacklistAdapter on the list view.
 */
package com.dalrerel.bong.im;

import android.view.View;
import android.widget.Toast;

import com.dalrerel.social.im.BlacklistAdapter;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

/** Reads the group's blocked members from the IM service, then lists them. */
final class BlacklistLoader implements Runnable {
    final GroupBlacklistActivity activity;

    BlacklistLoader(GroupBlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<String> blocked;
        try {
            blocked = EMGroupManager.getInstance().getBlockedUsers(activity.groupId);
        } catch (final EaseMobException e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            // Returning here keeps the success branch from running without a list once the error
            // toast is queued.
            return;
        }
        // The anonymous Runnable below captures this final copy of blocked.
        final List<String> users = blocked;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setVisibility(View.GONE);
                // The adapter is kept on the activity as well as set on the view, and it replaces
                // any earlier one.
                activity.adapter = new BlacklistAdapter(activity, users);
                activity.blacklistView.setAdapter(activity.adapter);
            }
        });
    }
}
