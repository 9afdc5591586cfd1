/*
 * Looks up a user by the phone number taken from the friend search and opens that user's profile
 * when found. a() shows a cancelable progress dialog stored on the fragment, and c() asks the SDK
 * for the user with loginName. a(result, e) dismisses that same dialog. It then shows a not-found
 * message titled with the raw search text, or starts NewUserProfileActivity with the login name
 * and the user's friend status.
 */
package com.dalrerel.social.im;

import android.app.ProgressDialog;
import android.content.Intent;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.User;
import com.dalrerel.social.social.NewUserProfileActivity;
import com.litesuits.android.a.p;

final class FriendListFindUserTask extends p {
    final FriendListFragment fragment;
    final String loginName;
    final String searchText;

    FriendListFindUserTask(FriendListFragment fragment, String loginName, String searchText) {
        this.fragment = fragment;
        this.loginName = loginName;
        this.searchText = searchText;
    }

    @Override
    protected void a(Object result, Exception e) throws Exception {
        User u = (User) result;
        fragment.progressDialog.dismiss();
        // A null result and a user with id zero or below are both treated as not found.
        if (u == null || u.id <= 0) {
            fragment.showMessageDialog(searchText, "该用户不存在");
        } else {
            u.setPhoneNumber(loginName);
            Intent intent = new Intent(fragment.getActivity(), NewUserProfileActivity.class);
            intent.putExtra("loginName", loginName);
            intent.putExtra("friend_status", u.status);
            fragment.startActivity(intent);

        }
    }

    @Override
    protected Object c() throws Exception {
        return SdkHolder.sdk.findUserByPhone(loginName);
    }

    @Override
    protected void a() throws Exception {
        // Stored on the fragment, not in this task, so both a() and a(result, e) reach the same
        // dialog through it.
        fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), null, "正在查找用户...");
        fragment.progressDialog.setCancelable(true);
    }
}
