/*
 * Click listener that calls initTopBar on the owning BongWebViewActivity each time its view is
 * clicked.
 */
package com.dalrerel.bong.web;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {
    final BongWebViewActivity activity;

    WebBackClickListener(BongWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.initTopBar();
    }
}
