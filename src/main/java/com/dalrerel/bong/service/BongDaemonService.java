/*
 * Background service that keeps the band link alive. For Bong II users it runs BLE scanning and
 * turns the flag byte of each scan record into YesKey touch-down, hold, up and flag-bit callbacks.
 * For BongX/XX users it handles command intents and app-lock checks. Event-bus strings start and
 * stop scanning, a Timer runs PollingTask, and the scanning flag, the callback and the adapter are
 * shared between startScan and stopScan under the instance lock.
 */
package com.dalrerel.bong.service;

import android.app.ActivityManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.bong.TipMessage;
import com.dalrerel.sdk.lock.AppLockActivity;
import com.dalrerel.bong.sdk.BongSdk;
import com.dalrerel.bong.sdk.common.SyncManager;
import com.dalrerel.bong.sdk.yeskey.YeskeyListener;
import com.litesuits.common.e.h;
import com.litesuits.common.e.k;
import com.litesuits.common.service.NotificationService;

import java.util.Arrays;
import java.util.Timer;

public class BongDaemonService extends Service {
	static final String TAG = BongDaemonService.class.getSimpleName();
	BongSdk sdk = BongSdk.getInstance();
	boolean scanning;
	BluetoothAdapter.LeScanCallback scanCallback;
	BluetoothAdapter bluetoothAdapter;
	/**
	 * Static, so every service instance and getSyncManager callers share one SyncManager.
	 */
	static SyncManager syncManager = new SyncManager();
	private Timer pollingTimer;
	private boolean pendingFlag = false;
	/**
	 * Flag bits from the previous scan record, kept so that onScanResult can detect rising and
	 * falling edges.
	 */
	boolean lastBit0;
	boolean lastBit1;
	boolean lastBit2;

