/*
 * Forwards each click to its GuiderActivity's onCloseGuider, which finishes that activity.
 */
package com.dalrerel.bong.guider;

import android.view.View;

final class GuiderCloseListener implements View.OnClickListener {

    final GuiderActivity activity;

    GuiderCloseListener(GuiderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCloseGuider(view);
    }
}
