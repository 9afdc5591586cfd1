/*
 * Request parameters for a clock entry: user id, index, preTime, and week, time and name strings.
 */
package com.dalrerel.sdk.api.act.clock;

import com.dalrerel.sdk.api.ApiParams;

public class ClockParam extends ApiParams {
    public long userId;

    public int index;
    public int preTime;
    public String week;
    public String time;
    public String name;
}
