// Stand-in for the Nordic Android-DFU-Library (pre-2.x, obfuscated; not served as a jar): the service
// that updates a band's firmware over Bluetooth LE with the legacy Nordic DFU protocol. Started
// with the extras no.nordicsemi.android.dfu.extra.* (device address, firmware and init file as a
// path, content URI or raw resource, file type), it connects to the device, enables notifications
// on the DFU control point, sends START with the image size, the init packet, then the firmware in
// 20-byte packets, asks the device to validate and to activate the image, and disconnects. Progress
// goes out as local broadcasts BROADCAST_PROGRESS (EXTRA_DATA: a percentage or a negative state)
// and failures as BROADCAST_ERROR (EXTRA_DATA: error code, EXTRA_ERROR_TYPE, EXTRA_ERROR_MESSAGE).
// Unless EXTRA_DISABLE_NOTIFICATION is set it also shows the progress as a notification, which
// opens the subclass's getNotificationTarget(). Like the library's, the class is abstract: the app
// subclasses it and declares the subclass in the manifest as a service.
package no.nordicsemi.android.dfu;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

public abstract class DfuBaseService extends IntentService {

    private static final String TAG = "DfuBaseService";
    static final String BROADCAST_PROGRESS = "no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS";
    static final String BROADCAST_ERROR = "no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR";
    private static final String EXTRA = "no.nordicsemi.android.dfu.extra.";
    static final String EXTRA_DATA = EXTRA + "EXTRA_DATA";
    static final String EXTRA_PART_CURRENT = EXTRA + "EXTRA_PART_CURRENT";
    static final String EXTRA_PARTS_TOTAL = EXTRA + "EXTRA_PARTS_TOTAL";
    static final String EXTRA_ERROR_TYPE = EXTRA + "EXTRA_ERROR_TYPE";
    static final String EXTRA_ERROR_MESSAGE = EXTRA + "EXTRA_ERROR_MESSAGE";

    /** States sent as negative EXTRA_DATA values of BROADCAST_PROGRESS. */
    static final int PROGRESS_CONNECTING = -1;
    static final int PROGRESS_STARTING = -2;
    /**
     * Never sent by this stub; the library sends it while it switches a device from its
     * application into the DFU bootloader.
     */
    static final int PROGRESS_ENABLING_DFU_MODE = -3;
    static final int PROGRESS_VALIDATING = -4;
    static final int PROGRESS_DISCONNECTING = -5;
    static final int PROGRESS_COMPLETED = -6;
    /**
     * Never sent by this stub, which takes no abort request; the library sends it after an abort
     * action is broadcast to the service.
     */
    static final int PROGRESS_ABORTED = -7;

    /** EXTRA_ERROR_TYPE values: local failure, link lost, GATT failure, refused by the device. */
    static final int ERROR_TYPE_OTHER = 0;
    static final int ERROR_TYPE_COMMUNICATION_STATE = 1;
    static final int ERROR_TYPE_COMMUNICATION = 2;
    static final int ERROR_TYPE_DFU_REMOTE = 3;

    /** Error codes: link lost, file unreadable, no DFU service, no answer; remote = 0x100 | status; GATT = 0x4000 | status. */
    static final int ERROR_DEVICE_DISCONNECTED = 0x1000;
    static final int ERROR_FILE = 0x1001;
    static final int ERROR_SERVICE_NOT_FOUND = 0x1002;
    static final int ERROR_TIMEOUT = 0x1003;

    static final UUID DFU_SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    static final UUID DFU_CONTROL_POINT = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    static final UUID DFU_PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int OP_START = 1;
    private static final int OP_INIT = 2;
    private static final int OP_RECEIVE = 3;
    private static final int OP_VALIDATE = 4;
    private static final int OP_ACTIVATE_AND_RESET = 5;
    private static final int OP_RESPONSE = 16;
    private static final int STATUS_SUCCESS = 1;
    private static final int PACKET_SIZE = 20;
    private static final long CONNECT_TIMEOUT_MS = 20000;
    private static final long OP_TIMEOUT_MS = 10000;

