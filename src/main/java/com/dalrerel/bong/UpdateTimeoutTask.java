/*
 * On update timeout, calls refreshCache on the scanner for the current GATT, then tears the update
 * down. refreshCache must run first, because finishUpdate nulls gatt. The failure is reported two
 * seconds later through UpdateFailTask.
 */
package com.dalrerel.bong;

final class UpdateTimeoutTask implements Runnable {

    final BongUpdater updater;

    UpdateTimeoutTask(BongUpdater bongUpdater) {
        updater = bongUpdater;
    }

    @Override
    public final void run() {
        updater.bleScanner.refreshCache(updater.gatt);
        BongUpdater.finishUpdate(updater);
        updater.handler.postDelayed(new UpdateFailTask(this), 2 * 1000);
    }

}
