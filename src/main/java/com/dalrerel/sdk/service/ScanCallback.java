/*
 * Parses BLE advertisements from the paired band into touch events. It keeps only records from the
 * user's MAC and passes every such record to onRawData. Byte 28 holds the touch bits, and the
 * service's flags from the previous record turn those levels into one-time down, long and short
 * events.
 */
package com.dalrerel.sdk.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.litesuits.android.b.a_2;
import com.litesuits.common.d.f;

import java.util.Arrays;

final class ScanCallback implements BluetoothAdapter.LeScanCallback {
    final BongDaemonService service;

    ScanCallback(BongDaemonService s) {
        service = s;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (a_2.a) {
            String tt = new String(f.a(scanRecord));
            a_2.a(BongDaemonService.TAG, "Service device: "
                    + device.getName() + ", address: " + device.getAddress()
                    + " ,rssi: " + rssi + " ,tid: " + Thread.currentThread().getId() + " , scanRecord: " + tt);
        }
        // Drops advertisements from any device other than the user's paired band, compared without
        // case.
        if (device.getAddress().equalsIgnoreCase(service.sdk.user.getMac())) {
            service.touchHandler.onRawData(device, rssi, scanRecord);
            // At least 30 bytes are required before reading byte 28; shorter records still reach
            // onRawData but produce no touch events.
            if (scanRecord != null && scanRecord.length >= 30) {
                long now = System.currentTimeMillis();
                // A gap of more than 2.5 s since the last record resets all flags, so a bit still
                // set after a pause fires its event again.
                if (now - service.lastTouchTime > 2500) { //>2.5s
                    service.shortPressed = false;
                    service.longPressed = false;
                    service.pressed = false;
                }
                // Bit 0 means pressed, bit 1 long press and bit 2 short press; for example, b = 5
                // (binary 101) gives pressed and short but not long.
                byte b = scanRecord[28];
                boolean currentPressed = (b & 1) == 1;
                boolean currentLongPressed = (b & 2) == 2;
                boolean currentShortPressed = (b & 4) == 4;
                try {
                    // Fires onTouchDown only on the record where the pressed bit goes from clear
                    // to set.
                    if (currentPressed && !service.pressed) {//press
                        service.touchHandler.onTouchDown(device, rssi, scanRecord);
                    }
                    if (!currentPressed && service.pressed) {//up
                        service.shortPressed = false;
                    }
                    if (currentPressed && !service.pressed) {//Press
                        service.longPressed = false;
                    }
                    // Long and short are both edge-triggered, and a long press wins when both bits
                    // rise in the same record, so at most one of the two fires.
                    if (currentLongPressed && !service.longPressed) {//long touch
                        service.touchHandler.onLongTouch(device, rssi, scanRecord);
                    } else if (currentShortPressed && !service.shortPressed) {//short touch
                        service.touchHandler.onShortTouch(device, rssi, scanRecord);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even if a handler throws, so the next record is always compared against
                    // this record's bits and time.
                    service.lastTouchTime = now;
                    service.longPressed = currentLongPressed;
                    service.shortPressed = currentShortPressed;
                    service.pressed = currentPressed;
                    if (a_2.a) {
                        a_2.c(BongDaemonService.TAG, "Touch: " + b + "  name: " + device.getName() + "  rssi: " + rssi
                                + "  mac: " + device.getAddress() + "  hex: " + Arrays.toString(scanRecord)
                        );
                    }
                }
            }
        }
    }
}
