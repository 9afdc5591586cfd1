/*
 * Runs 200 ms after the completed status and finishes the update through onUpdateSuccess.
 */
package com.dalrerel.bong.window;

final class DfuSuccessRunnable implements Runnable {
    final DfuProgressListener listener;

    DfuSuccessRunnable(DfuProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        BongXUpdateFragment.onUpdateSuccess(listener.fragment);
    }
}
