package com.dalrerel.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ProgressRelayCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.ble.command.SimpleCommand;
import com.dalrerel.ble.util.BleLog;
import com.dalrerel.ble.util.HexDump;
import com.dalrerel.sdk.sdk.endpoints.BleUuids;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * Connection to a bongX/XX over the transfer service (6e400001-…-dcca1e): scans for the address
 * (or takes a device), connects, discovers services, subscribes to the notify characteristic and
 * then runs queued commands one at a time, like BleLightController. The state says which GATT
 * callback ends the current command. Listener and command callbacks run on the main looper.
 * Error codes: 0 no address, 1 no Bluetooth, 2 bad address, 3 connect failed, 4 timeout,
 * -1 GATT failure, -2 disconnected, 7 band service missing.
 */
public final class BleDeviceManager {
    public static final String TAG = "BleDeviceManager";
    /** Local broadcast with the connection state for the settings tab: 1 connected, 2 connecting, 3 not connected. */
    public static final String ACTION_CONNECTION_STATE = "com.dalrerel.ble.action.BONG_X_CONNECTION";
    public static final String EXTRA_CONNECTION_STATE = "bong_x_connection_key";
    static final UUID WRITE_CHAR_UUID = UUID.fromString(BleUuids.transferDataUuid);
    static final UUID NOTIFY_CHAR_UUID = UUID.fromString(BleUuids.transferAckUuid);
    static final UUID CLIENT_CONFIG_UUID = UUID.fromString(BleUuids.clientConfigDescriptorUuid);
    static final long SCAN_TIMEOUT = 10000L;
    static final long CONNECT_TIMEOUT = 20000L;
    static final long REQUEST_TIMEOUT = 3000L;

    /** When the current connect attempt started; the GATT callbacks log times from it. */
    static long startTime;
    /** Set while a firmware update owns the band; no connection is opened meanwhile. */
    private static volatile boolean updating;

    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    BluetoothGatt gatt;
    BluetoothAdapter bluetoothAdapter;
    final LeScanCallback leScanCallback = new LeScanCallback(this);
    final DeviceManagerGattCallback gattCallback = new DeviceManagerGattCallback(this);
    boolean autoConnect = false;
    String deviceAddress;
    boolean found;
    final Runnable scanTimeoutTask = new ScanTimeoutTask(this);
    private final Runnable connectTimeoutTask = new ConnectTimeoutTask(this);
    private final Runnable requestTimeoutTask = new ConnectingTimeoutTask(this);
    private final BroadcastReceiver bondStateReceiver = new BondStateReceiver(this);
    private boolean receiverRegistered;
    long connectStartTime;
    int retryCount;
    boolean closed = true;
    volatile ConnectionState state = ConnectionState.INITIALISING;
    BaseCommand currentRequest;
    final Queue<BaseCommand> requestQueue = new LinkedList<>();
    /** The RSSI command whose read was accepted; DisconnectTask completes it. */
    BaseCommand pendingCommand;
    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;
    StateListener listener;

    public enum ConnectionState {
        INITIALISING, WAITING, WRITING, READING, FLYING, READING_RSSI, CONNECTION_BREAK
    }

    public interface StateListener {
        /**
         * The band is connected and subscribed; queued commands start now.
         */
        void onConnected();

        /**
         * The connection failed or dropped while connecting, with one of the error codes.
         */
        boolean onStateChanged(int state);
    }

    public BleDeviceManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static void setUpdating(boolean value) {
        BleLog.d(TAG, "setUpdating " + value);
        updating = value;
    }

    public static boolean isUpdating() {
        return updating;
    }

    public static String getErrorMessage(int code) {
        switch (code) {
            case 0:
                return "没有手环地址";
            case 1:
                return "手机蓝牙不可用";
            case 2:
                return "手环地址无效";
            case 3:
                return "连接手环失败";
            case 4:
                return "连接手环超时，请靠近手环重试";
            case -1:
                return "蓝牙通信失败";
            case -2:
                return "与手环的连接已断开";
            case 7:
                return "未找到手环服务";
            default:
                return "蓝牙错误(" + code + ")";
        }
    }

