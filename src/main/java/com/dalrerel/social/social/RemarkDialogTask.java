/*
 * Looks up a user and shows the outcome in a dialog titled with the friend's name. c() queries by
 * the activity's uid when it is non-empty, otherwise by loginName through queryUserByPhone, and
 * returns null when both are empty. a() casts its argument to UserSecurityResult and builds the
 * dialog message with BongSdk.getFriendRequestMessage.
 */
package com.dalrerel.social.social;

import android.text.TextUtils;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.a.p;

final class RemarkDialogTask extends p {
    final RemarkClickListener clickSource;

    RemarkDialogTask(RemarkClickListener remarkClickListener) {
        super();
        clickSource = remarkClickListener;
    }

    @Override
    protected final void a(Object o, Exception exception) throws Exception {
        UserSecurityResult result = (UserSecurityResult) o;
        // The argument is not checked for null before it is passed to getFriendRequestMessage and
        // the dialog is shown.
        DialogUtils.showDialog(clickSource.activity, clickSource.activity.friendName, BongSdk.getFriendRequestMessage(result)).show();
    }

    @Override
    protected final Object c() throws Exception {
        UserSecurityResult result = null;
        if (!TextUtils.isEmpty(clickSource.activity.uid)) {
            result = SdkHolder.sdk.queryUserByFuid(clickSource.activity.uid);
        } else if (!TextUtils.isEmpty(clickSource.activity.loginName)) {
            result = SdkHolder.sdk.queryUserByPhone(clickSource.activity.loginName);
        }
        return result;
    }
}
