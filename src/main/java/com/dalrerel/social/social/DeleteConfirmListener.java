/*
 * Dialog button handler that, for any button it is attached to, creates a DeleteFriendTask bound
 * to this listener and calls its c with an empty argument array; the task reaches the activity
 * through this listener's field.
 */
package com.dalrerel.social.social;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final NewUserProfileActivity activity;

    DeleteConfirmListener(NewUserProfileActivity newUserProfileActivity) {
        activity = newUserProfileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        (new DeleteFriendTask(this)).c(new Object[0]);
    }

}
