/*
 * Verifies the chosen band with the SDK. On a true answer it sends the bind command half a second
 * later through ConnectRunnable. An error opens a dialog whose button rescans; false or null shows
 * a bind-failure message.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.ExceptionDialogHandler;

final class BongXBindTask extends com.litesuits.android.a.p {

    final BongXBindActivity activity;

    BongXBindTask(BongXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void a(final Object result, final Exception error) throws Exception {
        final Boolean bound = (Boolean) result;
        if (error != null) {
            new ExceptionDialogHandler(activity.activity, new RetryBindClickListener(this)).handle(error);
        } else if (bound != null && bound) {
            activity.handler.postDelayed(new ConnectRunnable(this), 500);
        } else {
            SdkHolder.dataStore.showMessage(activity.getString(R.string.bong_bind_fail));
        }
        // On every outcome, both buttons are re-enabled and the progress dialog is dismissed.
        activity.yesButton.setEnabled(true);
        activity.noButton.setEnabled(true);
        activity.bindProgressDialog.dismiss();
    }

    @Override
    protected Object c() throws Exception {
        return SdkHolder.sdk.verifyBong(activity.bong);
    }
}
