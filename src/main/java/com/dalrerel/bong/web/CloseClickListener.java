/*
 * Click listener that finishes the BongWebViewActivity it holds; it is set on that activity's left
 * top-bar button.
 */
package com.dalrerel.bong.web;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final BongWebViewActivity activity;

    CloseClickListener(BongWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
