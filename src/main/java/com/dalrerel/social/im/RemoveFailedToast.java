/*
 * Runnable that shows a toast for BlacklistActivity reporting a failed blacklist removal, built on
 * the application context.
 */
package com.dalrerel.social.im;

import android.widget.Toast;

/**
 * 移除黑名单失败
 */
final class RemoveFailedToast implements Runnable {
    final BlacklistActivity activity;

    RemoveFailedToast(BlacklistActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), "移出失败", 0).show();
    }
}
