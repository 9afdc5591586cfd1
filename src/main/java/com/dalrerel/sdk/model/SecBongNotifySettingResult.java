/*
 * Wraps the list of notify settings returned in one response.
 */
package com.dalrerel.sdk.model;

import java.util.ArrayList;

public class SecBongNotifySettingResult extends BaseModel {
    public ArrayList<BongNotifySettingInfo> settings;
}
