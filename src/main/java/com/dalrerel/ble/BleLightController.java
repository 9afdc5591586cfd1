/*
 * Keeps one shared controller that opens a GATT connection to a BLE light by address and sends
 * queued commands to it one at a time. The connect runs in an AsyncTask, while timeouts, the ready
 * retry and listener notifications are posted on a main-looper Handler. The state field gates
 * sending: a command starts only from WAITING, which is first reached in onConnectionEstablished,
 * and each started command moves state to a type-specific value until an error, the ready task or
 * a timeout returns it to WAITING. Package-level tasks and the bond receiver read and change these
 * same fields directly.
 */
package com.dalrerel.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ProgressRelayCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.ble.command.SimpleCommand;
import com.dalrerel.ble.util.BleLog;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import org.apache.commons.codec.binary.Hex;

public final class BleLightController {
    static final String TAG = "BLELightController";
    public static final UUID WRITE_CHAR_UUID = UUID.fromString("6E402003-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID NOTIFY_CHAR_UUID = UUID.fromString("6E402002-B5A3-F393-E0A9-E50E24DCCA9E");
    static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Current GATT connection; set by ConnectTask and cleared to null by disconnect or by a
     * cancelled connect.
     */
    BluetoothGatt gatt;
    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;
    ControllerState state;
    /**
     * Gets at most one connection report, because onConnectionError and onConnectionEstablished
     * clear it after posting.
     */
    ConnectionListener listener;
    private String address;
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Shared instance handed out by connect; disconnect clears it only when a GATT connection was
     * open.
     */
    private static BleLightController instance;
    /**
     * The command most recently taken from the queue; tasks built later read it to learn which
     * command a result belongs to.
     */
    BaseCommand currentRequest;
    Queue<BaseCommand> requestQueue;
    private Runnable timeoutTask;
    Runnable readyTask;
    Runnable connectTimeoutTask;
    /**
     * Set by startTimeoutTimer so RequestTimeoutTask can log how long the request ran.
     */
    long lastRequestTime;
    private BroadcastReceiver bondStateReceiver;
    private ConnectTask connectTask;
    /**
     * Bound to the main looper, so every posted task and timeout runs on the main thread.
     */
    Handler handler;
    private final BluetoothGattCallback gattCallback = new GattCallback(this);

    /**
     * Opens the GATT connection off the main thread and records in errorCode which step failed.
     */
    final class ConnectTask extends AsyncTask<String, Integer, BluetoothGatt> {

        /**
         * Stays -1 when a connection object is returned, and in that case onPostExecute reports
         * nothing.
         */
        int errorCode = -1;

        @Override
        protected BluetoothGatt doInBackground(String... params) {
            address = params[0];
            BleLog.d(TAG, "InitTask doInBackground connect to " + address + ", mInitCallback " + String.valueOf(listener));
            BluetoothGatt bluetoothGatt = null;
            if (TextUtils.isEmpty(address)) {
                errorCode = 0; // NO DEVICE ADDRESS
            } else {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) {
                    errorCode = 1; //BLUETOOTH IS NOT SUPPORTED ON THIS DEVICE
                } else {
                    BluetoothDevice bluetoothDevice = null;
                    try {
                        // Uppercased because getRemoteDevice rejects addresses with lowercase hex
                        // digits by throwing IllegalArgumentException.
                        bluetoothDevice = bluetoothAdapter.getRemoteDevice(address.toUpperCase());
                    } catch (IllegalArgumentException ex) {
                        errorCode = 2; // INVALID DEVICE ADDRESS
                        return bluetoothGatt;
                    }

                    // autoConnect is false, so one direct connection attempt is made, and its
                    // progress arrives at gattCallback.
                    gatt = bluetoothDevice.connectGatt(context, false, gattCallback);

                    if (gatt == null) {
                        errorCode = 3; // CONNECTION ERROR
                    } else {
                        bluetoothGatt = gatt;
                    }
                }
            }
            return bluetoothGatt;
        }

        @Override
        protected void onPostExecute(BluetoothGatt bluetoothGatt) {
            Log.e(TAG, "bluetoothGatt = " +bluetoothGatt + ", mInitCallback " + String.valueOf(listener) + " errorcode = " + errorCode);
            // Only a null result, meaning one of the error branches ran, is reported;
            // onConnectionError checks the listener again.
            if (bluetoothGatt == null && listener != null) {
                onConnectionError(errorCode);
            }
        }

        /**
         * disconnect uses cancel(false), so doInBackground still finishes and AsyncTask calls this
         * instead of onPostExecute, which means no error is reported for the cancelled connect.
         */
        @Override
        protected void onCancelled(BluetoothGatt bluetoothGatt) {
            // disconnect came while the connect was still running: its connection is closed here.
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
                gatt = null;
            }
        }
    }

    public interface ConnectionListener {
        /**
         * Called when the controller is connected.
         */
        void onReady();

        /**
         * Called with an error code while connecting to the device.
         * @param error the error code.
         */
        boolean onError(final int error);
    }

    /**
     * Current state of the controller.
     */
    public enum ControllerState {
        /**
         * executeNext picks READING for a ResponseCommand, FLYING for a SimpleCommand,
         * READING_RSSI for a ProgressRelayCommand and WRITING for any other command; only WAITING
         * lets the next queued command start.
         */
        WRITING, WAITING, READING, FLYING, INITIALISING, READING_RSSI
    }

    /**
     * Builds the controller and starts connecting to the BLE device.
     * @param address a String representing the device address.
     * @param listener a listener in order to send notifications about connection events.
     * @throws BleInitException if
     * <code>address</code> is null.
     */
    private BleLightController(final Context context, final String address, final ConnectionListener listener) {
        // Null is rejected, but an empty address gets through and fails later in ConnectTask with
        // error code 0.
        if (address == null) {
            throw new BleInitException();
        }
        this.requestQueue = new LinkedList<>();
        this.bondStateReceiver = new LightControllerBondStateReceiver(this);
        this.address = address;
        this.context = context;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutTask = new RequestTimeoutTask(this);
        this.connectTimeoutTask = new LightControllerConnectTimeoutTask(this);
        this.readyTask = new ReadyTask(this);
        // INITIALISING keeps executeNext from sending until onConnectionEstablished switches to
        // WAITING.
        this.state = ControllerState.INITIALISING;
        disconnect();
        IntentFilter intent = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Registered before connecting; on BOND_BONDED the receiver starts service discovery on
        // gatt.
        this.context.registerReceiver(bondStateReceiver, intent);
        connectTask = new ConnectTask();
        connectTask.execute(this.address);
        Log.i(TAG, "connectToDevice address = " + this.address + " startTime = " + System.currentTimeMillis());
        // Cancelled by onConnectionEstablished or disconnect. If it fires, onConnectionError(4)
        // reports it.
        handler.postDelayed(connectTimeoutTask, 5000);

    }

    /**
     * Initialises a connection to the Bluetooth LE device with given address.
     * @param context context.
     * @param address address of the device.
     * @param listener listener.
     * @return BleController instance, either a new one or the existing one
     */
    public static BleLightController connect(final Context context, final String address, final ConnectionListener listener) {
        // There are four outcomes. With no instance, one is built. With another address, the old
        // instance is disconnected and a new one is built. With the same address already past
        // INITIALISING, the instance is kept, the new listener is swapped in and its onReady is
        // called after 500 ms. With the same address still INITIALISING, the instance is torn down
        // and rebuilt.
        if (instance == null) {
            BleLog.d(TAG, "first init BleController "+address);
            instance = new BleLightController(context, address, listener);
        } else if (!TextUtils.equals(address,instance.address)) {
            BleLog.d(TAG, "re-init BleController from"+instance.address+" to "+address);
            instance.disconnect();
            instance = new BleLightController(context, address, listener);
        } else {
            instance.listener = listener;
            if (instance.state != ControllerState.INITIALISING) {
                BleLog.d(TAG, "alread success "+instance.address+" to "+address);
                instance.handler.postDelayed(new ListenerNotifyTask(listener),500);
            } else {
                BleLog.d(TAG, "re-init2 BleController from"+instance.address+" to "+address);
                instance.disconnect();
                instance = new BleLightController(context, address, listener);
            }
        }
        return instance;
    }

    /**
     * Maps bond states to names for logging; any other value, such as the receiver's -1 default,
     * gives UNKNOWN.
     */
    static String bondStateToString(int bondState) {
        String stateString;
        switch (bondState) {
            case BluetoothDevice.BOND_NONE:
                stateString = "BOND_NONE";
                break;
            case BluetoothDevice.BOND_BONDING:
                stateString = "BOND_BONDING";
                break;
            case BluetoothDevice.BOND_BONDED:
                stateString = "BOND_BONDED";
                break;
            default:
                stateString = "UNKNOWN";
                break;
        }
        return stateString;
    }

    // reports a connection error once to the listener
    final void onConnectionError(int error) {
        // Example: if ConnectTask fails with code 3, the listener gets 3 and is cleared, so when
        // the still-pending 5000 ms timeout later calls this with 4 it only logs.
        Log.i(TAG, "onConnectionError erro r= " + error + ", callback = " + listener);
        if (listener != null) {
            handler.post(new StateNotifyTask(this, error));
        }
        listener = null;
    }

    final void onFailure() {
        // A failure without a specific code is reported to the current command as -1.
        handleRequestError(-1);
    }

    // (re)schedules the task that resumes request execution
    final void scheduleReady() {
        // Removing first keeps a single pending ReadyTask, so repeated calls push the retry to
        // 3000 ms after the latest one.
        handler.removeCallbacks(readyTask);
        handler.postDelayed(readyTask, 3000);
    }

    final void onConnectionEstablished() {
        Log.i(TAG, "\u8fde\u63a5\u6210\u529f");
        // Stops the 5000 ms connect timeout so it cannot report error 4 after success.
        handler.removeCallbacks(connectTimeoutTask);
        state = ControllerState.WAITING;
        BleLog.d(TAG, "on connection established");
        if (listener != null) {
            handler.post(new ListenerTask(this));
        }
        listener = null;
        // state must already be WAITING here, or commands queued during connection would stay
        // queued.
        executeNext();
    }

    final void handleRequestError(int errorCode) {
        BleLog.e(TAG, "onRequest Error "+errorCode);
        // Does nothing when no command was started; otherwise it posts the error through
        // StateListenerTask, returns to WAITING, cancels the request timeout and starts the next
        // command.
        if (currentRequest != null) {
            handler.post(new StateListenerTask(this, errorCode));
            state = ControllerState.WAITING;
            stopTimeoutTimer();
            executeNext();
        }
    }

    /**
     * Unregisters the bond state receiver, cancels the connect timeout and a connect still running,
     * and closes the GATT connection.
     */
    public final void disconnect()
    {
        try {
            // unregisterReceiver throws when the receiver is not registered, as on a second
            // disconnect; that exception is ignored.
            context.unregisterReceiver(bondStateReceiver);
        } catch (Exception e) {
        }
        handler.removeCallbacks(connectTimeoutTask);
        if (connectTask != null) {
            connectTask.cancel(false);
        }
        if (gatt != null) {
            gatt.close();
            gatt = null;
            instance = null;
            BleLog.d(TAG, "Ble closed");
        }
    }

    /*package*/ synchronized final void executeNext() {
        // synchronized together with enqueue, so two callers cannot both take a command while
        // WAITING.
        BleLog.d(TAG, "in execute " + state.name());
        // Otherwise the command stays queued until something sets WAITING and calls this again.
        // Example: enqueueing a SimpleCommand while WAITING writes it at once and sets FLYING, so
        // a second command enqueued right after only logs can not execute.
        if (state == ControllerState.WAITING && requestQueue.peek() != null) {
            currentRequest = requestQueue.poll();
            state = currentRequest instanceof ResponseCommand ? ControllerState.READING :
                currentRequest instanceof SimpleCommand ? ControllerState.FLYING :
                currentRequest instanceof ProgressRelayCommand ? ControllerState.READING_RSSI: ControllerState.WRITING;
            BleLog.d(TAG, "execute request size:" + requestQueue.size()+ "  request:" + String.valueOf(Hex.encodeHex(currentRequest.getCommandBytes(), false)));
            if (state == ControllerState.READING_RSSI) {
                // RSSI commands write no bytes; readRemoteRssi returns false when the read cannot
                // start, and that fails the command with -1.
                if (gatt.readRemoteRssi()) {
                    handler.post(new RssiReadTask(this));
                    startTimeoutTimer();
                } else {
                    handleRequestError(-1);
                }
            } else {
            // Needs gatt and writeCharacteristic set before state reaches WAITING; a false return
            // means the write was not queued and fails the command with -1.
            writeCharacteristic.setValue(currentRequest.getCommandBytes());
            if (!gatt.writeCharacteristic(writeCharacteristic)) {
                handleRequestError(-1);
            }
            }
        } else {
            BleLog.d(TAG, "can not execute");
        }
    }

    public synchronized final void enqueue(BaseCommand ble) {
        // A null command is ignored; otherwise it is appended and started immediately if the
        // controller is idle.
        if (ble != null) {
            requestQueue.add(ble);
            BleLog.d(TAG, "Queue size:" + requestQueue.size());
            executeNext();
        }
    }

    // (re)start the request timeout
    /*package*/ final void startTimeoutTimer() {
        // Removing first keeps one pending timeout, so each call restarts the 3000 ms window from
        // now.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 3000);
        lastRequestTime = System.currentTimeMillis();
    }
    // cancel the request timeout
    /*package*/ final void stopTimeoutTimer() {
        BleLog.d(TAG, "remove timer");
        handler.removeCallbacks(timeoutTask);
    }
}