    private static final int NOTIFICATION_ID = 283;
    private boolean notify;
    private String deviceName;

    public DfuBaseService() {
        super(TAG);
    }

    /** The activity that the progress notification opens when tapped. */
    protected abstract Class<? extends Activity> getNotificationTarget();

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String address = intent.getStringExtra(EXTRA + "EXTRA_DEVICE_ADDRESS");
        int fileType = intent.getIntExtra(EXTRA + "EXTRA_FILE_TYPE", 4);
        notify = !intent.getBooleanExtra(EXTRA + "EXTRA_DISABLE_NOTIFICATION", false);
        deviceName = intent.getStringExtra(EXTRA + "EXTRA_DEVICE_NAME");
        Link link = new Link();
        try {
            // The file goes out as its raw bytes; the library also unpacks ZIP distribution
            // packages and converts Intel HEX files to binary before sending.
            byte[] firmware = readFile(intent, "EXTRA_FILE_PATH", "EXTRA_FILE_URI", "EXTRA_FILE_RES_ID");
            if (firmware == null) {
                throw new DfuException(ERROR_TYPE_OTHER, ERROR_FILE, "no firmware file given");
            }
            byte[] init = readFile(intent, "EXTRA_INIT_FILE_PATH", "EXTRA_INIT_FILE_URI", "EXTRA_INIT_FILE_RES_ID");
            upload(link, address, fileType, firmware, init);
            sendProgress(PROGRESS_COMPLETED);
        } catch (DfuException e) {
            sendError(link, e.type, e.code, e.getMessage());
        } catch (RuntimeException e) {
            // The Bluetooth stack refused a call (e.g. a missing permission).
            sendError(link, ERROR_TYPE_OTHER, ERROR_DEVICE_DISCONNECTED, String.valueOf(e));
        }
    }

    private void sendError(Link link, int type, int code, String message) {
        Log.w(TAG, "DFU failed: " + message);
        link.close();
        Intent error = new Intent(BROADCAST_ERROR);
        error.putExtra(EXTRA_DATA, code);
        error.putExtra(EXTRA_ERROR_TYPE, type);
        error.putExtra(EXTRA_ERROR_MESSAGE, message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(error);
        showNotification("Firmware update failed: " + message, -1, false);
    }

    /** Shows the state, and a percentage from 0 to 100 (or none when negative), unless disabled. */
    private void showNotification(String text, int percent, boolean ongoing) {
        if (!notify) {
            return;
        }
        Intent open = new Intent(this, getNotificationTarget());
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(ongoing ? android.R.drawable.stat_sys_upload : android.R.drawable.stat_sys_upload_done)
                .setContentTitle(deviceName != null ? deviceName : "DFU")
                .setContentText(text)
                .setContentIntent(pending)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
        if (percent >= 0) {
            builder.setProgress(100, percent, false);
        } else if (ongoing) {
            builder.setProgress(100, 0, true);
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }

    private void upload(Link link, String address, int fileType, byte[] firmware, byte[] init) throws DfuException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null) {
            throw new DfuException(ERROR_TYPE_COMMUNICATION_STATE, ERROR_DEVICE_DISCONNECTED, "no Bluetooth adapter or device");
        }
        sendProgress(PROGRESS_CONNECTING);
        link.gatt = adapter.getRemoteDevice(address).connectGatt(this, false, link);
        link.await(Link.CONNECTED, CONNECT_TIMEOUT_MS);
        link.gatt.discoverServices();
        link.await(Link.SERVICES, OP_TIMEOUT_MS);
        BluetoothGattService service = link.gatt.getService(DFU_SERVICE);
        BluetoothGattCharacteristic control = service != null ? service.getCharacteristic(DFU_CONTROL_POINT) : null;
        BluetoothGattCharacteristic packet = service != null ? service.getCharacteristic(DFU_PACKET) : null;
        if (control == null || packet == null) {
            throw new DfuException(ERROR_TYPE_OTHER, ERROR_SERVICE_NOT_FOUND, "DFU service not found");
        }
        link.gatt.setCharacteristicNotification(control, true);
        BluetoothGattDescriptor config = control.getDescriptor(CLIENT_CONFIG);
        if (config != null) {
            config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            link.gatt.writeDescriptor(config);
            link.await(Link.DESCRIPTOR, OP_TIMEOUT_MS);
        }

        sendProgress(PROGRESS_STARTING);
        link.write(control, new byte[]{OP_START, (byte) fileType}, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        byte[] sizes = new byte[12];
        // Every value but 1 and 2 puts the whole length in the application slot, bytes 8 to 11,
        // including the combined types 3, 5, 6 and 7; the library gives each part of a combined
        // image its own size slot.
        int slot = fileType == 1 ? 0 : fileType == 2 ? 4 : 8;
        for (int i = 0; i < 4; i++) {
            sizes[slot + i] = (byte) (firmware.length >>> (8 * i));
        }
        link.write(packet, sizes, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        link.expectResponse(OP_START);

        if (init != null) {
            link.write(control, new byte[]{OP_INIT, 0}, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            sendPackets(link, packet, init, false);
            link.write(control, new byte[]{OP_INIT, 1}, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            link.expectResponse(OP_INIT);
        }

        link.write(control, new byte[]{OP_RECEIVE}, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        sendPackets(link, packet, firmware, true);
        link.expectResponse(OP_RECEIVE);

        sendProgress(PROGRESS_VALIDATING);
        link.write(control, new byte[]{OP_VALIDATE}, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        link.expectResponse(OP_VALIDATE);

        // The device resets into the new image once it takes this command, which drops the link.
        sendProgress(PROGRESS_DISCONNECTING);
        link.disconnectExpected = true;
        control.setValue(new byte[]{OP_ACTIVATE_AND_RESET});
        control.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        link.gatt.writeCharacteristic(control);
        link.awaitDisconnect(OP_TIMEOUT_MS);
        link.close();
    }

    private void sendPackets(Link link, BluetoothGattCharacteristic packet, byte[] data, boolean report) throws DfuException {
        int lastPercent = -1;
        // Each packet waits for its own write callback before the next one goes, and no packet
        // receipt notification is requested; the library can ask the device to report its received
        // byte count every few packets and checks that count against what it sent.
        for (int offset = 0; offset < data.length; offset += PACKET_SIZE) {
            link.write(packet, Arrays.copyOfRange(data, offset, Math.min(data.length, offset + PACKET_SIZE)),
                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            int percent = (int) (100L * Math.min(data.length, offset + PACKET_SIZE) / data.length);
            if (report && percent != lastPercent) {
                lastPercent = percent;
                Intent progress = new Intent(BROADCAST_PROGRESS);
                progress.putExtra(EXTRA_DATA, percent);
                progress.putExtra(EXTRA_PART_CURRENT, 1);
                progress.putExtra(EXTRA_PARTS_TOTAL, 1);
                LocalBroadcastManager.getInstance(this).sendBroadcast(progress);
                showNotification("Uploading " + percent + "%", percent, true);
            }
        }
    }

    private void sendProgress(int state) {
        Intent progress = new Intent(BROADCAST_PROGRESS);
        progress.putExtra(EXTRA_DATA, state);
        LocalBroadcastManager.getInstance(this).sendBroadcast(progress);
        String[] texts = {"Connecting", "Starting", "Switching to DFU mode", "Validating", "Disconnecting",
                "Firmware updated", "Update aborted"};
        boolean done = state == PROGRESS_COMPLETED || state == PROGRESS_ABORTED;
        showNotification(texts[-state - 1], -1, !done);
    }

    /** The file named by a path, a content URI or a raw resource id, in that order; null if none is given. */
    private byte[] readFile(Intent intent, String pathKey, String uriKey, String resKey) throws DfuException {
        String path = intent.getStringExtra(EXTRA + pathKey);
        Uri uri = intent.getParcelableExtra(EXTRA + uriKey);
        int resId = intent.getIntExtra(EXTRA + resKey, 0);
        try {
            InputStream in;
            if (path != null) {
                in = new FileInputStream(path);
            } else if (uri != null) {
                in = getContentResolver().openInputStream(uri);
            } else if (resId != 0) {
                in = getResources().openRawResource(resId);
            } else {
                return null;
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new DfuException(ERROR_TYPE_OTHER, ERROR_FILE, "cannot read " + (path != null ? path : uri) + ": " + e.getMessage());
        }
    }

    static final class DfuException extends Exception {
        final int type;
        final int code;

        DfuException(int type, int code, String message) {
            super(message);
            this.type = type;
            this.code = code;
        }
    }

    /** The GATT link; its callbacks come on binder threads and wake the service's worker thread. */
    static final class Link extends BluetoothGattCallback {
        static final int CONNECTED = 1;
        static final int SERVICES = 2;
        static final int DESCRIPTOR = 4;
        static final int WRITE = 8;
        static final int RESPONSE = 16;

        BluetoothGatt gatt;
        boolean disconnectExpected;
        private int events;
        private boolean disconnected;
        private int gattError;
        private byte[] response;

        synchronized void await(int event, long timeoutMs) throws DfuException {
            long deadline = SystemClock.uptimeMillis() + timeoutMs;
            while ((events & event) == 0) {
                if (gattError != 0) {
                    throw new DfuException(ERROR_TYPE_COMMUNICATION, 0x4000 | gattError, "GATT error " + gattError);
                }
                if (disconnected) {
                    throw new DfuException(ERROR_TYPE_COMMUNICATION_STATE, ERROR_DEVICE_DISCONNECTED, "device disconnected");
                }
                long left = deadline - SystemClock.uptimeMillis();
                if (left <= 0) {
                    throw new DfuException(ERROR_TYPE_COMMUNICATION_STATE, ERROR_TIMEOUT, "no answer from the device");
                }
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new DfuException(ERROR_TYPE_OTHER, ERROR_TIMEOUT, "interrupted");
                }
            }
            events &= ~event;
        }

        void write(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) throws DfuException {
            characteristic.setValue(value);
            characteristic.setWriteType(writeType);
            if (!gatt.writeCharacteristic(characteristic)) {
                throw new DfuException(ERROR_TYPE_COMMUNICATION, 0x4000, "write refused");
            }
            await(WRITE, OP_TIMEOUT_MS);
        }

        /** Waits for the control point's answer to an op code: [16, op, status]. */
        void expectResponse(int op) throws DfuException {
            await(RESPONSE, OP_TIMEOUT_MS);
            byte[] value;
            synchronized (this) {
                value = response;
            }
            if (value == null || value.length < 3 || value[0] != OP_RESPONSE || value[1] != op) {
                throw new DfuException(ERROR_TYPE_COMMUNICATION, ERROR_TIMEOUT, "unexpected answer " + Arrays.toString(value));
            }
            if (value[2] != STATUS_SUCCESS) {
                throw new DfuException(ERROR_TYPE_DFU_REMOTE, 0x100 | value[2], "device refused op " + op + " with status " + value[2]);
            }
        }

        synchronized void awaitDisconnect(long timeoutMs) {
            long deadline = SystemClock.uptimeMillis() + timeoutMs;
            long left;
            while (!disconnected && (left = deadline - SystemClock.uptimeMillis()) > 0) {
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        void close() {
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
        }

        private synchronized void signal(int event) {
            events |= event;
            notifyAll();
        }

        @Override
        public synchronized void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (status != BluetoothGatt.GATT_SUCCESS && !disconnectExpected) {
                gattError = status;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                events |= CONNECTED;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                disconnected = true;
            }
            notifyAll();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            onResult(status, SERVICES);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            onResult(status, DESCRIPTOR);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            onResult(status, WRITE);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            onNotify(characteristic, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onNotify(characteristic, characteristic.getValue());
        }

        private synchronized void onResult(int status, int event) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gattError = status;
            }
            signal(event);
        }

        private synchronized void onNotify(BluetoothGattCharacteristic characteristic, byte[] value) {
            if (DFU_CONTROL_POINT.equals(characteristic.getUuid())) {
                response = value != null ? value.clone() : null;
                signal(RESPONSE);
            }
        }
    }
}
