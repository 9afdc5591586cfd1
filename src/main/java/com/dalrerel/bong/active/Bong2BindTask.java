/*
 * Calls SdkHolder.sdk.checkDeviceRegistered with the address and the argument 2 in c(), and in a()
 * reports the Boolean outcome on Bong2BindActivity.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.ExceptionDialogHandler;
import com.litesuits.android.a.p;

/**
 * @see {@link Bong2BindActivity}
 */
final class Bong2BindTask extends p {
    final Bong2BindActivity activity;
    final String address;

    Bong2BindTask(Bong2BindActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    protected final void a(Object result, Exception error) throws Exception {
        Boolean success = (Boolean) result;
        if(error != null) {
            (new ExceptionDialogHandler(this.activity.activity, null)).handle(error);
        } else if(success != null && success.booleanValue()) {
            // A true result reaches onBindSuccess through Bong2RestartRunnable, posted 500 ms
            // later. An exception gets a dialog with no click listener, and false or null shows
            // the bind-failure toast.
            this.activity.handler.postDelayed(new Bong2RestartRunnable(this), 500L);
        } else {
            SdkHolder.dataStore.toast(this.activity.getString(R.string.bong_bind_fail));
        }

        // Runs on every path, so the buttons work again and the binding dialog closes.
        this.activity.yesButton.setEnabled(true);
        this.activity.noButton.setEnabled(true);
        this.activity.bindingDialog.dismiss();
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.checkDeviceRegistered(this.address, 2);
    }
}
