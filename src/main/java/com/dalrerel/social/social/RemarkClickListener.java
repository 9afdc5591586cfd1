/*
 * Click handler that creates a RemarkDialogTask bound to this listener and calls its c with an
 * empty argument array; the task reaches the activity through this listener's field.
 */
package com.dalrerel.social.social;

import android.view.View;

final class RemarkClickListener implements View.OnClickListener {
    final NewUserProfileActivity activity;

    RemarkClickListener(NewUserProfileActivity newUserProfileActivity) {
        activity = newUserProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        (new RemarkDialogTask(this)).c(new Object[0]);
    }

}
