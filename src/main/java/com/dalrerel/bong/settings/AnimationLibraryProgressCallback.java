/*
 * Progress listener for a Bluetooth command, bound to the animation library screen. Its onProgress
 * discards every progress value it is given.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

final class AnimationLibraryProgressCallback implements BaseCommand.ProgressListener {
    final BongAnimationLibraryActivity activity;

    AnimationLibraryProgressCallback(BongAnimationLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int progress) {
    }
}
