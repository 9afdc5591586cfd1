/*
 * A static table from GATT UUID strings to readable names, filled once in a static initializer.
 * lookup returns the caller's fallback name for any UUID not listed. Keys must match exactly, so
 * an upper-case UUID string finds nothing.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.sdk.endpoints.BleUuids;

import java.util.HashMap;

/**
 * Names of the GATT services and characteristics that the device screens know, by UUID (lower
 * case, as UUID.toString gives it).
 */
final class GattAttributes {
    static final String HEART_RATE_MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb";

    private static final HashMap<String, String> names = new HashMap<>();

    static {
        names.put("0000180d-0000-1000-8000-00805f9b34fb", "Heart Rate Service");
        names.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service");
        names.put(HEART_RATE_MEASUREMENT, "Heart Rate Measurement");
        names.put("00002a29-0000-1000-8000-00805f9b34fb", "Manufacturer Name String");
        // The band's entries take their keys from BleUuids, so they match only if those constants
        // are written the way UUID.toString writes them.
        names.put(BleUuids.transferServiceUuid, "Bong Transfer Service");
        names.put(BleUuids.transferDataUuid, "Bong Transfer Data");
        names.put(BleUuids.transferAckUuid, "Bong Transfer Ack");
    }

    private GattAttributes() {
    }

    static String lookup(String uuid, String defaultName) {
        String name = names.get(uuid);
        return name == null ? defaultName : name;
    }
}
