/*
 * Click handler for the step-two back button; initTopBar reopens the phone-entry screen with the
 * phone number and finishes this one.
 */
package com.dalrerel.bong.password;

import android.view.View;

final class BackToPhoneListener implements View.OnClickListener {
    final PsdReset2CodeActivity activity;

    BackToPhoneListener(PsdReset2CodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.initTopBar();
    }
}
