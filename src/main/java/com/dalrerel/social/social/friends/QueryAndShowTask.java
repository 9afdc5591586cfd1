/*
 * Queries the server about the user on the profile screen and shows the message built by
 * getFriendRequestMessage in a dialog titled with that user's name.
 */
package com.dalrerel.social.social.friends;

import android.text.TextUtils;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.helper.DialogUtils;

final class QueryAndShowTask extends com.litesuits.android.a.p {
    final QueryAndShowClickListener outer;

    QueryAndShowTask(QueryAndShowClickListener queryandshowclicklistener) {
        outer = queryandshowclicklistener;
    }

    @Override
    protected final void a(Object result, Exception e)
            throws Exception {
        UserSecurityResult usr = (UserSecurityResult) result;
        // The dialog is shown for every result, null included, and reads activity.user, which must
        // be set by then.
        DialogUtils.showDialog(outer.activity, outer.activity.user.getName(),
                BongSdk.getFriendRequestMessage(usr)).show();
    }

    @Override
    protected final Object c() throws Exception {
        // avatarKey is tried first and passed as a fuid; the phone number is used only when
        // avatarKey is empty, and with neither the result is null.
        if (!TextUtils.isEmpty(outer.activity.avatarKey)) {
            return SdkHolder.sdk.queryUserByFuid(outer.activity.avatarKey);
        }
        if (!TextUtils.isEmpty(outer.activity.phoneNumber)) {
            return SdkHolder.sdk.queryUserByPhone(
                    outer.activity.phoneNumber);
        } else {
            return null;
        }
    }
}
