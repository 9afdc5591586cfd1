// Stand-in for a Tigger light ("精灵灯", a lamp that answers to the bands of its users), the BLE
// device the light screens talk to: test scope, over Robolectric's Bluetooth shadows, beside the
// band stand-in. It advertises to the phone's scans as "b+EMIE Elfy" with its MAC (as a Band
// does), accepts the GATT connection with the light's transfer characteristics, and answers the
// light commands that BongCommands frames (01 55 A0 op ...): it lists its users' band MACs, adds
// and removes a user's MAC, and switches its lamp; what it keeps can be read back.
package com.dalrerel.band;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class TiggerLight {
    static final String NAME = "b+EMIE Elfy";
    private static final UUID SERVICE = UUID.fromString("6e402001-b5a3-f393-e0a9-e50e24dcca9e");
    /** The light notifies on this one (the app's BleLightController.WRITE_CHAR_UUID) ... */
    private static final UUID NOTIFY = UUID.fromString("6e402003-b5a3-f393-e0a9-e50e24dcca9e");
    /** ... and takes commands on this one (its NOTIFY_CHAR_UUID). */
    private static final UUID WRITE = UUID.fromString("6e402002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final Map<String, TiggerLight> near = new HashMap<String, TiggerLight>();

    public final String mac;
    public final BluetoothDevice device;
    /** Whether the lamp is lit. */
    public boolean on;
    /** Its users' band MACs, as AA:BB:CC:DD:EE:FF. */
    private final LinkedHashSet<String> users = new LinkedHashSet<String>();
    final Handler handler = new Handler(Looper.getMainLooper());

    private TiggerLight(String mac) {
        this.mac = mac.toUpperCase(Locale.US);
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(this.mac);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** A light with this MAC switched on near the phone: it advertises to every scan. */
    public static TiggerLight switchOn(String mac) {
        TiggerLight light = new TiggerLight(mac);
        near.put(light.mac, light);
        light.handler.post(light::advertise);
        return light;
    }

    static TiggerLight at(String address) {
        return address == null ? null : near.get(address.toUpperCase(Locale.US));
    }

    /** The band MACs of the light's users, in the order they were added. */
    public synchronized List<String> users() {
        return new ArrayList<String>(users);
    }

    private void advertise() {
        byte[] name = NAME.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        byte[] record = new byte[5 + name.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (name.length + 1);
        record[4] = 0x09;
        System.arraycopy(name, 0, record, 5, name.length);
        for (BluetoothAdapter.LeScanCallback callback
                : new ArrayList<BluetoothAdapter.LeScanCallback>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            callback.onLeScan(device, -60, record);
        }
        handler.postDelayed(this::advertise, 200);
    }

    private void accept(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(Band.CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        handler.post(() -> shadowOf(gatt).getGattCallback()
                .onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /** A light command (01 55 A0 op [args]); the read of the users is answered one user a notice (01 55 AA mac A0 01). */
    synchronized void onWrite(BluetoothGatt gatt, byte[] command) {
        if (command.length < 4 || command[0] != 0x01 || command[1] != 0x55 || (command[2] & 0xff) != 0xa0) {
            return;
        }
        switch (command[3]) {
            case 0x01:
                if (users.isEmpty()) {
                    notify(gatt, new byte[]{0x01, 0x55, (byte) 0xaa, (byte) 0xa0, 0x01});
                }
                for (String user : users) {
                    byte[] reply = new byte[11];
                    reply[0] = 0x01;
                    reply[1] = 0x55;
                    reply[2] = (byte) 0xaa;
                    for (int i = 0; i < 6; i++) {
                        reply[3 + i] = (byte) Integer.parseInt(user.substring(15 - 3 * i, 17 - 3 * i), 16);
                    }
                    reply[9] = (byte) 0xa0;
                    reply[10] = 0x01;
                    notify(gatt, reply);
                }
                break;
            case 0x02:
            case 0x03:
                if (command.length >= 10) {
                    StringBuilder user = new StringBuilder();
                    for (int i = 9; i >= 4; i--) {
                        user.append(String.format(Locale.US, "%02X", command[i] & 0xff)).append(i > 4 ? ":" : "");
                    }
                    if (command[3] == 0x02) {
                        users.add(user.toString());
                    } else {
                        users.remove(user.toString());
                    }
                }
                break;
            case 0x04:
                on = !on;
                break;
            case 0x05:
                on = command.length > 4 && command[4] == 1;
                break;
            default:
                break;
        }
    }

    private void notify(BluetoothGatt gatt, byte[] value) {
        handler.post(() -> {
            BluetoothGattService service = gatt.getService(SERVICE);
            BluetoothGattCharacteristic c = service == null ? null : service.getCharacteristic(NOTIFY);
            if (c != null) {
                c.setValue(value);
                shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
            }
        });
    }
}
