package com.dalrerel.curve.curve;

final class SyncModeResetRunnable implements Runnable {
    final SyncModeLongClickListener owner;

    SyncModeResetRunnable(SyncModeLongClickListener syncmodelongclicklistener) {
        owner = syncmodelongclicklistener;
    }

    @Override
    public final void run() {
        // Disarms the long press 10 s after it; uploadInProgress keeps the chosen sync mode.
        BongDayFragment.resetSyncCounter(owner.fragment);
    }
}
