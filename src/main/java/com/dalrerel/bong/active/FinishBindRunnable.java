/*
 * Completes a successful bind. It reports RESULT_OK, opens BongXBindSucActivity, and then finishes
 * the bind screen itself.
 */
package com.dalrerel.bong.active;

import android.app.Activity;
import android.content.Intent;

final class FinishBindRunnable implements Runnable {

    final BongXBindActivity activity;

    FinishBindRunnable(BongXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.startActivity(new Intent(activity.activity, BongXBindSucActivity.class));
        activity.finish();
    }
}
