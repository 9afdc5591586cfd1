/*
 * Notifies the friend list adapter of changed data; LoadServerFriendsTask posts it with
 * runOnUiThread so the refresh runs on the UI thread.
 */
package com.dalrerel.social.im;

final class NotifyFriendListAdapterRunnable implements Runnable {
    final LoadServerFriendsTask task;

    NotifyFriendListAdapterRunnable(LoadServerFriendsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.adapter.notifyDataSetChanged();
    }
}
