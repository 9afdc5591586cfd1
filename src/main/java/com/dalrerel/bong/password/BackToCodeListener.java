/*
 * Click handler for the step-three back button; initTopBar reopens the code-entry screen with the
 * phone number and finishes this one.
 */
package com.dalrerel.bong.password;

import android.view.View;

final class BackToCodeListener implements View.OnClickListener {
    final PsdReset3InputNewActivity activity;

    BackToCodeListener(PsdReset3InputNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.initTopBar();
    }
}
