/*
 * Top-bar back button of Reg2CodeActivity; it runs initTopBar, the same route the hardware back
 * key takes.
 */
package com.dalrerel.bong.reg;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final Reg2CodeActivity activity;

    BackClickListener(Reg2CodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.initTopBar();
    }
}
