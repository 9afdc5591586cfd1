package com.dalrerel.bong.gps.services;

import java.util.TimerTask;

/**
 * Posts an OPEN event and resets the gps setting once the delay has passed.
 */
final class DelayedOpenTask extends TimerTask {
    final LbsBaiDuService service;

    DelayedOpenTask(LbsBaiDuService service) {
        this.service = service;
    }

    /**
     * Runs on the Timer's own thread. Also stores mode 1, so a later service start opens directly.
     */
    @Override
    public final void run() {
        service.sdk.deviceHelper.post(new LbsEvent(LbsEvent.EventType.OPEN));
        service.resetGpsSetting();
    }
}
