/*
 * Reloads the friend list from the server. c() fetches it through the SDK. a(result, e) sorts it
 * by header and refills the fragment's friends in place, then adds the entry rows and posts an
 * adapter refresh to the UI thread. It then replaces the local ImFriendAccount table with the
 * fetched list and has the SDK reload its friend accounts.
 */
package com.dalrerel.social.im;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.litesuits.android.a.p;

import java.util.ArrayList;
import java.util.Collections;

final class LoadServerFriendsTask extends p {
    final FriendListFragment fragment;


    LoadServerFriendsTask(FriendListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    protected void a(Object result, Exception e) throws Exception {
        ArrayList<ImFriendAccount> list = (ArrayList<ImFriendAccount>) result;
        // A null or empty reply leaves both the shown list and the local table as they were.
        if (list != null && list.size() > 0) {
            // The sort runs before addEntryRows, so the entry rows are inserted at their fixed
            // indexes and are not themselves sorted.
            Collections.sort(list, new HeaderOrderComparator(this));
            fragment.friends.clear();
            fragment.friends.addAll(list);
            fragment.addEntryRows();
            fragment.getActivity().runOnUiThread(new NotifyFriendListAdapterRunnable(this));
            SdkHolder.sdk.database.deleteAll(ImFriendAccount.class);
            // list holds only server accounts; the entry rows went into fragment.friends, not
            // list, so they are not saved.
            SdkHolder.sdk.database.save(list);
            SdkHolder.sdk.reloadFriendAccounts();
        }

    }

    @Override
    protected Object c() throws Exception {
        return SdkHolder.sdk.getFriendList();
    }


}
