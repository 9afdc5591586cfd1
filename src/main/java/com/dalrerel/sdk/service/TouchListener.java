/*
 * Service-side touch handler that ScanCallback drives. Each event is first offered to the static
 * listener set on BongDaemonService. Short and long touches also vibrate, and when the listener
 * does not consume them and Yes-key is enabled, every selected Yes app is launched.
 */
package com.dalrerel.sdk.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Vibrator;

import com.dalrerel.sdk.api.yes.NetApp;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.yeskey.YeskeyListener;
import com.litesuits.android.b.a_2;

final class TouchListener extends YeskeyListener {

    final BongDaemonService service;

    TouchListener(BongDaemonService s) {
        service = s;
    }

    @Override
    public final boolean onRawData(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Returns false when no outside listener is set, so raw data is never consumed here.
        return BongDaemonService.getTouchListener() != null && BongDaemonService.getTouchListener().onRawData(device, rssi, scanRecord);
    }

    @Override
    public final boolean onShortTouch(BluetoothDevice device, int rssi, byte[] scanRecord) {
        boolean isConsumed = false;
        a_2.d(BongDaemonService.TAG, "Service short touch ----------: "
                + device.getName() + " mac: " + device.getAddress());
        Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
        // A short touch vibrates for 20 ms, even if the outside listener then consumes the event.
        vibrator.vibrate(20);
        if (BongDaemonService.getTouchListener() != null) {
            isConsumed = BongDaemonService.getTouchListener().onShortTouch(device, rssi, scanRecord);
        }
        // The fallback runs only when the event was not consumed; every selected app gets its
        // short-touch intent.
        if (!isConsumed && BongSdk.isYeskeyEnabled()) {
            for (final NetApp app : service.sdk.selectedYesApps.values()) {
                app.startShortTouchIntent(service);
            }
        }
        return isConsumed;
    }


    @Override
    public final boolean onLongTouch(BluetoothDevice device, int rssi, byte[] scanRecord) {
        a_2.c(BongDaemonService.TAG, "Service long touch ===============: "
                + device.getName() + " mac: " + device.getAddress());
        Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
        // A long touch vibrates for 100 ms, five times the short one, so the user can tell the two
        // apart.
        vibrator.vibrate(100);
        boolean consumed = false;
        if (BongDaemonService.getTouchListener() != null) {
            consumed = BongDaemonService.getTouchListener().onLongTouch(device, rssi, scanRecord);
        }
        // Same fallback rule as the short touch, but each selected app gets its long-touch intent.
        if (!consumed && BongSdk.isYeskeyEnabled()) {
            for (final NetApp app : service.sdk.selectedYesApps.values()) {
                app.startLongTouchIntent(service);
            }
        }
        return consumed;
    }

    @Override
    public final boolean onTouchDown(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Touch down has no vibration and no app fallback; only the outside listener sees it.
        if (BongDaemonService.getTouchListener() != null) {
            return BongDaemonService.getTouchListener().onTouchDown(device, rssi, scanRecord);
        }
        return false;
    }

}
