/*
 * Looks up a Bong user by phone number for FriendsActivity. a() shows a cancelable progress
 * dialog, and c() posts the phone to FIND_USER_BY_PHONE and decodes a User from an ok reply.
 * a(result, exception) dismisses the dialog, then opens NewUserProfileActivity or shows a
 * not-found alert titled with name.
 */
package com.dalrerel.social.social.friends;

import android.app.ProgressDialog;
import android.content.Intent;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.social.social.NewUserProfileActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class FindUserTask extends com.litesuits.android.a.p {
    final FriendsActivity activity;
    final String phone;
    final String name;

    FindUserTask(FriendsActivity friendsActivity, String phone, String name) {
        activity = friendsActivity;
        this.phone = phone;
        this.name = name;
    }

    @Override
    protected final void a(Object result, Exception exception) throws Exception {
        User user = (User) result;
        // Dismissing before the branch closes the dialog for both found and not-found outcomes.
        activity.progressDialog.dismiss();
        // A user with id 0 or below counts as not found, the same as a null result.
        if (user != null && user.id > 0) {
            user.setPhoneNumber(phone);
            // The profile is opened by loginName and friend_status only; no user id is passed.
            activity.startActivity(new Intent(activity, NewUserProfileActivity.class)
                    .putExtra("loginName", phone)
                    .putExtra("friend_status", user.status));
        } else {
            FriendsActivity.showAlert(activity, name, "该用户不存在");
        }
    }

    @Override
    protected final Object c() throws Exception {
        ArrayList<String> phoneList = new ArrayList<String>();
        for (String key : UserCenter.readPhoneContacts().keySet()) {
            phoneList.add(key);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        UserSecurityResult userSecurityResult = SdkHolder.sdk.postToUrl(ApiUrls.FIND_USER_BY_PHONE, params);
        // A null or non-ok reply returns null.
        if (userSecurityResult != null && userSecurityResult.isOk()) {
            return ApiParamBuilder.decodeResponseWithDefaultKey(userSecurityResult.data, User.class);
        }
        return null;
    }

    @Override
    protected final void a() throws Exception {
        activity.progressDialog = ProgressDialog.show(activity,
                null, "正在查找用户...");
        activity.progressDialog.setCancelable(true);
    }
}
