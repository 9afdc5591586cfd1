/*
 * Closes the dialog and sends the recorded video through sendVideo with a null argument.
 */
package com.dalrerel.social.im;

import android.content.DialogInterface;

final class SendVideoDialogListener implements DialogInterface.OnClickListener {
    final RecorderVideoActivity activity;

    SendVideoDialogListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sendVideo(null);
    }
}
