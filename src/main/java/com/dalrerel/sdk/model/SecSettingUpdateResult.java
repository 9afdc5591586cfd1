/*
 * Holds one long value each for apps, triggers, products, bongXColors and events.
 */
package com.dalrerel.sdk.model;

public class SecSettingUpdateResult extends BaseModel {
    public long apps;
    public long triggers;
    public long products;
    public long bongXColors;
    public long events;
}
