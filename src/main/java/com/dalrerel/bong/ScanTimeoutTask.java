/*
 * Fires when the update scan times out. If nothing has set scanDone yet, it sets it, stops the
 * scan, dismisses the progress dialog and reports a scan failure.
 */
package com.dalrerel.bong;

final class ScanTimeoutTask implements Runnable {

    final BongUpdater updater;

    ScanTimeoutTask(BongUpdater bongUpdater) {
        updater = bongUpdater;
    }

    @Override
    public final void run() {
        if (!updater.scanDone) {
            updater.scanDone = true;
            updater.sdk.appHelper.gatt.stopScan(updater.scanCallback);
            updater.progressDialog.dismiss();
            updater.sdk.errorListener
                    .onError(R.string.tips_update_fail_scan);
        }
    }

}
