package com.dalrerel.bong.active;

/**
 * Closes the bind-success screen when its 3 s are up, the same way as its finish button: result
 * OK, the guide if it is due, then the fade out.
 */
final class DelayedFinishRunnable implements Runnable {
    final BongIIBindSucActivity activity;

    DelayedFinishRunnable(BongIIBindSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.clickFinish(null);
    }
}
