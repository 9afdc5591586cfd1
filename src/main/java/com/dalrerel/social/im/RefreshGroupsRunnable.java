/*
 * Refreshes the unread count and reloads the conversation list only in sessionMode 0. It re-runs
 * GroupsActivity.onResume if that screen is the current activity.
 */
package com.dalrerel.social.im;

import com.dalrerel.social.im.utils.ActivityUtils;

final class RefreshGroupsRunnable implements Runnable {

    final ImSessionActivity.GroupChangeHandler holder;

    RefreshGroupsRunnable(ImSessionActivity.GroupChangeHandler holder) {
        this.holder = holder;
    }

    public void run() {
        ImSessionActivity.refreshUnreadCount();

        if (holder.activity.sessionMode == 0)
            holder.activity.sessionFragment.refreshList();
        if (ActivityUtils.getCurrentActivityName(holder.activity)
                .equals(GroupsActivity.class.getName()))
            GroupsActivity.instance.onResume();
    }
}
