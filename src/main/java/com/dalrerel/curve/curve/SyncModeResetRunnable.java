package com.dalrerel.curve.curve;

final class SyncModeResetRunnable implements Runnable {
    final SyncModeLongClickListener owner;

    SyncModeResetRunnable(SyncModeLongClickListener syncmodelongclicklistener) {
        owner = syncmodelongclicklistener;
    }

    @Override
    public final void run() {
        // Only redraws the label; neither loadCount nor uploadInProgress changes here.
        BongDayFragment.updateSyncModeLabel(owner.fragment);
    }
}
