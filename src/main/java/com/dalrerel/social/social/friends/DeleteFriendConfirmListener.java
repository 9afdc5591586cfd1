/*
 * Starts DeleteFriendTask for the profile in UserProfileActivity when its dialog button is
 * pressed; the button index is ignored.
 */
package com.dalrerel.social.social.friends;

import android.content.DialogInterface;

final class DeleteFriendConfirmListener implements DialogInterface.OnClickListener {

    final UserProfileActivity activity;

    DeleteFriendConfirmListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        new DeleteFriendTask(this).c(new Object[0]);
    }
}
