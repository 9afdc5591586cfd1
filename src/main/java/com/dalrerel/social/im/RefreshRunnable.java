package com.dalrerel.social.im;

/**
 * Notifies the adapter on the UI thread after refreshList changed its list.
 */
final class RefreshRunnable implements Runnable {

    final ConversationHistoryFragment fragment;

    RefreshRunnable(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
