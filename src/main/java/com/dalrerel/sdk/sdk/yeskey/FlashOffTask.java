/*
 * Runnable that turns the flash off, stops the preview, releases the camera and clears the field,
 * then removes itself from the SDK handler.
 */
package com.dalrerel.sdk.sdk.yeskey;

import android.hardware.Camera;

import com.dalrerel.sdk.sdk.BongSdk;

final class FlashOffTask implements Runnable {
    final FlashLight flashLight;

    FlashOffTask(FlashLight f) {
        flashLight = f;
    }

    @Override
    public final void run() {
        FlashLight f = flashLight;
        if (f.camera != null) {
            Camera.Parameters parameters = f.camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            f.camera.setParameters(parameters);
            f.camera.stopPreview();
            f.camera.release();
            // Clearing the field makes any later run a no-op, because the null check above skips
            // all the work.
            f.camera = null;
            BongSdk.getInstance().handler.removeCallbacks(f.turnOffTask);
        }
    }
}
