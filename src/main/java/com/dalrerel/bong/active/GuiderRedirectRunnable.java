/*
 * Leaves the bind success screen with RESULT_OK, opening a guide first only when the flag is
 * unset, the SDK allows it, and the user has a BongX or BongXX. The flag is set and saved before
 * launch, so later calls skip the guide while it stays true. BongX users get GuiderActivity;
 * BongXX users get GuiderForXXActivity.
 */
package com.dalrerel.bong.active;

import android.app.Activity;
import android.content.Intent;

import com.dalrerel.bong.R;
import com.dalrerel.bong.guider.GuiderActivity;
import com.dalrerel.bong.guider.GuiderForXXActivity;

final class GuiderRedirectRunnable implements Runnable {

    final BongXBindSucActivity activity;

    GuiderRedirectRunnable(BongXBindSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        if (!BongXBindSucActivity.sdk.memData.hasBongxGuiderClicked &&
                BongXBindSucActivity.sdk.shouldShowGuider() && BongXBindSucActivity.sdk.user.isBongXOrXX()) {
            BongXBindSucActivity.sdk.memData.hasBongxGuiderClicked = true;
            BongXBindSucActivity.sdk.saveMemData(BongXBindSucActivity.sdk.memData);
            if (BongXBindSucActivity.sdk.user.isBongX()) {
                activity.startActivity(new Intent(activity, GuiderActivity.class));
            } else {
                activity.startActivity(new Intent(activity, GuiderForXXActivity.class));
            }
        }
        // The screen finishes in every case, with no enter animation and a fade-out exit.
        activity.finish();
        activity.overridePendingTransition(0, R.anim.fade_out);
    }
}
