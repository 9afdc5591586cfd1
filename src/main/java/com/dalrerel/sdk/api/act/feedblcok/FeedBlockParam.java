/*
 * Request parameters naming a user, a type and raw type, one date-time, and a start-to-end time
 * range.
 */
package com.dalrerel.sdk.api.act.feedblcok;

import com.dalrerel.sdk.api.ApiParams;

public class FeedBlockParam extends ApiParams {

    public long userId;
    public String type;
    public String rawType;
    public long dateTime;
    public long startTime;
    public long endTime;
}
