/*
 * Click listener that hands every click to the activity's onShare, whichever view was clicked.
 */
package com.dalrerel.bong.gps;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final SportRecordActivity activity;


    ShareClickListener(SportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onShare();
    }
}
