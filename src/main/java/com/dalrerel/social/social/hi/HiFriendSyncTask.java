/*
 * Fetches the friend list and stores it. c() returns SdkHolder.sdk.getFriendList(). a() casts its
 * argument to a list of ImFriendAccount. Only when that list is non-null and non-empty does it
 * call database.a with the account class, save the list, reload the SDK's friend accounts and then
 * create a HiFriendListSettingsTask for the activity.
 */
package com.dalrerel.social.social.hi;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.litesuits.android.a.p;

import java.util.ArrayList;

final class HiFriendSyncTask extends p {
    final HiFriendListActivity activity;

    HiFriendSyncTask(HiFriendListActivity hiFriendListActivity) {
        super();
        activity = hiFriendListActivity;
    }

    @Override
    protected final void a(Object o, Exception excption) throws Exception {
        ArrayList<ImFriendAccount> rs = (ArrayList<ImFriendAccount>) o;
        // A null or empty list changes nothing: the stored accounts stay and no settings task is
        // created.
        if (rs != null && rs.size() > 0) {
            SdkHolder.sdk.database.a(ImFriendAccount.class);
            SdkHolder.sdk.database.save(rs);
            SdkHolder.sdk.reloadFriendAccounts();
            (new HiFriendListSettingsTask(activity)).c(new Object[0]);
        }
    }

    @Override
    protected final Object c() throws Exception {
        ArrayList<ImFriendAccount> rs = SdkHolder.sdk.getFriendList();
        return rs;
    }
}
