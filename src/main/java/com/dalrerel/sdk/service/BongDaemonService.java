/*
 * Long-lived Android service for the band. It schedules periodic battery checks and data syncs,
 * and handles polling and command intents. When an app on the lock list comes to the foreground,
 * it launches the lock screen. It also runs BLE scanning that turns the band's advertised touch
 * bits into Yes-key events. ScanCallback, StartScanTask, SyncTimerTask and TouchListener all read
 * and write this service's package-private fields, so those fields are the shared state between
 * them.
 */
package com.dalrerel.sdk.service;

import android.app.ActivityManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.dalrerel.sdk.lock.AppLockActivity;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.BackgroundSyncHelper;
import com.dalrerel.sdk.sdk.yeskey.YeskeyListener;
import com.litesuits.android.a.g;
import com.litesuits.android.b.a_2;
import com.litesuits.common.d.i;

import java.util.Timer;

public class BongDaemonService extends Service {
    static final String TAG = BongDaemonService.class.getSimpleName();
    BongSdk sdk = BongSdk.getInstance();
    private boolean started = false;
    /**
     * Static, so the timer task and command intents share one sync helper across service
     * instances.
     */
    static BackgroundSyncHelper syncManager = new BackgroundSyncHelper();

    BluetoothAdapter bluetoothAdapter;
    BluetoothAdapter.LeScanCallback scanCallback;
    /**
     * Touch state from the previous scan record; ScanCallback compares each new record against
     * these to detect edges.
     */
    boolean scanning, pressed, longPressed, shortPressed;
    int syncCounter = 0;
    long lastTouchTime = 0L;
    /**
     * Forwards touch events to the static touchListener, and falls back to the selected Yes apps
     * when the event is not consumed.
     */
    YeskeyListener touchHandler = new TouchListener(this);

