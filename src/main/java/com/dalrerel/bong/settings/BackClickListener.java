/*
 * Click listener that passes any click on its view to the no-disturb activity's onBackPressed, the
 * same handling a back press gets.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final NoDisturbActivity activity;

    BackClickListener(NoDisturbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
