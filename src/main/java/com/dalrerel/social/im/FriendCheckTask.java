/*
 * Queries the user behind the activity's targetFuid and reacts to the answer. c() returns null
 * without any request when targetFuid is empty; a() passes the friend-request message built from
 * the result to SdkHolder.dataStore and calls onFriendOk only when the result reports the
 * friendship as OK.
 */
package com.dalrerel.social.im;

import android.text.TextUtils;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.a.p;

final class FriendCheckTask extends p {
    final BongFriendClickListener owner;

    FriendCheckTask(BongFriendClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected final Object c() throws Exception {
        UserSecurityResult res = null;
        if (!TextUtils.isEmpty(owner.activity.targetFuid)) {
            res = SdkHolder.sdk.queryUserByFuid(owner.activity.targetFuid);
        }

        return res;
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        UserSecurityResult res = (UserSecurityResult) result;
        // Runs even when res is null, so getFriendRequestMessage receives whatever c() produced.
        SdkHolder.dataStore.c(BongSdk.getFriendRequestMessage(res));
        if (res != null && res.isFriendOk()) {
            owner.activity.onFriendOk();
        }
    }
}
