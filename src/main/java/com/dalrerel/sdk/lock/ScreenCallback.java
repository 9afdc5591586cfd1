package com.dalrerel.sdk.lock;

import com.litesuits.common.receiver.ScreenReceiver;

/**
 * Brings the lock screen's clock up to date when the screen comes on.
 */
final class ScreenCallback implements ScreenReceiver.a_2 {
    final AppLockActivity activity;

    ScreenCallback(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.refreshTimeViews();
    }

    @Override
    public final void b() {
    }
}