    /**
     * Scans for the band with this address, then connects to it.
     */
    public synchronized boolean connect(String address, StateListener listener) {
        if (!prepareConnect(address, listener)) {
            return false;
        }
        startScan();
        return true;
    }

    /**
     * Connects straight to a device that a scan has already found.
     */
    public synchronized boolean connect(BluetoothDevice device, StateListener listener) {
        if (!prepareConnect(device == null ? null : device.getAddress(), listener)) {
            return false;
        }
        found = true;
        handler.post(new ConnectTask(leScanCallback, device));
        return true;
    }

    private boolean prepareConnect(String address, StateListener listener) {
        if (updating) {
            BleLog.w(TAG, "firmware update running, connect refused");
            return false;
        }
        release();
        this.listener = listener;
        closed = false;
        retryCount = 0;
        found = false;
        state = ConnectionState.INITIALISING;
        startTime = System.currentTimeMillis();
        connectStartTime = startTime;
        deviceAddress = address == null ? null : address.toUpperCase();
        BleLog.d(TAG, "connect " + deviceAddress);
        if (TextUtils.isEmpty(deviceAddress)) {
            handleError(0);
            return false;
        }
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            handleError(1);
            return false;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            handleError(2);
            return false;
        }
        if (!receiverRegistered) {
            context.registerReceiver(bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
            receiverRegistered = true;
        }
        sendConnectionState(2);
        handler.postDelayed(connectTimeoutTask, CONNECT_TIMEOUT);
        return true;
    }

    private void startScan() {
        found = false;
        handler.postDelayed(scanTimeoutTask, SCAN_TIMEOUT);
        if (!bluetoothAdapter.startLeScan(leScanCallback)) {
            handleError(1);
        }
    }

    public boolean isConnected() {
        return gatt != null && !closed && state != ConnectionState.INITIALISING && state != ConnectionState.CONNECTION_BREAK;
    }

    /**
     * Queues a command; it runs once the commands before it are done and the band is connected.
     */
    public synchronized void enqueue(BaseCommand command) {
        if (command != null) {
            requestQueue.add(command);
            BleLog.d(TAG, "Queue size:" + requestQueue.size());
            executeNext();
        }
    }

    /**
     * Drops the connection for good; queued commands get -2.
     */
    public synchronized void close() {
        BleLog.d(TAG, "close " + deviceAddress);
        closed = true;
        handler.removeCallbacks(connectTimeoutTask);
        handler.removeCallbacks(requestTimeoutTask);
        if (currentRequest != null && state != ConnectionState.WAITING && state != ConnectionState.INITIALISING) {
            handler.post(new CompleteRequestTask(this, -2));
        }
        currentRequest = null;
        while (requestQueue.peek() != null) {
            handler.post(new QueuedRequestTask(this, -2));
        }
        listener = null;
        release();
        state = ConnectionState.INITIALISING;
        sendConnectionState(3);
    }

    // stops the scan and closes the gatt; queue and listener stay
    private void release() {
        handler.removeCallbacks(scanTimeoutTask);
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        if (receiverRegistered) {
            try {
                context.unregisterReceiver(bondStateReceiver);
            } catch (Exception e) {
                BleLog.w(TAG, "unregister bond receiver: " + e);
            }
            receiverRegistered = false;
        }
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        writeCharacteristic = null;
        notifyCharacteristic = null;
    }

    static void onScanTimeout(BleDeviceManager manager) {
        BleLog.w(TAG, "device " + manager.deviceAddress + " not found");
        manager.handleError(4);
    }

    static void onConnectTimeout(BleDeviceManager manager) {
        if (manager.state == ConnectionState.INITIALISING || manager.state == ConnectionState.CONNECTION_BREAK) {
            manager.handleError(4);
        }
    }

    /**
     * Connection-level error: the current and queued commands get the code, the listener is told
     * once and the gatt is closed.
     */
    final synchronized void handleError(int code) {
        BleLog.e(TAG, "connection error " + code + " " + getErrorMessage(code));
        handler.removeCallbacks(connectTimeoutTask);
        handler.removeCallbacks(requestTimeoutTask);
        if (currentRequest != null && state != ConnectionState.INITIALISING && state != ConnectionState.WAITING) {
            handler.post(new CompleteRequestTask(this, code));
        }
        currentRequest = null;
        while (requestQueue.peek() != null) {
            handler.post(new QueuedRequestTask(this, code));
        }
        if (listener != null) {
            handler.post(new DeviceManagerStateNotifyTask(this, code));
        }
        listener = null;
        release();
        state = ConnectionState.INITIALISING;
        sendConnectionState(3);
    }

