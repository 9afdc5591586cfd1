/*
 * An unchecked exception with a fixed message saying that the BLE controller failed to initialise.
 */
package com.dalrerel.ble;

/**
 * Init Ble Controller failure
 *
 */
public final class BleInitException extends IllegalArgumentException {

    public BleInitException() {
        super("Init Ble Controller failure");
    }
}
