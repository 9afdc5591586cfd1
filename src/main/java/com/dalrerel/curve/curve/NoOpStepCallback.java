/*
 * Progress listener whose onProgress does nothing; the fragment reference is only held as a field.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.ble.command.BaseCommand;

final class NoOpStepCallback implements BaseCommand.ProgressListener {
    final BongDayFragment fragment;

    NoOpStepCallback(BongDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(int i) {
    }
}
