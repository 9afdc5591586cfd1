/*
 * Posted 200 ms after an abort status, so the "aborted" text stays visible briefly. It then hides
 * the progress views, shows the aborted message and dismisses the dialog.
 */
package com.dalrerel.bong.window;

import com.dalrerel.bong.R;

final class DfuAbortRunnable implements Runnable {
    final DfuProgressListener listener;

    DfuAbortRunnable(DfuProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        BongXUpdateFragment fragment = listener.fragment;
        fragment.hideProgress();
        BongXUpdateFragment.dataStore.showMessage(R.string.dfu_aborted);
        fragment.dismiss();
    }
}
