/*
 * c() returns whatever getRecommendedContacts gives. a(...) appends a non-null result to the
 * friends list passed in by the caller, which is changed in place; a null result leaves that list
 * as it was.
 */
package com.dalrerel.social.social.friends;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.Contact;

import java.util.ArrayList;

final class LoadFriendRequestsTask
        extends com.litesuits.android.a.p<ArrayList<Contact>> {

    final NewFriendsActivity activity;
    final ArrayList friends;

    LoadFriendRequestsTask(NewFriendsActivity newfriendsactivity, ArrayList arraylist) {
        activity = newfriendsactivity;
        friends = arraylist;
    }

    @Override
    protected final void a(ArrayList arraylist, Exception exception)
            throws Exception {
        if (arraylist != null) {
            friends.addAll(arraylist);
        }
    }

    @Override
    protected final ArrayList c()
            throws Exception {
        return SdkHolder.sdk.getRecommendedContacts();
    }
}
