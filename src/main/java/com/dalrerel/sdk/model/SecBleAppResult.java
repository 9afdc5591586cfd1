/*
 * Wraps the list of BLE apps returned in one response.
 */
package com.dalrerel.sdk.model;

import java.util.ArrayList;

public class SecBleAppResult extends BaseModel {
    public ArrayList<BleAppInfo> apps;
}
