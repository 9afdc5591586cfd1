package cn.pelrito.ytcore.login;

import android.content.DialogInterface;

/**
 * "Reconnect": starts the Tencent Weibo sign-in again (which asks again while still offline).
 */
final class ReconnectYesListener implements DialogInterface.OnClickListener {
    final AuthActivity activity;

    ReconnectYesListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startTencentWbLogin();
    }
}
