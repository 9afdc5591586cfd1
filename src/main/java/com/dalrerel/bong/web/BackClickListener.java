/*
 * Click listener that routes a click to the activity's onBackPressed, which may load a page
 * instead of closing.
 */
package com.dalrerel.bong.web;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final BongWebActivity activity;

    BackClickListener(BongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
