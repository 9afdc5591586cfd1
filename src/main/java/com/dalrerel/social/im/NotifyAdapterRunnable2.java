package com.dalrerel.social.im;

/**
 * Posted to the UI thread because the adapter is notified only there.
 */
final class NotifyAdapterRunnable2 implements Runnable {
    final LoadFriendsTask2 task;

    NotifyAdapterRunnable2(LoadFriendsTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.adapter.notifyDataSetChanged();
    }
}
