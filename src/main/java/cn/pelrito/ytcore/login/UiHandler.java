package cn.pelrito.ytcore.login;

import android.os.Handler;
import android.os.Message;

/**
 * Shows AuthActivity's dialogs from the web view callbacks: 3 the loading dialog, 4 the
 * reconnect prompt.
 */
final class UiHandler extends Handler {
    final AuthActivity activity;

    UiHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing() && (msg.what == 3 || msg.what == 4)) {
            activity.showDialog(msg.what);
        }
    }
}
