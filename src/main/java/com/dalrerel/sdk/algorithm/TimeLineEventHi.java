/*
 * Hi event with two user ids; getHiUserId returns the from id, which TimeLineBlock.getHiUserId
 * reads by index.
 */
package com.dalrerel.sdk.algorithm;

public class TimeLineEventHi extends TimeLineEvent {
    /**
     * 系统级当日hi事件
     */
    // 对方Id
    public long from;
    // 回应对方Id
    public long to;

    public long getHiUserId() {
        return from;
    }
}
