/*
 * Runs one sync session with a band and picks the command it sends. The start methods all funnel
 * into syncWithDevice, which rate-limits the session. It then either connects straight away
 * through connectGatt or, through scanAndSync, scans for the bound address, and ScanCallback hands
 * the match to a posted runnable. connectGatt registers the GATT broadcast receiver and arms retry
 * and self-stop timers on the shared handler. stopSync cancels every timer, closes the link,
 * resets all flags, reports the outcome from the flag values captured before the reset, and
 * unregisters the receiver. buildSyncData reads fullSync, the firmware check and the requested
 * range, and consumes the one-shot ones.
 */
package com.dalrerel.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.dalrerel.sdk.helper.DateFormatUtils;
import com.dalrerel.sdk.model.BleDevice;
import com.dalrerel.sdk.model.ClockSettings;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.support.BongCommands;
import com.litesuits.android.b.a_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BluetoothSyncManager {
    final static String TAG = BluetoothSyncManager.class.getSimpleName();
    /**
     * Posted by connectGatt and RetrySyncTask; when it fires it ends the session through stopSync.
     */
    Runnable stopSelfTask = new SelfStopTask(this);
    /**
     * Counts reconnect attempts made by RetrySyncTask; it also scales the self-stop delay, and
     * stopSync resets it to 0.
     */
    int retryCount = 0;
    /**
     * One Handler carries the retry, self-stop and device-not-found tasks, so
     * removeCallbacksAndMessages(null) in connectGatt and stopSync cancels all of them at once;
     * the no-argument constructor binds it to the constructing thread's Looper.
     */
    Handler handler = new Handler();
    /**
     * Acts as the session lock: only the caller whose compareAndSet(false, true) succeeds starts a
     * sync.
     */
    public AtomicBoolean syncing = new AtomicBoolean(false);
    AtomicBoolean connected = new AtomicBoolean(false);
    /**
     * Decides success in stopSync, and lets syncClockSettings write over an existing connection
     * instead of scanning.
     */
    public AtomicBoolean discovered = new AtomicBoolean(false);
    AtomicBoolean scanning = new AtomicBoolean(false);
    long lastSyncTime = 0;
    BluetoothDevice device;
    SyncListener listener;
    BongSdk sdk;

    /**
     * A requested time range; it lets syncWithDevice skip the two-minute gap, and buildSyncData
     * clears it after every command it builds.
     */
    public boolean hasPartialRange = false;
    public long rangeBegin = 0l;
    public long rangeEnd = 0l;

    public BongBleController gatt;
    Runnable timeoutTask = new SyncStepRunner(this);
    BroadcastReceiver gattReceiver = new GattEventReceiver(this);
    /**
     * Set by startSync or an upload in progress; buildSyncData and stopSync reset it, so one
     * request yields one full command.
     */
    AtomicBoolean fullSync = new AtomicBoolean(false);
    ScanCallback scanCallback = new ScanCallback();
    Runnable retrySyncTask = new RetrySyncTask(this);
    private Context context;

    /**
     * Only the application context is kept, for the controller and for receiver registration, so
     * no caller Activity context is held.
     */
    public BluetoothSyncManager(Context context) {
        this.sdk = BongSdk.getInstance();
        Context applicationContext = context.getApplicationContext();
        gatt = new BongBluetoothManager(applicationContext);
        this.context = applicationContext;
    }


    /**
     * One deferred step against the controller, such as a clock write; it is stored in callback to
     * run later in the flow.
     */
    public interface SyncAction {
        void execute();
    }

    public SyncAction callback;
    int pendingState = SyncState.MODE_FULL;

    static final class SyncState {
        public static final int MODE_FULL = 1;

        public static final int MODE_INCREMENTAL = 2;

        public static final int MODE_BY_TIME = 3;

        public static final int MODE_BY_DAY = 4;

        private static final int[] MODES = {
                MODE_FULL,
                MODE_INCREMENTAL,
                MODE_BY_TIME,
                MODE_BY_DAY
        };

        protected SyncState() {

        }
    }

    /**
     * Example: with fullSync set and supporting firmware, the command covers
     * getFullSyncBeginTime() up to getCorrectedTime(); without fullSync it uses a first-time
     * incremental command, a requested single-day range, or last incremental begin up to now;
     * older firmware only gets the full or incremental command.
     */
    public final String buildSyncData() {
        String data;
        // An upload in progress forces the full path even when no caller asked for it.
        if (BongSdk.getInstance().uploadInProgress.get()) {
            fullSync.set(true);
        }
        if (fullSync.get()) {
            // Cleared before building, so the full request is used once even if building fails.
            fullSync.set(false);
            a_2.c(TAG, "需要全量同步");
            if (sdk.isFirmwareSupported()) {
                // 按时间同步
                long beginTime = sdk.getFullSyncBeginTime();
                long endTime = sdk.getCorrectedTime();
                if (a_2.a) {
                    a_2.c(TAG, "支持按时间读取数据：" + sdk.isFirmwareSupported()
                            + "\r\nBluetoothSync 通过时间同步:\r\n" +
                            "beginTime = " + DateFormatUtils.formatDateTime(beginTime)
                            + "\r\nendTime = " + DateFormatUtils.formatDateTime(endTime));
                }
                data = BongCommands.buildTimeRangeCommand(beginTime, endTime);
            } else {
                // 全量同步
                if (a_2.a) {
                    a_2.c(TAG, "不支持按时间读取数据：" + sdk.isFirmwareSupported() + " BluetoothSync 全量同步...");
                }
                data = BongCommands.buildFullSyncCommand();
            }
        } else {
            a_2.c(TAG, "【不】需要全量同步");
            if (sdk.isFirmwareSupported()) {
                // Both times being zero means no sync has been recorded yet.
                if (sdk.syncLocalTime == 0 && sdk.syncServerTime == 0) {
                    // 智能手环首次进行增量同步
                    if (a_2.a) {
                        a_2.c(TAG, "支持按时间读取数据：" + sdk.isFirmwareSupported() + " BluetoothSync 增量同步...");
                    }
                    data = BongCommands.buildIncrementalSyncCommand();
                } else if (hasPartialRange && (rangeEnd - rangeBegin <= 86400000L) && sdk.isWithinEightDays(rangeBegin)){
                    // 如果请求的是某一天的数据，直接返回这一天的数据
                    if (a_2.a) {
                        a_2.c(TAG, "【同步某一天】支持按时间读取数据：" + sdk.isFirmwareSupported()
                                + "\r\nBluetoothSync 通过时间同步:\r\n"
                                + "beginTime = " + DateFormatUtils.formatDateTime(rangeBegin)
                                + "\r\nendTime = " + DateFormatUtils.formatDateTime(rangeEnd));
                    }
                    // Reached only for a range of at most 86,400,000 ms (24 h) whose begin passes
                    // isWithinEightDays; for example, 00:00 to 23:59:59 of one day gives a span of
                    // 86,399,000 and qualifies.
                    data = BongCommands.buildTimeRangeCommand(rangeBegin, rangeEnd);
                    // 重置参数
                    hasPartialRange = false;
                    rangeBegin = 0l;
                    rangeEnd = 0l;
                } else {
                    // 增量，按时间同步
                    long beginTime = sdk.getIncrementalBeginTime();
                    long endTime = sdk.getCorrectedTime();
                    if (a_2.a) {
                        a_2.c(TAG, "【按时间同步】支持按时间读取数据：" + sdk.isFirmwareSupported()
                                + "\r\nBluetoothSync 通过时间同步:\r\n"
                                + "beginTime = " + DateFormatUtils.formatDateTime(beginTime)
                                + "\r\nendTime = " + DateFormatUtils.formatDateTime(endTime));
                    }
                    data = BongCommands.buildTimeRangeCommand(beginTime, endTime);
                }
            } else {
                // 增量同步
                if (a_2.a) {
                    a_2.c(TAG, "不支持按时间读取数据：" + sdk.isFirmwareSupported() + " BluetoothSync 增量同步...");
                }
                data = BongCommands.buildIncrementalSyncCommand();
            }
        }
        // Clearing on every path makes a requested range apply to exactly one command.
        hasPartialRange = false;
        rangeBegin = 0l;
        rangeEnd = 0l;
        return data;
    }


    /**
     * 开启全量同步，返回true表示已进入搜索或连接步骤
     */
    public final synchronized boolean startSync(SyncListener listener) {
        // Setting fullSync first makes syncWithDevice skip the two-minute gap and buildSyncData
        // take the full branch.
        fullSync.set(true);
        return startSyncWithDevice((BluetoothDevice) null, listener);
    }

    /**
     * 启动同步，不强制全量
     */
    public final synchronized boolean startSyncNoReset(SyncListener listener) {
        // fullSync is left untouched here, so the two-minute gap still applies unless a range or
        // an upload forces the sync.
        return startSyncWithDevice((BluetoothDevice) null, listener);
    }

    /**
     * 启动某个设备的同步
     */
    public final synchronized boolean startSyncWithDevice(BluetoothDevice device, SyncListener listener) {
        if (BongSdk.getInstance().uploadInProgress.get()) {
            fullSync.set(true);
        }
        return syncWithDevice(device, listener);
    }

    /**
     * 进行同步
     */
    private synchronized boolean syncWithDevice(BluetoothDevice device, SyncListener listener) {
        boolean success = false;
        // Milliseconds since the last local sync; for example, a sync 90 s ago gives 90000, which
        // is not above 120000, so the call reports TooFast unless it is forced.
        long distance = sdk.getCorrectedTime() - sdk.syncLocalTime;
        if (a_2.a) a_2.d(TAG, TAG + " bluetooth async 距上次：" + distance);
        if (fullSync.get() || hasPartialRange || distance > 120000L) {
            // 两分钟以上才同步
            if (syncing.compareAndSet(false, true)) {
                a_2.c(TAG, fullSync.get() ?  " 本次需要 [全量] " : " 本次需要 [增量] ");
                // 开启同步
                callback = new SyncCallbackAdapter(this);
                this.listener = listener;
                if (listener != null) {
                    listener.onScanStarted();
                }
                // A known device skips scanning; otherwise the bound address from createBleDevice
                // is scanned for.
                if (device != null) {
                    success = connectGatt(device);
                } else {
                    BleDevice bleDevice = BongSdk.createBleDevice();
                    success = scanAndSync(bleDevice, listener);
                }
            } else if (listener != null) {
                listener.onError(SyncListener.SyncError.Already);
            }
        } else if (listener != null) {
            listener.onError(SyncListener.SyncError.TooFast);
        }
        return success;
    }

    /**
     * @return true表示已进入扫描步骤，false表示因各种原因忽略扫描
     */
    public final synchronized boolean scanAndSync(BleDevice device, SyncListener listener) {
        // Returns false for a null device, or when the check on the address holds, which also
        // reports UnbindError.
        boolean success = false;
        if (device != null ) {
            if (com.litesuits.common.a.b_2.a(device.address)) {
                if (listener != null ) {
                    listener.onError(SyncListener.SyncError.UnbindError);
                }
            } else {
                if (connected.get()) {
                    if (a_2.a) a_2.e(TAG, TAG + " bluetooth 已经在连接中... stop it first.");
                    stopSync();
                }
                // Paired with the "start" post at the end of stopSync.
                sdk.deviceHelper.post("stop_must");
                if (listener != null) this.listener = listener;
                // The shared scan callback reacts only to this address.
                scanCallback.deviceAddress = device.address;
                scanning.set(true);
                a_2.c(TAG, "scan 启动扫描 : " +  device.address);
                if (listener != null) listener.onScanFound();
                // 开始扫描
                gatt.startScan(scanCallback);
                // 30 * 1000 = 30000 ms; connectGatt clears this task once the device is found, so
                // it only runs when nothing matched in time.
                handler.postDelayed(new DeviceNotFoundTask(this, device), 30 * 1000);
                success = true;
            }
        }
        return success;
    }

    /**
     * Connects directly, without the syncing lock or the two-minute gap check.
     */
    public final synchronized boolean connectAndSync(BluetoothDevice device, SyncListener listener) {
        this.listener = listener;
        return connectGatt(device);
    }

    /**
     * The receiver is registered before connect so no early broadcast is missed. All pending
     * handler tasks, including the scan timeout, are cleared. Retry is then armed at 10000 ms and
     * self-stop at (2 - retryCount) * 10000, e.g. 20000 ms when retryCount is 0, so the retry
     * fires first.
     */
    private boolean connectGatt(BluetoothDevice device) {
        sdk.deviceHelper.post("stop_must");
        this.device = device;
        registerReceiver();

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(retrySyncTask, 10000L);
        long longTimeout = (1L - retryCount + 1L) * 10000L;
        handler.postDelayed(stopSelfTask, longTimeout);
        return gatt.connect(device);
    }


    /**
     * Pending timers are removed first so none calls back into stopSync, and the flags are
     * captured before they are reset so reporting sees the session's state.
     */
    public final synchronized void stopSync() {
        handler.removeCallbacksAndMessages(null);
        final boolean syncing = this.syncing.get();
        final boolean connected = this.connected.get();
        final boolean discovered= this.discovered.get();
        final boolean fullSync = this.fullSync.get();
        final boolean scanning = this.scanning.get();
        try {
            if (this.scanning.get()) {
                gatt.stopScan(scanCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the link is closed even if stopScan throws.
            gatt.disconnect();
            gatt.close();
        }
        device = null;
        this.retryCount = 0;
        this.callback = null;
        this.syncing.set(false);
        this.connected.set(false);
        this.discovered.set(false);
        this.fullSync.set(false);
        this.scanning.set(false);
        if (listener != null) {
            // With services discovered, the session counts as finished: a full sync clears
            // uploadInProgress and sync_data_lost, while an incremental one sets loginRequired. If
            // syncing was set, notification waits for runWhenDataSynced and the listener is kept;
            // otherwise onDiscovered fires and the listener is released.
            if (discovered) {
                listener.onSyncFinished();
                sdk.preferences.put("key_retry_sync_time", System.currentTimeMillis());
                if (fullSync) {
                    sdk.uploadInProgress.set(false);
                    sdk.preferences.put("sync_data_lost", false);
                } else {
                    sdk.loginRequired = true;
                }
                // 同步完成
                if (syncing) {
                    gatt.runWhenDataSynced(new CallbackNotifyTask(this, discovered));
                } else {
                    listener.onDiscovered();
                    listener = null;
                }
            } else {
                // Still scanning means the target was never found, so this reports ScanFail rather
                // than ConnectFail.
                if (scanning) {
                    listener.onError(SyncListener.SyncError.ScanFail);
                } else {
                    listener.onError(SyncListener.SyncError.ConnectFail);
                }
                listener = null;
            }
        }
        // unregisterReceiver swallows the exception Android throws for a receiver that was never
        // registered, e.g. when only a scan ran.
        unregisterReceiver();
        if (sdk.enabled || BongSdk.isYeskeyEnabled()) {
            sdk.deviceHelper.post("start");
        }
    }

    /**
     * The actions include the four that GattCallback broadcasts plus data-arrival and write-finish
     * actions.
     */
    private synchronized void registerReceiver() {
        BroadcastReceiver receiver = gattReceiver;
        IntentFilter filter = new IntentFilter();
        //连接成功
        filter.addAction("com.dalrerel.bong.le.ACTION_GATT_CONNECTED");
        //断开连接
        filter.addAction("com.dalrerel.bong.le.ACTION_GATT_DISCONNECTED");
        //发现设备
        filter.addAction("com.dalrerel.bong.le.ACTION_GATT_SERVICES_DISCOVERED");
        //数据到达
        filter.addAction("com.dalrerel.bong.le.ACTION_DATA_AVAILABLE");
        filter.addAction("com.dalrerel.bong.le.ACTION_BONG_DATA_ARRIVED");
        filter.addAction("com.dalrerel.bong.le.ACTION_SONSOR_DATA_ARRIVED");
        filter.addAction("com.dalrerel.bong.le.ACTION_UNKNOWN_DATA_ARRIVED");
        filter.addAction("com.dalrerel.bong.le.ACTION_WRITE_FINISH");
        context.registerReceiver(receiver, filter);
    }

    private synchronized void unregisterReceiver() {
        if (gattReceiver != null) {
            try {
                context.unregisterReceiver(gattReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final class ScanCallback implements BluetoothAdapter.LeScanCallback {
        public String deviceAddress;
        final BluetoothSyncManager manager = BluetoothSyncManager.this;

        @Override
         public final void onLeScan(BluetoothDevice devie, int rssi, byte[] record) {
            if (a_2.a) a_2.a(TAG,
                "scan device : " + devie.getName() + "  addr: " + devie.getAddress()
                    + "  type:" + devie.getType() +  " rssi: " + rssi);
            // Matches the address case-insensitively and also requires isValidRssiAndMac on the
            // RSSI and the parsed scan record.
            if (devie.getAddress().equalsIgnoreCase(deviceAddress) && sdk.isValidRssiAndMac(rssi, com.litesuits.common.d.f.b(record))) {
                // 扫描到对应设备
                a_2.c(TAG, "scan 发现目标 : " + deviceAddress);
                // Scan results can repeat, and the scanning flag lets only the first match stop
                // the scan and start the connection, which runs on the handler's thread.
                if (scanning.get()) {
                    gatt.stopScan(scanCallback);
                    scanning.set(false);
                    handler.post(new ConnectedDeviceRunnable(this, devie));
                }
            }
        }
    }

    /**
     * 同步闹钟
     */
    public final boolean syncClockSettings(List<ClockSettings> settings) {
        // Writes at once over a discovered connection; otherwise it scans and stores a
        // ClockSyncAction in callback, to be run once the connection is ready.
        boolean success;
        if (discovered.get()) {
            // 已发现服务，直接使用连接
            gatt.setClockSettings(settings);
            success = true;
        } else {
            // 重新扫描连接同步
            success = scanAndSync(BongSdk.createBleDevice(), null);
            callback = new ClockSyncAction(this, settings);
        }
        return success;
    }
}
