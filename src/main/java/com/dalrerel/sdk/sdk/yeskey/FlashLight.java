/*
 * Pairs a config with an open camera and a shared off task; it counts as active only when the
 * config type is above zero.
 */
package com.dalrerel.sdk.sdk.yeskey;

import android.hardware.Camera;

public final class FlashLight {
    public YeskeyType config;
    Camera camera;
    Runnable turnOffTask = new FlashOffTask(this);

    public final boolean isActive() {
        return config != null && config.getType() > 0;
    }
}
