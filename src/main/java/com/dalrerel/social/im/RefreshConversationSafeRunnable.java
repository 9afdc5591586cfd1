/*
 * Runs the conversation refresh steps inside a try block: unread count, the conversation list when
 * sessionMode is 0, and GroupsActivity when it is in front.
 */
package com.dalrerel.social.im;

import com.easemob.util.EMLog;
import com.dalrerel.social.im.utils.ActivityUtils;

final class RefreshConversationSafeRunnable implements Runnable {

    final ImSessionActivity.GroupChangeHandler holder;

    RefreshConversationSafeRunnable(ImSessionActivity.GroupChangeHandler holder) {
        this.holder = holder;
    }

    public void run() {
        try {
            ImSessionActivity.refreshUnreadCount();
            if (holder.activity.sessionMode == 0)
                holder.activity.sessionFragment.refreshList();
            if (ActivityUtils
                    .getCurrentActivityName(holder.activity)
                    .equals(GroupsActivity.class
                            .getName()))
                GroupsActivity.instance
                        .onResume();
        } catch (Exception e) {
            // Any exception, such as a missing fragment or GroupsActivity instance, is logged
            // under the "ImSessionActivity" tag instead of escaping run.
            EMLog.e("ImSessionActivity", "refresh exception " + e.getMessage());
        }
    }
}
