/*
 * Request parameters pairing a MAC string with a device UUID, both supplied through the
 * constructor.
 */
package com.dalrerel.sdk.api.bind;

import com.dalrerel.sdk.api.ApiParams;

public class BindParam extends ApiParams {

    public String mac;
    public String deviceUUID;

    public BindParam(String mac, String deviceUUID) {
        this.mac = mac;
        this.deviceUUID = deviceUUID;
    }
}
