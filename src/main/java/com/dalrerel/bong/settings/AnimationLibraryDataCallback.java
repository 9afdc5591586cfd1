/*
 * Data listener for Bluetooth command responses, bound to the animation library screen. Its onData
 * ignores the bytes it receives, whatever their length.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.ResponseCommand;

final class AnimationLibraryDataCallback implements ResponseCommand.DataListener {
    final BongAnimationLibraryActivity activity;

    AnimationLibraryDataCallback(BongAnimationLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(byte[] data) {
    }
}
