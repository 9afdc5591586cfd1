package com.dalrerel.bong.active;

/**
 * Watchdog of the post-bind flow: ends the sync when neither the step nor the frame count has
 * moved since it was armed.
 */
final class TimeoutRunnable implements Runnable {
    final BongXBindSucActivity activity;
    final int step;
    final int tickCount;

    TimeoutRunnable(BongXBindSucActivity activity) {
        this.activity = activity;
        this.step = activity.step;
        this.tickCount = activity.tickCount;
    }

    @Override
    public void run() {
        if (activity.step == step && activity.tickCount == tickCount) {
            activity.finishSync();
        }
    }
}