    /**
     * A failed GATT operation ends the current command with -1.
     */
    final void handleGattError() {
        reportError(-1);
    }

    /**
     * Request-level error: the current command gets the code and the queue moves on.
     */
    final synchronized void reportError(int code) {
        BleLog.e(TAG, "request error " + code);
        if (currentRequest != null && state != ConnectionState.INITIALISING && state != ConnectionState.CONNECTION_BREAK) {
            handler.post(new RequestCallbackTask(this, code));
            state = ConnectionState.WAITING;
            executeNext();
        }
    }

    /**
     * The link dropped while connecting: close it and scan for the band again.
     */
    final synchronized void reconnect() {
        BleLog.w(TAG, "reconnect " + retryCount + " Stamp:" + (System.currentTimeMillis() - startTime));
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        bluetoothAdapter.stopLeScan(leScanCallback);
        state = ConnectionState.INITIALISING;
        handler.removeCallbacks(connectTimeoutTask);
        handler.postDelayed(connectTimeoutTask, CONNECT_TIMEOUT);
        handler.postDelayed(scanTimeoutTask, SCAN_TIMEOUT);
        handler.postDelayed(new RestartScanTask(this), 500);
    }

    /**
     * Notifications are on: the band is ready for commands.
     */
    final synchronized void onDescriptorWriteSuccess() {
        BleLog.d(TAG, "ready Stamp:" + (System.currentTimeMillis() - startTime));
        handler.removeCallbacks(connectTimeoutTask);
        state = ConnectionState.WAITING;
        if (listener != null) {
            handler.post(new AdvertiseStopTask(this));
        }
        listener = null;
        sendConnectionState(1);
        executeNext();
    }

    /**
     * The written command now waits for its answer, or more of it: (re)arm the request timeout.
     */
    final void completeRequest() {
        handler.removeCallbacks(requestTimeoutTask);
        handler.postDelayed(requestTimeoutTask, REQUEST_TIMEOUT);
    }

    /**
     * After a command ended: the next one (if any) gets a fresh timeout, otherwise none runs.
     */
    final void scheduleNext() {
        handler.removeCallbacks(requestTimeoutTask);
        if (currentRequest != null) {
            handler.postDelayed(requestTimeoutTask, REQUEST_TIMEOUT);
        }
    }

    /*package*/ synchronized final void executeNext() {
        if (state != ConnectionState.WAITING || gatt == null) {
            BleLog.d(TAG, "can not execute in " + state.name());
            return;
        }
        currentRequest = requestQueue.poll();
        if (currentRequest == null) {
            handler.removeCallbacks(requestTimeoutTask);
            return;
        }
        state = currentRequest instanceof ResponseCommand ? ConnectionState.READING :
                currentRequest instanceof SimpleCommand ? ConnectionState.FLYING :
                currentRequest instanceof ProgressRelayCommand ? ConnectionState.READING_RSSI : ConnectionState.WRITING;
        completeRequest();
        if (state == ConnectionState.READING_RSSI) {
            if (gatt.readRemoteRssi()) {
                pendingCommand = currentRequest;
                handler.post(new DisconnectTask(this));
            } else {
                reportError(-1);
            }
            return;
        }
        byte[] bytes = currentRequest.getCommandBytes();
        BleLog.d(TAG, "execute request size:" + requestQueue.size() + " request:" + HexDump.formatBytes(bytes));
        if (bytes == null || writeCharacteristic == null) {
            reportError(-1);
            return;
        }
        writeCharacteristic.setValue(bytes);
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            reportError(-1);
        }
    }

    private void sendConnectionState(int connectionState) {
        Intent intent = new Intent(ACTION_CONNECTION_STATE);
        intent.putExtra(EXTRA_CONNECTION_STATE, connectionState);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
