/*
 * Background task that fetches the friend list. On a non-empty result it passes ImFriendAccount to
 * the database, saves the list, reloads the SDK's friend accounts and clears imAccountChanged.
 */
package com.dalrerel.sdk.sdk;

import com.dalrerel.sdk.model.ImFriendAccount;

import java.util.ArrayList;

final class FriendListLoadTask extends com.litesuits.android.a.p{
    @Override
    protected final void a(Object obj, Exception e)throws Exception{
        ArrayList list = (ArrayList)obj;
        // A null or empty result changes nothing, so imAccountChanged stays set.
        if(list != null && list.size() > 0){
            sdk.instance.database.a(ImFriendAccount.class);
            sdk.instance.database.save(list);
            sdk.reloadFriendAccounts();
            sdk.imAccountChanged.set(false);
        }
    }

    @Override
    protected final Object c() throws Exception{
        return sdk.instance.getFriendList();
    }

    FriendListLoadTask(BongSdk sdk){
        this.sdk = sdk;
    }

    final BongSdk sdk;
}
