/*
 * Wraps the list of bong events returned in one response.
 */
package com.dalrerel.sdk.model;

import java.util.ArrayList;

public class SecBongEventResult extends BaseModel {
    public ArrayList<BongEventInfo> events;
}
