/*
 * Relays each pattern the touch lock view completes, unchanged, to the lock activity's
 * onPatternDrawn.
 */
package com.dalrerel.sdk.lock;

import com.dalrerel.bong.views.TouchLockView;

/**
 * Hands each drawn pattern to the lock screen.
 */
final class TouchCompleteListener implements TouchLockView.OnCompleteListener {
    /**
     * A strong reference, so the activity stays reachable for as long as the view keeps this
     * listener.
     */
    final AppLockActivity activity;

    TouchCompleteListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String password) {
        activity.onPatternDrawn(password);
    }
}
