package com.dalrerel.bong.settings;

/**
 * Shows a connection state text (a string resource) on DeviceControlActivity.
 */
final class ConnectionStateRunnable implements Runnable {
    final DeviceControlActivity activity;
    final int stateText;

    ConnectionStateRunnable(DeviceControlActivity deviceControlActivity, int stateText) {
        this.activity = deviceControlActivity;
        this.stateText = stateText;
    }

    @Override
    public final void run() {
        activity.connectionStateText.setText(stateText);
    }
}
