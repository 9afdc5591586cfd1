/*
 * Runs a band firmware update inside a dialog that cannot be cancelled. prepare() holds a wake
 * lock and scans for deviceAddress; a match either starts DFU at once or opens a GATT connection,
 * and closeGattAndScan() then runs a second scan before startDfu() launches BongDfuService.
 * Progress, completion, abort and errors come back through progressListener, which is attached to
 * the broadcast receiver between onResume and onPause. The helper classes act on this fragment's
 * package-private fields and handler, and retriesLeft is one budget shared by scan timeouts and
 * DFU errors.
 */
package com.dalrerel.bong.window;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalrerel.ble.util.BleLog;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

import java.security.InvalidParameterException;

import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class BongXUpdateFragment extends DialogFragment implements SdkHolder {

    public static final String TAG = BongXUpdateFragment.class.getSimpleName();

    /**
     * This listener is optional, and every caller checks it for null. onFailure receives either
     * the DFU error message or a "not found" text from the scan timeout.
     */
    public DfuCallback listener;
    /**
     * The wake lock is acquired in prepare() and released only in dismiss(). prepare() skips
     * acquiring it while it is already held, so a retry keeps the same lock.
     */
    private PowerManager.WakeLock wakeLock;
    @Bind(R.id.textviewUploading)
    TextView mTextUploading;
    @Bind(R.id.progressbar_file)
    ProgressBar mProgressBar;
    @Bind(R.id.textviewProgress)
    TextView mTextPercentage;
    /**
     * Set in onAttach before super runs. prepare(), startDfu() and the helper classes use it as
     * the Context and for runOnUiThread.
     */
    Activity activity;
    /**
     * One budget shared by scan timeouts and DFU errors: each timeout spends one retry, and so
     * does each DFU error whose type is not 3. For example, two timeouts leave 1 retry, one DFU
     * error leaves 0, and the next error goes to onUpdateFailed.
     */
    int retriesLeft = 3;
    /**
     * Created once along with the fragment. onResume attaches it to the broadcast receiver and
     * onPause detaches it.
     */
    private final no.nordicsemi.android.dfu.e_2 progressListener = new DfuProgressListener(this);
    /**
     * Every scan result's address is compared with this value. If setDfuParams() is never called,
     * it stays null, nothing matches, and the first scan times out until the retries run out.
     */
    String deviceAddress;
    String filePath;
    String initFilePath;
    /**
     * Main-looper handler, created in onCreateView. The scan callbacks call
     * removeCallbacksAndMessages(null) on it, which cancels every pending timeout or retry at
     * once.
     */
    Handler handler;

    /**
     * Closes the given connection, then starts the second scan on the UI thread. That scan either
     * finds deviceAddress again or gives up after 6 s, and both outcomes lead to startDfu().
     */
    static void closeGattAndScan(BongXUpdateFragment fragment, BluetoothGatt gatt) {
        System.out.println("close gatt");
        gatt.close();
        fragment.activity.runOnUiThread(new RestartScanRunnable(fragment));
    }

    /**
     * Ends the update on an unrecoverable error. The message is appended after the localized
     * failure text, and the listener is told before dismiss() runs.
     */
    static void onUpdateFailed(BongXUpdateFragment fragment, String message) {
        fragment.hideProgress();
        dataStore.showMessage(fragment.activity.getString(R.string.update_fail) + " " + message);
        if (fragment.listener != null) {
            fragment.listener.onFailure(message);
        }
        fragment.dismiss();
    }

    static void onUpdateSuccess(BongXUpdateFragment fragment) {
        fragment.hideProgress();
        dataStore.showMessage(R.string.dfu_success);
        fragment.dismiss();
    }

    /**
     * Shows the progress views and fills a DFU initiator with deviceAddress, the band name,
     * filePath and initFilePath. It then copies the initiator's fields into intent extras under
     * the library's EXTRA_ keys and starts BongDfuService. Callers reach it through runOnUiThread
     * or the main-looper handler, which this method needs because it touches views.
     */
    static void startDfu(BongXUpdateFragment fragment) {
        Log.d(TAG, "startDfu " + fragment.deviceAddress);
        fragment.mProgressBar.setVisibility(View.VISIBLE);
        fragment.mTextPercentage.setVisibility(View.VISIBLE);
        fragment.mTextPercentage.setText(null);
        fragment.mTextUploading.setText(R.string.dfu_status_uploading);
        fragment.mTextUploading.setVisibility(View.VISIBLE);
        no.nordicsemi.android.dfu.g initiator = new no.nordicsemi.android.dfu.g(fragment.deviceAddress);
        initiator.b = sdk.user.getBongName();
        initiator.l = false;
        String firmwarePath = fragment.filePath;
        initiator.d = null;
        initiator.e = firmwarePath;
        initiator.f = 0;
        initiator.k = 4;
        initiator.j = "application/octet-stream";
        if ("application/zip".equals("application/octet-stream")) {
            initiator.g = null;
            initiator.h = null;
            initiator.i = 0;
        }
        String initPath = fragment.initFilePath;
        // initiator.j was set to application/octet-stream just above, so this check does not throw
        // here.
        if ("application/zip".equals(initiator.j)) {
            throw new InvalidParameterException("Init file must be located inside the ZIP");
        }
        initiator.g = null;
        initiator.h = initPath;
        initiator.i = 0;
        Context context = fragment.activity;
        // initiator.k was set to 4 above, so this check passes.
        if (initiator.k == -1) {
            throw new UnsupportedOperationException("You must specify the firmware file before starting the service");
        }
        Intent intent = new Intent(context, BongDfuService.class);
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", initiator.a);
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME", initiator.b);
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DISABLE_NOTIFICATION", initiator.c);
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", initiator.j);
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", initiator.k);
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_URI", initiator.d);
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH", initiator.e);
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_RES_ID", initiator.f);
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_URI", initiator.g);
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_PATH", initiator.h);
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_RES_ID", initiator.i);
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_KEEP_BOND", initiator.l);
        // The method returns as soon as the service is started, and nothing here waits for the
        // update to finish.
        context.startService(intent);
        Log.d(TAG, "startDfu ");
    }

    /**
     * 初始化需要的参数
     *
     * @param deviceAddress 蓝牙地址
     * @param filePath      固件文件路径
     * @param initFilePath  init文件路径
     */
    public final void setDfuParams(String deviceAddress, String filePath, String initFilePath) {
        // Call this before showing the dialog: onCreateView starts the scan that matches against
        // deviceAddress right away, and startDfu reads both paths.
        this.deviceAddress = deviceAddress;
        this.filePath = filePath;
        this.initFilePath = initFilePath;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BleLog.info(TAG, "onCreateView");
        // The handler is created before prepare(), because startScan() posts its timeout on it.
        handler = new Handler(Looper.getMainLooper());
        getDialog().setTitle(R.string.dfu_firmware_updating);
        View view = inflater.inflate(R.layout.popupwindow_bong_x_update, container, false);
        // Binding must happen before prepare(), which writes to mTextUploading.
        ButterKnife.bind(this, view);
        setStyle(2, android.R.style.Theme_Holo_Light);
        // The back key and outside touches cannot close the dialog during the update; it closes
        // only through dismiss().
        setCancelable(false);
        prepare();
        return view;
    }

    @Override
    public int show(FragmentTransaction fragmentTransaction, String s) {
        return super.show(fragmentTransaction, s);
    }

    @Override
    public void show(FragmentManager fragmentManager, String s) {
        super.show(fragmentManager, s);
    }

    @Override
    public void onAttach(Activity activity) {
        // The activity is stored before super.onAttach runs, so it is already set when later
        // lifecycle steps such as prepare() use it.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void dismiss() {
        // The wake lock is released first, so it is let go even when the fragment is no longer
        // added and the dismiss itself is skipped.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            BleLog.info(TAG, "SCREEN_DIM_WAKE_LOCK unlocked");
        }
        // Dismissing after the state is saved would throw, so a dialog that isn't resumed (the
        // user left the app meanwhile) is dismissed allowing state loss: it stays closed.
        if (isAdded()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity1 = this.activity;
        no.nordicsemi.android.dfu.e_2 dfuListener = this.progressListener;
        // All fragments share one receiver through this static field. It is created and registered
        // for progress and error broadcasts only if none exists yet, and then progressListener is
        // passed to ProgressBroadcastsReceiver.a.
        if (DfuServiceListenerHelper.a == null) {
            DfuServiceListenerHelper.a = new DfuServiceListenerHelper.ProgressBroadcastsReceiver((byte) 0);
            IntentFilter filter = new IntentFilter();
            filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
            filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
            LocalBroadcastManager.getInstance(activity1).registerReceiver(DfuServiceListenerHelper.a, filter);
        }
        DfuServiceListenerHelper.ProgressBroadcastsReceiver.a(DfuServiceListenerHelper.a, dfuListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        Activity activity1 = this.activity;
        no.nordicsemi.android.dfu.e_2 dfuListener = this.progressListener;
        // The shared receiver is unregistered and the static field cleared only when
        // ProgressBroadcastsReceiver.b returns true for this listener; otherwise it stays
        // registered.
        if (DfuServiceListenerHelper.a != null
                && DfuServiceListenerHelper.ProgressBroadcastsReceiver.b(DfuServiceListenerHelper.a, dfuListener)) {
            LocalBroadcastManager.getInstance(activity1).unregisterReceiver(DfuServiceListenerHelper.a);
            DfuServiceListenerHelper.a = null;
        }
    }

    /**
     * Called on success, on abort and on a DFU failure, before the message is shown.
     */
    final void hideProgress() {
        mProgressBar.setVisibility(4);
        mTextPercentage.setVisibility(4);
        mTextUploading.setVisibility(4);
    }

    /**
     * Entry point of each attempt, called from onCreateView and again from DfuProgressListener on
     * a retryable error. If the lock is already held or the fragment is not added, it only logs
     * that fact and still starts a new scan.
     */
    public final void prepare() {
        if (wakeLock != null && wakeLock.isHeld()) {
            BleLog.error(TAG, "wake lock is already locked");
        } else if (!isAdded()) {
            BleLog.error(TAG, "Fragment not attach");
        } else {
            PowerManager powerManager = (PowerManager) activity.getSystemService("power");
            wakeLock = powerManager.newWakeLock(6, "update_lock");
            wakeLock.acquire();
            BleLog.info(TAG, "SCREEN_DIM_WAKE_LOCK locked");
        }
        mTextUploading.setText("Preparing");
        mTextUploading.setEnabled(true);
        mTextUploading.setVisibility(0);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        startScan();
    }

    BluetoothAdapter bluetoothAdapter;
    boolean deviceFound = false;
    BluetoothAdapter.LeScanCallback scanCallback = new BongScanCallback(this);

    final void startScan() {
        // Clearing deviceFound lets BongScanCallback accept the next match. That match cancels the
        // 6 s timeout posted below; without a match, ScanTimeoutRunnable stops the scan and either
        // retries or gives up.
        deviceFound = false;
        bluetoothAdapter.startLeScan(scanCallback);
        handler.postDelayed(new ScanTimeoutRunnable(this), 6000L);
    }

    BluetoothGatt bluetoothGatt;
    /**
     * Guard flag for the second scan, reset by RestartScanRunnable, so only the first matching
     * result starts DFU.
     */
    boolean dfuDeviceFound = false;
    BluetoothAdapter.LeScanCallback dfuScanCallback = new DfuScanCallback(this);
    /**
     * Passed to connectGatt in ConnectGattRunnable for devices whose name is not "X".
     */
    BluetoothGattCallback gattCallback = new BongUpdateGattCallback(this);


    /**
     * 固件更新完成之后的回掉
     */
    public static interface DfuCallback {
        /**
         * Called from DfuProgressListener.f as soon as the completed status arrives, 200 ms before
         * the dialog closes.
         */
        public void onSuccess();

        /**
         * Receives the DFU error message, or a "not found" text when the first scan runs out of
         * retries.
         */
        public void onFailure(String msg);
    }

}
