/*
 * Refreshes the unread count and reloads the conversation list when sessionMode is 0. It also
 * calls onResume on GroupsActivity's static instance when that activity is in front.
 */
package com.dalrerel.social.im;

import com.dalrerel.social.im.utils.ActivityUtils;

final class RefreshConversationRunnable implements Runnable {

    final ImSessionActivity.GroupChangeHandler holder;

    RefreshConversationRunnable(ImSessionActivity.GroupChangeHandler holder) {
        this.holder = holder;
    }

    public void run() {
        ImSessionActivity.refreshUnreadCount();
        if (holder.activity.sessionMode == 0) {
            holder.activity.sessionFragment.refreshList();
        }
        // The current-activity name must be non-null, and GroupsActivity.instance must be set
        // whenever that name matches.
        if (ActivityUtils
                .getCurrentActivityName(holder.activity)
                .equals(GroupsActivity.class
                        .getName()))
            GroupsActivity.instance
                    .onResume();
    }
}
