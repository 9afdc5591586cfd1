/*
 * Click listener bound to one Reg6NameActivity; every click, regardless of the view passed in,
 * calls that activity's backToAim.
 */
package com.dalrerel.bong.reg;

import android.view.View;

final class Reg6NameClickListener implements View.OnClickListener {
    final Reg6NameActivity activity;

    Reg6NameClickListener(Reg6NameActivity reg6NameActivity) {
        activity = reg6NameActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.backToAim();
    }
}
