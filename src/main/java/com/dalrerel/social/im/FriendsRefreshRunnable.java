/*
 * Reloads friends from the local database and then notifies the adapter, in that order, so the
 * list redraws with the reloaded rows.
 */
package com.dalrerel.social.im;

final class FriendsRefreshRunnable implements Runnable {
    final FriendListFragment fragment;

    FriendsRefreshRunnable(FriendListFragment l) {
        fragment = l;
    }

    @Override
    public void run() {
        fragment.loadFriendsFromCache();
        fragment.adapter.notifyDataSetChanged();
    }
}
