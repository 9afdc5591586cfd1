package com.dalrerel.sdk.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered while the lock blocks the back key: leaving it with the home key closes it, so it
 * does not stay in this app's task; the daemon locks the app again when it comes to the front.
 */
final class AppLockListener extends BroadcastReceiver {
    final AppLockActivity activity;

    AppLockListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            activity.finish();
        }
    }
}
