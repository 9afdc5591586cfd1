/*
 * Invalidates the host DiffusionWaveButton when run, which asks Android to redraw that view.
 */
package com.dalrerel.curve.curve;

final class DiffusionInvalidateRunnable implements Runnable {
    final DiffusionWaveButton host;

    DiffusionInvalidateRunnable(DiffusionWaveButton diffusionWaveButton) {
        this.host = diffusionWaveButton;
    }

    @Override
    public final void run() {
        host.invalidate();
    }
}
