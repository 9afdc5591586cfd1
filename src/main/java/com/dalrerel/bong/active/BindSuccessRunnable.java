/*
 * Ends the bind screen after a successful bind by setting RESULT_OK, opening BongXBindSucActivity
 * and then finishing. The result is set before finish so that the caller receives it.
 */
package com.dalrerel.bong.active;

import android.app.Activity;
import android.content.Intent;

final class BindSuccessRunnable implements Runnable {
    final BongXXBindActivity activity;

    BindSuccessRunnable(BongXXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.startActivity(new Intent(this.activity.activity, BongXBindSucActivity.class));
        this.activity.finish();
    }
}
