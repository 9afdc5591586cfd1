/*
 * Looks up a user by phone number for the friend search and, when the user is found, opens that
 * user's profile. Otherwise it shows a not-found dialog titled with the text that was typed. a()
 * creates the cancelable progress dialog that the result override dismisses, so a() must have run
 * before the result arrives.
 */
package com.dalrerel.social.im;

import android.app.ProgressDialog;
import android.content.Intent;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.User;
import com.dalrerel.social.social.NewUserProfileActivity;
import com.litesuits.android.a.p;

final class FriendSelectFindUserTask extends p {

    final FriendSelectFragment fragment;
    /**
     * phoneNumber is the number extracted from the search text; userName is the raw typed text,
     * kept only as a dialog title.
     */
    final String phoneNumber;
    final String userName;

    FriendSelectFindUserTask(FriendSelectFragment fragment, String phoneNumber, String userName) {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
        this.userName = userName;
    }

    @Override
    protected void a(Object result, Exception exception)
            throws Exception {
        User user = (User) result;
        this.fragment.progressDialog.dismiss();
        // Only a user with a positive id counts as found; a null user or an id of 0 or less leads
        // to the not-found dialog.
        if (user != null && user.id > 0) {
            user.setPhoneNumber(this.phoneNumber);
            Intent intent = new Intent(this.fragment.getActivity(),
                    NewUserProfileActivity.class);
            // The profile screen receives the searched phone number as loginName, along with the
            // user's friend status.
            intent.putExtra("loginName", this.phoneNumber);
            intent.putExtra("friend_status", user.status);
            this.fragment.startActivity(intent);
        } else {
            this.fragment.showDialog(this.userName, "该用户不存在");
        }
    }

    @Override
    protected Object c() throws Exception {
        // Returns the lookup result, which the result override casts to User.
        return SdkHolder.sdk.findUserByPhone(phoneNumber);
    }

    @Override
    protected void a() throws Exception {
        this.fragment.progressDialog = ProgressDialog.show(
                this.fragment.getActivity(), null, "正在查找用户...");
        this.fragment.progressDialog.setCancelable(true);
    }
}
