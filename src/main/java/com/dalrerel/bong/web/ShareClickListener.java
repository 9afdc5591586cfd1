/*
 * Share button listener that forwards each click to clickShare on the BongWebActivity it holds.
 */
package com.dalrerel.bong.web;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

    final BongWebActivity activity;

    ShareClickListener(BongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) { activity.clickShare(); }
}
