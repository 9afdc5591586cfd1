/*
 * Passes each click straight to its GuiderForXXActivity's onCloseGuider, which ends the activity.
 */
package com.dalrerel.bong.guider;

import android.view.View;

final class GuiderForXXCloseListener implements View.OnClickListener {

    final GuiderForXXActivity activity;

    GuiderForXXCloseListener(GuiderForXXActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCloseGuider(view);
    }
}
