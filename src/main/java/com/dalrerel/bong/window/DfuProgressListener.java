/*
 * Turns DFU library callbacks into dialog updates. Five status callbacks set an indeterminate bar
 * and a status text, and a(int, int, int) shows the percentage and the part number. f() and g()
 * end the update after a 200 ms delay, while a(int, int, String) either retries or fails. Its
 * methods change views directly, so they have to run on the UI thread.
 */
package com.dalrerel.bong.window;

import android.os.Handler;

import com.dalrerel.ble.util.BleLog;
import com.dalrerel.bong.R;

final class DfuProgressListener extends no.nordicsemi.android.dfu.f {
    final BongXUpdateFragment fragment;

    DfuProgressListener(BongXUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.mProgressBar.setIndeterminate(true);
        fragment.mTextPercentage.setText(R.string.dfu_status_connecting);
    }

    @Override
    public final void b() {
        fragment.mProgressBar.setIndeterminate(true);
        fragment.mTextPercentage.setText(R.string.dfu_status_starting);
    }

    @Override
    public final void c() {
        fragment.mProgressBar.setIndeterminate(true);
        fragment.mTextPercentage.setText(R.string.dfu_status_switching_to_dfu);
    }

    @Override
    public final void d() {
        fragment.mProgressBar.setIndeterminate(true);
        fragment.mTextPercentage.setText(R.string.dfu_status_validating);
    }

    @Override
    public final void e() {
        fragment.mProgressBar.setIndeterminate(true);
        fragment.mTextPercentage.setText(R.string.dfu_status_disconnecting);
    }

    @Override
    public final void f() {
        fragment.mTextPercentage.setText(R.string.dfu_status_completed);
        if (fragment.listener != null)
            fragment.listener.onSuccess();
        // The listener is told at once. The success message and the dismiss follow 200 ms later,
        // so the "completed" text stays visible meanwhile.
        new Handler().postDelayed(new DfuSuccessRunnable(this), 200L);
    }

    @Override
    public final void g() {
        fragment.mTextPercentage.setText(R.string.dfu_status_aborted);
        new Handler().postDelayed(new DfuAbortRunnable(this), 200L);
    }

    @Override
    public final void a(int percent, int currentPart, int partsTotal) {
        fragment.mProgressBar.setIndeterminate(false);
        fragment.mProgressBar.setProgress(percent);
        fragment.mTextPercentage.setText(fragment.activity.getString(R.string.progress, new Object[]{Integer.valueOf(percent)}));
        // When partsTotal is greater than 1, the text shows the current part, for example part 1
        // of 2. With a single part, the plain uploading text is kept.
        if (partsTotal > 1) {
            fragment.mTextUploading.setText(fragment.activity.getString(R.string.dfu_status_uploading_part, new Object[]{Integer.valueOf(currentPart), Integer.valueOf(partsTotal)}));
            return;
        }
        fragment.mTextUploading.setText(R.string.dfu_status_uploading);
    }

    @Override
    public final void a(int error, int errorType, String message) {
        BleLog.error(BongXUpdateFragment.TAG, "error:" + error + " errorType:" + errorType + " message:" + message);
        // Errors of type 3 are never retried. Any other error spends one retry and starts over
        // from prepare() with a fresh scan; with retriesLeft at 1, one more attempt runs before
        // onUpdateFailed.
        if (fragment.retriesLeft > 0 && errorType != 3) {
            fragment.retriesLeft--;
            fragment.prepare();
        } else {
            BongXUpdateFragment.onUpdateFailed(fragment, message);
        }
    }
}
