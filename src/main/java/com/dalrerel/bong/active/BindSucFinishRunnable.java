/*
 * Closes the bind-success screen: it calls release, reports RESULT_OK, updates the top bar and
 * finishes. The fade-out exit animation is set right after finish, which is where Android applies
 * it.
 */
package com.dalrerel.bong.active;

import android.app.Activity;

import com.dalrerel.bong.R;

final class BindSucFinishRunnable implements Runnable {

    final BongBindSucActivity activity;

    BindSucFinishRunnable(BongBindSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.release();
        activity.setResult(Activity.RESULT_OK);
        activity.initTopBar();
        activity.finish();
        activity.overridePendingTransition(0, R.anim.fade_out);
    }
}
