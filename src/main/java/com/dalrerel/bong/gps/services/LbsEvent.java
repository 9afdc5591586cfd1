/*
 * Carries a command for LbsBaiDuService: an event type and a delay in milliseconds, which the
 * service reads for DELAY.
 */
package com.dalrerel.bong.gps.services;

public final class LbsEvent {

    public enum EventType {

        /**
         * Codes 0, 1, 2 and 4 equal the gpsMode values that the service sets for these events.
         */
        CLOSE(0), OPEN(1), DELAY(2), REQUEST_LOCATION(3), FOREGROUND_OPEN(4);
        private int code;

        EventType(int code) {
            this.code = code;
        }
    }

    EventType type;
    long delayMs;

    /**
     * default delay.
     */
    public LbsEvent() {
        this.type = EventType.DELAY;
        // DELAY for 240000 ms, which is four minutes.
        this.delayMs = 60 * 4 * 1000L;
    }

    public LbsEvent(EventType type) {
        this.type = type;
        this.delayMs = 0;
    }

    public LbsEvent(EventType type, long delayMs) {
        this.type = type;
        this.delayMs = delayMs;
    }


}
