package com.dalrerel.bong.im;

import android.widget.Toast;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.sdk.BongSdk;

/** Sends the friend request to the account of the searched name (a phone number), off the UI thread. */
final class AddContactRunnable implements Runnable {
    final AddContactActivity activity;

    AddContactRunnable(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final UserSecurityResult result = SdkHolder.sdk.queryUserByPhone(activity.contactName);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                Toast.makeText(activity, BongSdk.getFriendRequestMessage(result), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
