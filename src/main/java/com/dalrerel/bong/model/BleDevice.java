/*
 * Holds a device's name, address, connected flag and rssi; shorter constructors chain down,
 * leaving omitted values null.
 */
package com.dalrerel.bong.model;

public class BleDevice extends BaseModel {
    public BleDevice() {
        this(null);
    }

    public BleDevice(String address) {
        this(null, address);
    }

    public BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String name, address;
    public boolean isConnected;
    public int rssi;

}
