package com.dalrerel.bong.settings;

import android.view.View;

/**
 * The band check's header button: starts a fresh scan, or stops the running one.
 */
final class ScanClickListener implements View.OnClickListener {
    final BongCheckActivity activity;

    ScanClickListener(BongCheckActivity bongCheckActivity) {
        this.activity = bongCheckActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.scanning) {
            activity.scanLeDevice(false);
            activity.rightTextView.setText("扫描");
        } else {
            activity.scanAdapter.clear();
            activity.scanLeDevice(true);
            activity.rightTextView.setText("停止");
        }
    }
}