	int counter = 0;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}


	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		com.litesuits.a.b.a_2.c(TAG, "Service onCreate ================= ");
		// Registration lets onEvent receive scan commands; it is undone in onDestroy.
		sdk.eventBus.register(this);
		pollingTimer = new Timer();
		PollingTask timerTask = new PollingTask(this);
		// The first run comes after 300,000 ms (5 min), then every 7,200,000 ms (120 min), on the
		// Timer's own background thread.
		pollingTimer.scheduleAtFixedRate(timerTask, 1000 * 60 *5, 1000 * 60 * 120);//延时5分钟执行，间隔时间120分钟
		if (!NotificationService.c(this)) {
			NotificationService.b(this);
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The polling action only runs the app-lock check; any other non-null intent goes to the
		// command or connection branch.
		if(intent != null && "cn.bong.android.action.polling".equals(intent.getAction())){
			checkAppLock();

		}else if(intent != null){
			com.litesuits.a.b.a_2.c(TAG, "Service onStartCommand ================= " + intent.getAction());
			com.litesuits.a.b.a_2.c(TAG, "Service onStartCommand ================= " + intent.getData());
			com.litesuits.a.b.a_2.c(TAG, "intent:" + intent + "  flags:" + flags + "  startId:" + startId);
			if("cn.bong.android.action.command".equals(intent.getAction())){
				// Command URIs are ignored unless the user has a BongX/XX.
				if(sdk.getUser().isBongXOrXX()){
					Uri uri = intent.getData();
					if(uri != null){
						String action = uri.getQueryParameter("action");
						if(action != null){
							if("is_connected".equals(action)){
								// Rebroadcasts the same action with the original URI, adding the
								// current time and the band MAC as extras.
								Intent i = buildCommandIntent("cn.bong.android.action.command");
								i.setData(uri);
								sdk.getAppContext().sendBroadcast(i);
							}else if("sync_data".equals(action)){
								syncManager.sync();
							}else  if("rssi_get".equals(action)){
								// The running check keeps a second rssi_get from starting the
								// queue twice.
								if(!sdk.commandQueue.isRunning()){
									sdk.commandQueue.start();
								}
							}else  if("rssi_get_stop".equals(action)){
								sdk.commandQueue.stop();
							}
						}
					}
				}
			}else{
				// 确保Bong连接
				sdk.sureConnectToBongX();
				// Every other action ensures the connection, starts scanning only when YesKey is
				// on, and starts the helper.
				if(sdk.isYeskeyEnabled()){
					startScan();
				}
				sdk.helper.start();
			}

		}

		// START_STICKY lets the system restart the service after it is killed, possibly with a
		// null intent, which is why intent is null-checked above.
		return START_STICKY;
	}
	/**
	 * Remembers the last foreground package, so the lock screen opens once per switch to a locked
	 * app rather than on every poll.
	 */
	private String lastPackageName = null;
	private void checkAppLock() {
		if(sdk.getUser().isBongXOrXX()){
			ActivityManager.RunningTaskInfo info = h.a(this);
			if(info!=null){
				String packageName = info.topActivity.getPackageName();
				// Our own package neither locks nor resets lastPackageName: for locked app X,
				// going X to this app and back to X does not relaunch the lock.
				if(!packageName.equals(this.getPackageName())){
					if(!packageName.equals(lastPackageName)){
						lastPackageName = packageName;
						// A non-null entry in alApps marks the package as locked.
						if(sdk.alApps.get(packageName)!=null){
							Intent intent = new Intent(getApplicationContext(), AppLockActivity.class);
							intent.putExtra("key_lock_psd", sdk.cache.getString("key_al_secret", ""));
							// NEW_TASK is required to start an activity from a service context.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
						}
					}
				}
			}

		}
	}

    /**yesKey事件回调*/
    private static YeskeyListener yeskeyListener;

    public static YeskeyListener getYeskeyListener() {
        return yeskeyListener;
    }

    /**
     * Static, so a single listener is shared across the process.
     */
    public static void setYeskeyListener(YeskeyListener listener) {
        yeskeyListener = listener;
    }

	/**
	 * Receives every scan record as well as the touch events decoded in onScanResult.
	 */
	private YeskeyListener yeskeyCallback = new YeskeyCallback(this);

	private void cancelNotification(int id) {
		k.a(this, id);
	}

	@Override
	public void onDestroy() {
		com.litesuits.a.b.a_2.c(TAG, "Service onDestroy ================= ");
		sdk.eventBus.unregister(this);
		// stopScan(true) stops scanning even while YesKey is enabled.
		pollingTimer.cancel();
		stopScan(true);
	}

	@SuppressWarnings("all")
	public void onEvent(String event) {
		com.litesuits.a.b.a_2.c(TAG, "Service Event Bus: " + event);
		// Events are compared without regard to case; stop_ifcan only stops scanning when YesKey
		// is disabled.
		if ("stop_must".equalsIgnoreCase(event)) {
			stopScan(true);
		} else if ("stop_ifcan".equalsIgnoreCase(event)) {
			stopScan(false);
		} else if ("start".equalsIgnoreCase(event)) {
			startScan();
		}
	}

	final void checkBatteryTip(){
		if(sdk.getUser().isBongI()){
			int level = sdk.getBatteryLevel();
			if(level>=0&&level<7){
				// bong low battery tip
				long time  = sdk.getPreferences().getLong("battery_tip_time",0l);
				// At most one tip per 86,400,000 ms (24 h). The stored time defaults to 0, so the
				// first low reading always notifies.
				if(sdk.getCurrentTime() - time > 24*60*60*1000){
					String title = getString(StringIds.app_tips_battery_title);
					String tips = getString(StringIds.app_tips_battery);
					sdk.showNotification(this, title, tips, Uri.parse("bong://action/home"));
					sdk.getBongHelper().saveMessage(new TipMessage(title, tips));
					sdk.getPreferences().putLong("battery_tip_time",sdk.getCurrentTime());
				}
			}
		}else if(sdk.getUser().isBongXOrXX()){
			// BongX/XX uses the ADC value with a 0 to 10 inclusive range, and shares the same
			// battery_tip_time key.
			int level = sdk.getBatteryAdc();
			if(level>=0&&level<=10){
				// bong low battery tip
				long time  = sdk.getPreferences().getLong("battery_tip_time",0l);
				if(sdk.getCurrentTime() - time > 24*60*60*1000){
					String title = getString(StringIds.app_tips_battery_title);
					String tips = getString(StringIds.app_tips_battery);
					sdk.showNotification(this, title, tips, Uri.parse("bong://action/home"));
					sdk.getBongHelper().saveMessage(new TipMessage(title, tips));
					sdk.getPreferences().putLong("battery_tip_time",sdk.getCurrentTime());
				}
			}

		}
	}

	/**
	 * synchronized with stopScan so that checks of the scanning state and changes to it do not
	 * interleave.
	 */
	public synchronized void startScan() {
		final String threadName = "Service 收到了【开启】扫描命令------";
		com.litesuits.a.b.a_2.c(TAG, threadName+"线状态： " + scanning+" tid: "+Thread.currentThread().getId());
		if(sdk.getUser().isBongXOrXX()){//直连的版本不需要扫描
			com.litesuits.a.b.a_2.d(TAG, "直连版本bong，不需要开启扫描 ");
			return;
		}
		// Scanning is only considered for Bong II, when not already scanning, and when auto-sync
		// or YesKey is on.
		if (!scanning && sdk.getUser().isBongII() && (sdk.autoSync || sdk.isYeskeyEnabled())) {
			if (scanCallback == null) {
				scanCallback = new ScanCallback(this);
			}
			if (bluetoothAdapter == null) {
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			}
			com.litesuits.a.a.h.a(new StartScanTask(this));


		} else {
			com.litesuits.a.b.a_2.c(TAG, "Service 收到了开始扫描命令，无需打开扫描：" + scanning);
		}
	}

	public synchronized void stopScan(boolean force) {
		final String threadName = "Service 收到了【关闭】扫描命令 ------------------ ";
		com.litesuits.a.b.a_2.c(TAG, threadName + scanning);
		try{
			// If no scan was ever set up, there is nothing to stop.
			if (scanCallback != null && bluetoothAdapter != null) {
				if (force || !sdk.isYeskeyEnabled()) {
					try {
						bluetoothAdapter.stopLeScan(scanCallback);
						com.litesuits.a.b.a_2.c(TAG, "Service 收到了停止扫描命令，关闭成功");
					} catch (Exception e) {
						e.printStackTrace();
						com.litesuits.a.b.a_2.e(TAG, "Service 收到了停止扫描命令，关闭失败");
					} finally {
						// scanning is reset even when stopLeScan throws, so a later startScan can
						// try again.
						scanning = false;
					}
				} else {
					com.litesuits.a.b.a_2.c(TAG, "Service 收到了停止扫描命令，Yes后台触摸开启，不可停止。");
				}
			} else {
				com.litesuits.a.b.a_2.d(TAG, "Service 收到了停止扫描命令，当前状态，不需要停止。");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private Intent buildCommandIntent(String cmd){
		Intent intent = new Intent(cmd);
		intent.putExtra("time", System.currentTimeMillis());
		intent.putExtra("deviceMac", sdk.getUser().getMac());
		return intent;
	}

	private long lastTouchTime = 0l;

	/**
	 * Every record goes to yeskeyCallback raw. Touch decoding needs at least 30 bytes and reads
	 * the flags from byte 28.
	 */
	final void onScanResult(BluetoothDevice device, int rssi, byte[] rcd) {
		yeskeyCallback.onScanRecord(device, rssi, rcd);

		if (rcd != null && rcd.length >= 30) {
			long current = System.currentTimeMillis();
			// A gap of more than 2500 ms clears the old bits; for example, bit0 set at t=0 and
			// again at t=3000 fires onTouchDown a second time.
			if (current - lastTouchTime > 2500) {
				lastBit0 = lastBit1 = lastBit2 = false;
			}
			byte flag = rcd[28];
			boolean bit0 = (flag & 0x1) == 0x1;
			boolean bit1 = (flag & 0x2) == 0x2;
			boolean bit2 = (flag & 0x4) == 0x4;
			try {
				// bit0 is the touch state: a rising edge fires onTouchDown, onTouchHold fires for
				// every record with bit0 set, and a falling edge fires onTouchUp.
				if (bit0) {
					if (!lastBit0) {
						yeskeyCallback.onTouchDown(device, rssi, rcd);
					}
					yeskeyCallback.onTouchHold(device, rssi, rcd);
				} else {
					if (lastBit0) {
						yeskeyCallback.onTouchUp(device, rssi, rcd);
					}
				}
				// Clearing lastBit2 on release means a bit2 still set in the release record fires
				// onFlagBit2.
				if(!bit0 && lastBit0){
					lastBit2 = false;
				}
				// Clearing lastBit1 on press means a bit1 already set in the press record fires
				// onFlagBit1.
				if(bit0 && !lastBit0){
					lastBit1 = false;
				}
				// At most one flag callback per record, and bit1 takes priority over bit2.
				if (bit1 && !lastBit1) {
					yeskeyCallback.onFlagBit1(device, rssi, rcd);
				} else if(bit2 && !lastBit2) {
					yeskeyCallback.onFlagBit2(device, rssi, rcd);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// State is saved in finally even when a callback throws, so the same edge does not
				// fire again on the next record.
				lastTouchTime = current;
				lastBit1 = bit1;
				lastBit2 = bit2;
				lastBit0 = bit0;
				if (com.litesuits.a.b.a_2.a) {
					com.litesuits.a.b.a_2.c(TAG, "Touch: " + flag + "  name: " + device.getName()
							+ "  rssi: " + rssi
							+ "  mac: " + device.getAddress()
							+ "  hex: " + Arrays.toString(rcd));
				}
			}
		}
	}

	/**
	 * Gives access to the shared static SyncManager without needing a service instance.
	 */
	public static SyncManager getSyncManager() {
		return syncManager;
	}
}
