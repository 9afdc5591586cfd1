/*
 * Completion listener for a Bluetooth command, bound to the animation library screen. Its
 * onComplete is empty, so a finished command triggers nothing here.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

final class AnimationLibraryBleCallback implements BaseCommand.CompleteListener {
    final BongAnimationLibraryActivity activity;

    AnimationLibraryBleCallback(BongAnimationLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
    }
}
