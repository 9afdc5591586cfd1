/*
 * BLE device with name, address, connection flag and signal strength; every constructor ends in
 * the two-argument one.
 */
package com.dalrerel.sdk.model;

public class BleDevice extends BaseModel {
    public String name;
    public String address;
    public boolean isConnected;
    public int rssi;

    public BleDevice(String address) {
        this(null, address);
    }

    public BleDevice() {
        this(null);
    }

    public BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
