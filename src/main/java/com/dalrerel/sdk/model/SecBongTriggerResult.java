/*
 * Wraps the list of bong triggers returned in one response.
 */
package com.dalrerel.sdk.model;

import java.util.ArrayList;

public class SecBongTriggerResult extends BaseModel {
    public ArrayList<BongTriggerInfo> triggers;
}
