/*
 * Holds a day share URL together with the first bind time.
 */
package com.dalrerel.sdk.model;

public class SecBongDayShareUrlResult extends BaseModel {
    public String shareBongDayUrl;
    public long firstBindTime;

}