    /**
     * Remembers the last foreground package, so a repeated poll with the same app on top does not
     * relaunch the lock screen.
     */
    private String lastPackage = null;
    private Timer timer;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a_2.c(TAG, "Service onCreate ================= ");
        sdk.deviceHelper.register(this);
        timer = new Timer();
        SyncTimerTask syncTask = new SyncTimerTask(this);
        // The first run is after 5 minutes (300,000 ms), then every 30 minutes (1,800,000 ms),
        // measured from the scheduled start.
        long delay = 60 * 5 * 1000;
        long period = 60 * 30 * 1000;
        timer.scheduleAtFixedRate(syncTask, delay, period);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A polling intent checks the foreground task and does nothing else; it never reconnects
        // or starts scanning.
        if (intent != null && "cn.bong.android.action.polling".equals(intent.getAction())) {
            if (sdk.user.isBongXOrXX()) {
                ActivityManager.RunningTaskInfo info = i.a(this);
                if (info != null) {
                    String pkg = info.topActivity.getPackageName();
                    // Skips this app's own package, so the lock screen it launches does not
                    // trigger itself.
                    if (!pkg.equals(getPackageName()) && !pkg.equals(lastPackage)) {
                        lastPackage = pkg;
                        if (sdk.alApps.get(pkg) != null) {
                            Intent it = new Intent(getApplicationContext(), AppLockActivity.class);
                            // Passes the stored lock secret, or an empty string when none is
                            // saved.
                            it.putExtra("key_lock_psd", sdk.preferences.getString("key_al_secret", ""));
                            // NEW_TASK is required to start an activity from a service; CLEAR_TASK
                            // drops any earlier task stack.
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(it);
                        }
                    }
                }
            }
        }
        else if (intent != null) {
            a_2.c(TAG, "Service onStartCommand ================= " + intent.getAction());
            a_2.c(TAG, "Service onStartCommand ================= " + intent.getData());
            a_2.c(TAG, "intent:" + intent + "  flags:" + flags + "  startId:" + startId);
            if ("cn.bong.android.action.command".equals(intent.getAction())) {
                if (sdk.user.isBongXOrXX()) {
                    Uri data = intent.getData();
                    if (data != null) {
                        String action = data.getQueryParameter("action");
                        if (action != null) {
                            // Answers the query by broadcasting the same URI back, with the
                            // current time and the band MAC.
                            if ("is_connected".equals(action)) {
                                Intent i = new Intent("cn.bong.android.action.command");
                                i.putExtra("time", System.currentTimeMillis());
                                i.putExtra("deviceMac", sdk.user.getMac());
                                i.setData(data);
                                sdk.context.sendBroadcast(i);
                            } else if ("sync_data".equals(action)) {
                                a_2.b(TAG, "start sync data at onStartCommand");
                                syncManager.sync();
                            } else if ("rssi_get".equals(action)) {
                                // Only starts the unit helper when it is not already running, so
                                // repeated requests do not restart it.
                                if (!sdk.unitHelper.running) {
                                    sdk.unitHelper.start(null);
                                }
                            } else if ("rssi_get_stop".equals(action)) {
                                sdk.unitHelper.stop();
                            }
                        }
                    }
                }
            } else {
                // Any other intent, including a plain start, reconnects, starts Yes-key scanning
                // when it is enabled, and starts forwarding calls and texts to the band.
                sdk.sureConnectToBongX();
                if (BongSdk.isYeskeyEnabled()) {
                    startScan();
                }
                sdk.getReceiverCenter().startListening();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; it may then
        // call onStartCommand with a null intent, which falls through every branch.
        return START_STICKY;
    }

    /**
     * Static, so an outside listener set before the service exists is still seen by every
     * TouchListener.
     */
    private static YeskeyListener touchListener;

    public static YeskeyListener getTouchListener() {
        return touchListener;
    }

    public static void setTouchListener(YeskeyListener l) {
        touchListener = l;
    }

    @Override
    public void onDestroy() {
        a_2.c(TAG, "Service onDestroy ================= ");
        sdk.deviceHelper.unregister(this);
        // Assumes onCreate ran and created the timer; cancelling it stops the periodic sync task.
        timer.cancel();
        // Forces scanning off even when Yes-key touch is enabled.
        stopScan(true);
    }

    /**
     * Event names are matched without case; "stop_ifcan" keeps scanning alive while Yes-key is
     * enabled, and unknown events are ignored.
     */
    public void onEvent(String event) {
        a_2.c(TAG, "Service Event Bus: " + event);
        if ("stop_must".equalsIgnoreCase(event)) {
            stopScan(true);
        } else if ("stop_ifcan".equalsIgnoreCase(event)) {//stop
            stopScan(false);
        } else if ("start".equalsIgnoreCase(event)) {//start
            startScan();
        }
    }


    /* private::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::*/


    private synchronized void startScan() {
        a_2.c(TAG, "Service 收到了【开启】扫描命令------线状态： " + scanning + " tid: " + Thread.currentThread().getId());
        // Bands that connect directly never need a scan, so this returns before touching any scan
        // state.
        if (sdk.user.isBongXOrXX()) {
            a_2.d(TAG, "直连版本bong，不需要开启扫描 ");
            return;
        }
        // Starts a scan only when none is running, the user has a BongII, and either the SDK or
        // Yes-key is enabled; the callback and adapter are created once and reused.
        if (!scanning && sdk.user.isBongII() && (sdk.enabled || BongSdk.isYeskeyEnabled())) {//如果没有开启，开启
            if (scanCallback == null) {
                scanCallback = new ScanCallback(this);
            }
            if (bluetoothAdapter == null) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
            // The scanning flag stays false until StartScanTask stores the result of startLeScan.
            g.a(new StartScanTask(this));
        } else {
            a_2.c(TAG, "Service 收到了开始扫描命令，无需打开扫描：" + scanning);
        }
    }

    /**
     * With must false, the scan is left running while Yes-key touch is enabled; with must true, it
     * is always stopped if a scan was ever set up.
     */
    private synchronized void stopScan(boolean must) {
        a_2.c(TAG, "Service 收到了【关闭】扫描命令 ------------------ " + scanning);
        try {
            if (scanCallback != null && bluetoothAdapter != null) {
                if (must || !BongSdk.isYeskeyEnabled()) {
                    try {
                        bluetoothAdapter.stopLeScan(scanCallback);
                        a_2.c(TAG, "Service 收到了停止扫描命令，关闭成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        a_2.e(TAG, "Service 收到了停止扫描命令，关闭失败");
                    } finally {
                        // Clears the flag even when stopLeScan throws, so a later startScan can
                        // try again.
                        scanning = false;
                    }
                } else {
                    a_2.c(TAG, "Service 收到了停止扫描命令，Yes后台触摸开启，不可停止。");
                }
            } else {
                a_2.d(TAG, "Service 收到了停止扫描命令，当前状态，不需要停止。");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
