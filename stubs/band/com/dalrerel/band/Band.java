// Stand-in for a band of the family (Bong I, II, X or XX), the device the app talks to over
// Bluetooth LE: test scope, over Robolectric's Bluetooth shadows. It advertises to the phone's scans
// with its name and MAC (and, at byte 28 of its 30-byte record, whether it is touched), accepts the
// GATT connection, offers the services and characteristics that the app's BLE code uses, answers
// each command that BongCommands frames (time, status, battery,
// info, sensor, data ranges as minute packets built from the minutes a tester gives it) and keeps
// what the app wrote to it (vibrations, alarms, settings, animations), so a run can read the band's
// side. No firmware logic beyond answering, except a firmware update (BongUpdater's update service
// on a Bong I/II, the Nordic DFU bootloader on a Bong X/XX): the image is taken, checked against
// its checksum and run, after which the band reports the image's version (its first three bytes).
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class Band {
    public static final int BONG_I = 1, BONG_II = 2, BONG_X = 3, BONG_XX = 4;
    private static final String[] NAMES = {null, "bong", "bongII", "bongX", "bongXX"};
    private static final long ADVERTISE_INTERVAL_MS = 200;

    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // Bong I and II: a write characteristic in one service, notifications in another.
    private static final UUID LEGACY_SERVICE = UUID.fromString("0000c1b8-0000-1000-8000-00805f9b34fb");
    private static final UUID LEGACY_WRITE = UUID.fromString("6e40c0a1-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID LEGACY_NOTIFY_SERVICE = UUID.fromString("0000e385-0000-1000-8000-00805f9b34fb");
    private static final UUID LEGACY_NOTIFY = UUID.fromString("0000d3e8-0000-1000-8000-00805f9b34fb");
    // Bong X and XX: the transfer service.
    private static final UUID TRANSFER_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca1e");
    private static final UUID TRANSFER_DATA = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca1e");
    private static final UUID TRANSFER_ACK = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca1e");

    private static final Map<String, Band> near = new HashMap<String, Band>();

    /** One minute of the band's records, as the band keeps it. */
    public static final class Minute {
        final long time;
        final int step, move, walk, run, swim, quiet, alert, amp;
        final boolean worn, charging;

        public Minute(long time, int step, int move, int walk, int run, int swim, int quiet, int alert, int amp,
                      boolean worn, boolean charging) {
            this.time = time;
            this.step = step;
            this.move = move;
            this.walk = walk;
            this.run = run;
            this.swim = swim;
            this.quiet = quiet;
            this.alert = alert;
            this.amp = amp;
            this.worn = worn;
            this.charging = charging;
        }
    }

    public final int type;
    public final String mac;
    public final BluetoothDevice device;
    public int color = 1;
    public int battery = 80;
    public int[] version = {1, 2, 0};
    /** When the band's clock was set (the phone's time it was given), 0 before. */
    public long clock;
    private final List<Minute> minutes = new ArrayList<Minute>();
    private int sent;
    private final List<byte[]> written = new ArrayList<byte[]>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean advertising, touched;
    private BluetoothGatt connected;

    private Band(int type, String mac) {
        this.type = type;
        this.mac = mac.toUpperCase(Locale.US);
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(this.mac);
        shadowOf(device).setName(NAMES[type]);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** A band of this kind and MAC switched on near the phone: it advertises to every scan. */
    public static Band switchOn(int type, String mac) {
        Band band = new Band(type, mac);
        near.put(band.mac, band);
        band.advertising = true;
        band.handler.post(band::advertise);
        return band;
    }

    /** The band is taken out of the phone's reach: it no longer advertises to scans. */
    public void carryAway() {
        near.remove(mac);
        advertising = false;
    }

    /** The band near the phone with this address; null when none is. */
    static Band at(String address) {
        return address == null ? null : near.get(address.toUpperCase(Locale.US));
    }

    /** Gives the band minutes to keep, as if it had measured them. */
    public void record(Minute... measured) {
        for (Minute minute : measured) {
            minutes.add(minute);
        }
    }

    /** Every command the app wrote to the band, in order. */
    public List<byte[]> written() {
        return new ArrayList<byte[]>(written);
    }

    /** The commands of one kind (op and sub, as BongCommands frames them) that the app wrote. */
    public List<byte[]> written(int op, int sub) {
        List<byte[]> found = new ArrayList<byte[]>();
        for (byte[] command : written) {
            if (command.length >= 5 && (command[0] & 0xff) == op && (command[4] & 0xff) == sub) {
                found.add(command);
            }
        }
        return found;
    }

    private void advertise() {
        if (!advertising) {
            return;
        }
        byte[] name = NAMES[type].getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        byte[] record = new byte[30];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (name.length + 1);
        record[4] = 0x09;
        System.arraycopy(name, 0, record, 5, name.length);
        // the daemon's scan reads a touch from bit 0 of byte 28, in records of 30 bytes or more
        record[28] = (byte) (touched ? 1 : 0);
        for (BluetoothAdapter.LeScanCallback callback
                : new ArrayList<BluetoothAdapter.LeScanCallback>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            callback.onLeScan(device, -50, record);
        }
        handler.postDelayed(this::advertise, ADVERTISE_INTERVAL_MS);
    }

    /** The wearer touches the band (a Bong II's Yes! key) for a second: its advertisements say so meanwhile. */
    public void touch() {
        touched = true;
        handler.postDelayed(() -> touched = false, 1000);
    }

    /** The wearer's gesture in the band's game mode (direction 1–9): the band tells the connected phone. */
    public void gesture(int direction) {
        notify(connected, new byte[]{0x01, (byte) direction, 0});
    }

    /** The phone connects: the band offers its services and reports the link up. */
    private void accept(BluetoothGatt gatt) {
        connected = gatt;
        if (bootloader) {
            shadowOf(gatt).addDiscoverableService(updateService(DFU_SERVICE, DFU_CONTROL, DFU_PACKET));
        } else if (type == BONG_X || type == BONG_XX) {
            BluetoothGattService transfer = new BluetoothGattService(TRANSFER_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            transfer.addCharacteristic(new BluetoothGattCharacteristic(TRANSFER_DATA,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
            transfer.addCharacteristic(notifying(TRANSFER_ACK));
            shadowOf(gatt).addDiscoverableService(transfer);
        } else {
            BluetoothGattService control = new BluetoothGattService(LEGACY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            control.addCharacteristic(new BluetoothGattCharacteristic(LEGACY_WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            BluetoothGattService notices = new BluetoothGattService(LEGACY_NOTIFY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            notices.addCharacteristic(notifying(LEGACY_NOTIFY));
            shadowOf(gatt).addDiscoverableService(control);
            shadowOf(gatt).addDiscoverableService(notices);
            shadowOf(gatt).addDiscoverableService(updateService(PARAM_SERVICE, PARAM_CONTROL, PARAM_PACKET));
        }
        handler.post(() -> shadowOf(gatt).getGattCallback()
                .onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    private static BluetoothGattCharacteristic notifying(UUID uuid) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        c.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    /** A command the app wrote: kept, then answered on the notify characteristic where it asks for an answer. */
    void onWrite(BluetoothGatt gatt, byte[] command) {
        written.add(command.clone());
        if (command.length < 5) {
            return;
        }
        int op = command[0] & 0xff, sub = command[4] & 0xff;
        keepAnimation(gatt, op, sub, command);
        switch (op) {
            case 0x10:
                if (command.length >= 11) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(2000 + command[5], command[6] - 1, command[7], command[8], command[9], command[10]);
                    clock = c.getTimeInMillis();
                }
                break;
            case 0x20:
                if (sub == 0x10) {
                    sendMinutes(gatt, 0, Long.MAX_VALUE, true);
                } else if (sub == 0x12) {
                    sendMinutes(gatt, 0, Long.MAX_VALUE, false);
                } else if (sub == 0x11 && command.length >= 15) {
                    sendMinutes(gatt, timeAt(command, 5), timeAt(command, 10) + 59999, true);
                }
                break;
            case 0x21:
                if (sub == 0x10 || sub == 0x12) {
                    notify(gatt, status());
                }
                break;
            case 0x25:
                notify(gatt, info());
                break;
            case 0x27:
                if (sub == 0x55) {
                    enterBootloader(gatt);
                }
                break;
            case 0x26:
                if (sub == 0x10) {
                    notify(gatt, new byte[]{0x26, 10, 20, 30, (byte) battery, 0, 0, 0, 1, 0, 2, 0, 3, 100,
                            0, 0, 0, 0, 0, 0});
                }
                break;
            case 0x2d: // Hi: the cell command is taken and acknowledged
                notify(gatt, new byte[]{0x2d, 0, 0, 0, (byte) sub});
                break;
            default:
                break;
        }
    }

    /** Minutes in [from, to], each as one 16-byte packet, then "end"; without all, only those not sent yet. */
    private void sendMinutes(BluetoothGatt gatt, long from, long to, boolean all) {
        for (int i = all ? 0 : sent; i < minutes.size(); i++) {
            Minute m = minutes.get(i);
            if (m.time >= from && m.time <= to) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(m.time);
                notify(gatt, new byte[]{(byte) (c.get(Calendar.YEAR) % 100), (byte) (c.get(Calendar.MONTH) + 1),
                        (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE),
                        (byte) (m.step >> 8), (byte) m.step, (byte) m.move, (byte) m.walk, (byte) m.run, (byte) m.swim,
                        (byte) m.quiet, (byte) m.alert, (byte) (m.amp >> 8), (byte) m.amp,
                        (byte) ((m.worn ? 1 : 0) | (m.charging ? 2 : 0))});
            }
        }
        sent = minutes.size();
        notify(gatt, new byte[]{'e', 'n', 'd'});
    }

    private static long timeAt(byte[] command, int at) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2000 + command[at], command[at + 1] - 1, command[at + 2], command[at + 3], command[at + 4], 0);
        return c.getTimeInMillis();
    }

    private byte[] status() {
        Calendar made = made();
        return new byte[]{(byte) color, (byte) (made.get(Calendar.YEAR) % 100), (byte) (made.get(Calendar.MONTH) + 1),
                (byte) made.get(Calendar.DAY_OF_MONTH), (byte) type, (byte) version[0], (byte) version[1], (byte) version[2],
                0, 0, (byte) battery, 0};
    }

    private byte[] info() {
        Calendar made = made();
        byte[] info = new byte[20];
        byte[] head = {0x25, (byte) type, (byte) version[0], (byte) version[1], (byte) version[2], (byte) color,
                (byte) (made.get(Calendar.YEAR) % 100), (byte) (made.get(Calendar.MONTH) + 1),
                (byte) made.get(Calendar.DAY_OF_MONTH), 0, 0, (byte) type, 1, 0};
        System.arraycopy(head, 0, info, 0, head.length);
        return info;
    }

    private static Calendar made() {
        Calendar made = Calendar.getInstance();
        made.clear();
        made.set(2015, Calendar.MARCH, 1);
        return made;
    }

    /** Sends bytes on the notify characteristic of the connection, after what was sent before. */
    private void notify(BluetoothGatt gatt, byte[] value) {
        handler.post(() -> {
            if (shadowOf(gatt).isClosed()) {
                return; // a closed connection hears nothing more
            }
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                            && !PARAM_SERVICE.equals(service.getUuid())) {
                        c.setValue(value);
                        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
                        return;
                    }
                }
            }
        });
    }

    // ---- what the app set on the band: alarms, settings and drawn animations, read by tests

    private final Map<Integer, int[][]> drawing = new HashMap<Integer, int[][]>(), animations = new HashMap<Integer, int[][]>();

    /** The arguments (the bytes after op 00 00 00 sub) of the last command of this kind the app wrote; null when none. */
    public int[] lastSetting(int op, int sub) {
        List<byte[]> found = written(op, sub);
        if (found.isEmpty()) {
            return null;
        }
        byte[] command = found.get(found.size() - 1);
        int[] args = new int[command.length - 5];
        for (int i = 0; i < args.length; i++) {
            args[i] = command[5 + i] & 0xff;
        }
        return args;
    }

    /** The alarms the band holds (the last list written, 29 10), each as "slot HH:mm week flags preTime". */
    public List<String> alarms() {
        int[] args = lastSetting(0x29, 0x10);
        List<String> alarms = new ArrayList<String>();
        for (int i = 0; args != null && i < args[0]; i++) {
            int at = 1 + 6 * i;
            alarms.add(String.format(Locale.US, "%d %02d:%02d %s %d %d", args[at], args[at + 1], args[at + 2],
                    new StringBuilder(String.format("%7s", Integer.toBinaryString(args[at + 3])).replace(' ', '0')).reverse(),
                    args[at + 4], args[at + 5]));
        }
        return alarms;
    }

    /** The animation committed to slot: its frames, each the colours of the twelve lights; null when none. */
    public int[][] animation(int slot) {
        return animations.get(slot);
    }

    /** Frames (26 31 slot count step c1..c12) are drawn into the slot, answered after the last; 26 32 commits it; 26 33 lists the slots held. */
    private void keepAnimation(BluetoothGatt gatt, int op, int sub, byte[] command) {
        if (op != 0x26) {
            return;
        }
        if (sub == 0x31 && command.length >= 20 && command[6] > 0 && command[7] >= 1 && command[7] <= command[6]) {
            int[][] frames = drawing.computeIfAbsent((int) command[5], slot -> new int[command[6]][12]);
            for (int i = 0; i < 12 && command[7] <= frames.length; i++) {
                frames[command[7] - 1][i] = command[8 + i];
            }
            if (command[7] == command[6]) {
                notify(gatt, new byte[]{0x26, 0x31, command[5], command[7]});
            }
        } else if (sub == 0x32 && command.length >= 6 && drawing.containsKey((int) command[5])) {
            animations.put((int) command[5], drawing.remove((int) command[5]));
        } else if (sub == 0x33) {
            byte[] slots = new byte[3 + animations.size()];
            slots[0] = 0x26;
            slots[1] = 0x33;
            slots[2] = (byte) animations.size();
            int i = 3;
            for (int slot : animations.keySet()) {
                slots[i++] = (byte) slot;
            }
            notify(gatt, slots);
        }
    }

    Handler handler() {
        return handler;
    }

    // ------------------------------------------------------------ firmware update
    // A Bong I/II takes an image on its update service: 01, a 20-byte header (its checksum the
    // image's byte sum, its length), 03, the image, 04 (check), 05 (run). A Bong X/XX, told
    // 27..55, restarts into its bootloader (named "X") with the Nordic DFU service: 1 + sizes,
    // 2 + init packet (its last two bytes the image's CRC-16), 3 + image, 4 (check), 5 (run).
    // Each step is answered [16, op, status] on the control point (1 done, 5 bad checksum, 6 flash
    // failure); after a failed check the band restarts on the image it has.
    private static final UUID PARAM_SERVICE = UUID.fromString("6e401530-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID PARAM_CONTROL = UUID.fromString("6e401531-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID PARAM_PACKET = UUID.fromString("6e401532-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID DFU_SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    private static final UUID DFU_CONTROL = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    private static final UUID DFU_PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");
    /** Set by a tester: the band's flash fails to take the next image (the check answers 6). */
    public boolean flashFails;
    private boolean bootloader, checked;
    private int stage, size;
    private byte[] header;
    private final java.io.ByteArrayOutputStream init = new java.io.ByteArrayOutputStream(),
            image = new java.io.ByteArrayOutputStream();

    private static BluetoothGattService updateService(UUID service, UUID control, UUID packet) {
        BluetoothGattService s = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic c = notifying(control);
        c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        s.addCharacteristic(c);
        s.addCharacteristic(new BluetoothGattCharacteristic(packet, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        return s;
    }

    private void enterBootloader(BluetoothGatt gatt) {
        bootloader = true;
        shadowOf(device).setName("X");
        drop(gatt);
    }

    private void drop(BluetoothGatt gatt) {
        handler.post(() -> {
            if (!shadowOf(gatt).isClosed()) {
                shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS,
                        BluetoothProfile.STATE_DISCONNECTED);
            }
        });
    }

    /** A write to the update service's control point or packet characteristic; false for any other. */
    boolean onFirmwareWrite(BluetoothGatt gatt, UUID uuid, byte[] value) {
        boolean legacy = PARAM_CONTROL.equals(uuid) || PARAM_PACKET.equals(uuid);
        UUID control = legacy ? PARAM_CONTROL : DFU_CONTROL;
        if (control.equals(uuid) && value.length > 0) {
            int op = value[0];
            if (op == 1 || op == 3) {
                image.reset();
                stage = op;
            } else if (op == 2 && value.length > 1 && value[1] == 0) {
                init.reset();
                stage = 2;
            } else if (op == 2) {
                answer(gatt, control, 2, 1);
            } else if (op == 4) {
                int status = check(legacy);
                checked = status == 1;
                if (!checked) {
                    bootloader = false;
                    shadowOf(device).setName(NAMES[type]);
                }
                answer(gatt, control, 4, status);
            } else if (op == 5 && checked) {
                byte[] taken = image.toByteArray();
                version = new int[]{taken[0] & 0xff, taken[1] & 0xff, taken[2] & 0xff};
                bootloader = checked = false;
                shadowOf(device).setName(NAMES[type]);
                drop(gatt);
            }
        } else if (PARAM_PACKET.equals(uuid) || DFU_PACKET.equals(uuid)) {
            if (stage == 1) {
                header = value.clone();
                size = legacy ? int32(value, 12, true) : int32(value, 8, false);
                stage = 0;
                answer(gatt, control, 1, 1);
            } else if (stage == 2) {
                init.write(value, 0, value.length);
            } else if (stage == 3) {
                image.write(value, 0, value.length);
                if (image.size() >= size) {
                    stage = 0;
                    answer(gatt, control, 3, 1);
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /** 1 when the image matches its checksum (Bong I/II: the header's; X/XX: the init packet's CRC-16). */
    private int check(boolean legacy) {
        byte[] taken = image.toByteArray(), initPacket = init.toByteArray();
        int expected, actual = 0;
        if (legacy) {
            expected = int32(header, 8, true);
            for (byte b : taken) {
                actual += b & 0xff;
            }
        } else {
            int n = initPacket.length;
            expected = n < 2 ? -1 : (initPacket[n - 2] & 0xff) | (initPacket[n - 1] & 0xff) << 8;
            actual = 0xffff;
            for (byte b : taken) {
                actual ^= (b & 0xff) << 8;
                for (int i = 0; i < 8; i++) {
                    actual = ((actual & 0x8000) != 0 ? actual << 1 ^ 0x1021 : actual << 1) & 0xffff;
                }
            }
        }
        return taken.length < 3 || actual != expected ? 5 : flashFails ? 6 : 1;
    }

    private static int int32(byte[] b, int at, boolean bigEndian) {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            v |= (b[at + i] & 0xff) << (bigEndian ? 24 - 8 * i : 8 * i);
        }
        return v;
    }

    private void answer(BluetoothGatt gatt, UUID control, int op, int status) {
        handler.post(() -> {
            if (shadowOf(gatt).isClosed()) {
                return;
            }
            BluetoothGattCharacteristic c = gatt.getService(control.equals(PARAM_CONTROL) ? PARAM_SERVICE : DFU_SERVICE)
                    .getCharacteristic(control);
            c.setValue(new byte[]{16, (byte) op, (byte) status});
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
        });
    }
}
