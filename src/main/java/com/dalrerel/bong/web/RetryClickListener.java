/*
 * Retry listener for the loading view that reruns initTopBar, which reloads currentUrl when the
 * check passes.
 */
package com.dalrerel.bong.web;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final BongWebActivity activity;

    RetryClickListener(BongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.initTopBar();
    }
}
