/*
 * Click listener bound to one Reg3PsdActivity; any click, whichever view it comes from, just calls
 * that activity's initTopBar.
 */
package com.dalrerel.bong.reg;

import android.view.View;

final class Reg3PsdClickListener implements View.OnClickListener {
    final Reg3PsdActivity activity;

    Reg3PsdClickListener(final Reg3PsdActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onClick(View view) {
        activity.initTopBar();
    }
}
