/*
 * Answers "don't reconnect" on the reconnect prompt: it closes the dialog and posts FAILED, so
 * ResultHandler reports a failed sign-in and closes the screen.
 */
package cn.pelrito.ytcore.login;

import android.content.DialogInterface;

/**
 * "Don't reconnect": the sign-in ends as failed.
 */
final class ReconnectNoListener implements DialogInterface.OnClickListener {
    final AuthActivity activity;

    ReconnectNoListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.resultHandler.sendEmptyMessage(ResultHandler.FAILED);
    }
}
