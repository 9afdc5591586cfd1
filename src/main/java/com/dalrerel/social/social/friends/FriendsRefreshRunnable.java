package com.dalrerel.social.social.friends;

import java.util.ArrayList;

/**
 * Dismisses the progress dialog before passing the collected friends list to the activity's addContacts.
 */
final class FriendsRefreshRunnable
        implements Runnable {

    final NewFriendsActivity activity;
    final ArrayList friends;

    FriendsRefreshRunnable(NewFriendsActivity newfriendsactivity, ArrayList arraylist) {
        activity = newfriendsactivity;
        friends = arraylist;
    }

    @Override
    public final void run() {
        activity.progressDialog.dismiss();
        NewFriendsActivity.addContacts(activity, friends);
    }
}
