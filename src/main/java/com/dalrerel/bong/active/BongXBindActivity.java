/*
 * Scans for unbound bongX bands, picks the one with the strongest signal, and leads it through a
 * chain of BLE commands before asking the user to confirm the bind. startScan opens a fixed scan
 * window: the scan callback fills devices, and pickBestTask chooses among them, scanning again
 * when none was found. connectDevice leads to sendBindCommands, where each step's listener sends
 * the next command and each command's error listener opens a retry dialog. The callbacks read the
 * shared fields selectedDevice, bong and active. selectedDevice must be set before the commands
 * run, and active stops dialogs once the screen is destroyed.
 */
package com.dalrerel.bong.active;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.Bong;
import com.dalrerel.sdk.support.BongCommands;

import java.util.ArrayList;
import java.util.HashMap;

public class BongXBindActivity extends BaseSupportActivity {

    static final String TAG = BongXBindActivity.class.getSimpleName();

    private TextView oneLineText;

    private TextView twoLineText;

    private ImageView bongImage;

    View topView;

    View bottomView;

    protected Handler uiHandler = new Handler();

    /**
     * Cleared in onDestroy. showRetryDialog checks it so no dialog opens on a destroyed screen.
     */
    boolean active = true;

    Button yesButton;

    Button noButton;

    /**
     * Replaced by the parsed device info in InfoReadCallback. handleBindSuccess then gives it the
     * chosen band's name and MAC before saving it.
     */
    Bong bong = new Bong(3);

    BluetoothAdapter bluetoothAdapter;

    ProgressDialog bindProgressDialog;

    BluetoothAdapter.LeScanCallback scanCallback;

    /**
     * Filled by BongLeScanCallback during a scan and cleared by PickBestDeviceRunnable once it
     * picks. It may hold repeats of one address.
     */
    ArrayList<FoundDevice> devices = new ArrayList<FoundDevice>();

    /**
     * Set by connectDevice and BindSuccessCallback. sendBindCommands and handleBindSuccess
     * dereference it, so it must be set before either runs.
     */
    BongXBindActivity.FoundDevice selectedDevice;

    /**
     * Addresses stored as keys here are skipped by the scan callback; only a null lookup counts as
     * not bound.
     */
    protected HashMap<String, String> boundMacs = new HashMap<String, String>();

    Runnable pickBestTask = new PickBestDeviceRunnable(this);

    final class FoundDevice {
        public BluetoothDevice device;
        public int rssi;

        FoundDevice(BluetoothDevice device, int rssi) {
            this.device = device;
            this.rssi = rssi;
        }
    }

    /**
     * Starts an asynchronous bound check for the picked device's address, passing the device along
     * with it.
     */
    static void checkDeviceBound(BongXBindActivity activity, FoundDevice device) {
        String address = device.device.getAddress();
        new BongXBindCheckTask(activity, address, device).c(new Object[0]);
    }

    static void showRetryDialog(BongXBindActivity activity, FoundDevice device, String message) {
        if (activity.active && !activity.isFinishing()) {
            Dialog dialog = com.litesuits.common.d.c_2.a(activity.activity, device.device.getAddress(), message)
                    .setPositiveButton(activity.getResources().getString(R.string.retry_now), new RebindClickListener(activity, device))
                    .show();
            // Back presses and touches outside the dialog both cancel it, and the cancel goes to
            // CancelRetryListener; the positive button goes to RebindClickListener for the same
            // device.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new CancelRetryListener(activity));
            dialog.show();
        }
    }

    static void showBindError(BongXBindActivity activity, String mac, int messageRes) {
        // The reset command is sent before the error dialog appears, so it goes out while the
        // dialog waits for the user; dismissing the dialog goes to DismissRetryListener.
        SdkHolder.sdk.sendCommand(new BaseCommand(BongCommands.resetCommand(), new ResetBleCallback(activity), new ResetBleOnErrorCallback(activity)));
        com.litesuits.common.d.c_2.a(activity.activity, mac, activity.getString(messageRes), activity.getString(R.string.sure),
                new DismissRetryListener(activity));
    }

    static void connectDevice(BongXBindActivity activity, FoundDevice device) {
        // Stored first, because sendBindCommands takes the MAC from selectedDevice rather than
        // from its own argument.
        activity.selectedDevice = device;
        SdkHolder.sdk.connect(device.device, new BindStepCallback(activity, device));
    }

    // connect, read the device info, apply for bonding, then bind
    static void sendBindCommands(BongXBindActivity activity, FoundDevice device) {
        String mac = activity.selectedDevice.device.getAddress();
        String connectCode = BongCommands.connectCommand();
        String applyBondCode = BongCommands.applyBondCommand();
        String bindCode = BongCommands.bindCommand();
        String infoCode = BongCommands.infoCommand();
        // Built from the last step back, because each command's listener must already hold the
        // command that follows it.
        BaseCommand rebindTask = new BaseCommand(bindCode, new BindSuccessCallback(activity, device),
                new BindErrorCallback(activity, device));
        BaseCommand applyBondTask = new BaseCommand(applyBondCode, new ApplyBondCallback(activity, rebindTask),
                new RetryErrorCallback(activity, device));
        // The read-info reply goes to InfoReadCallback, which checks the band type before it sends
        // applyBondTask. The completion listener does nothing.
        ResponseCommand readInfoTask = new ResponseCommand(infoCode, new NoOpCallback(activity),
                new ScanErrorCallback(activity, device),
                new InfoReadCallback(activity, device, applyBondTask, mac));
        BaseCommand connectTask = new BaseCommand(connectCode, new ConnectStepCallback(activity, readInfoTask),
                new ConnectErrorCallback(activity, device));
        // Only the first command is sent here. The rest go out from the listeners as each step
        // succeeds.
        SdkHolder.sdk.sendCommand(connectTask);
    }

    /**
     * Shows the confirm panel with the yes and no buttons and hides the scanning panel.
     */
    static void showConfirmView(BongXBindActivity activity) {
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.topView.setVisibility(View.GONE);
    }

    /**
     * Needs selectedDevice set. Fills the Bong with its name and MAC, saves it, then posts the
     * finishing step on the handler.
     */
    static void handleBindSuccess(BongXBindActivity activity) {
        activity.bong.setName(activity.selectedDevice.device.getName());
        activity.bong.setMac(activity.selectedDevice.device.getAddress());
        SdkHolder.sdk.saveBong(activity.bong);
        activity.handler.post(new FinishBindRunnable(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bongx_bind);
        setTopBarTitle(R.string.bong_bind);
        topView = findViewById(R.id.mLlTop);
        bottomView = findViewById(R.id.mLlBottom);
        noButton = (Button) findViewById(R.id.noButton);
        yesButton = (Button) findViewById(R.id.yesButton);
        oneLineText = (TextView) findViewById(R.id.one_line);
        twoLineText = (TextView) findViewById(R.id.two_line);
        bongImage = (ImageView) findViewById(R.id.iv_bong);
        scanCallback = new BongLeScanCallback(this) ;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without a default adapter the screen shows a message and closes before any scan starts.
        if (bluetoothAdapter == null) {
            dataStore.show("蓝牙开启未成功!");
            finish();
            return;
        }
        startScan();
    }

    final void startScan() {
        bluetoothAdapter.startLeScan(scanCallback);
        // Posted on handler, so onDestroy's removeCallbacksAndMessages also cancels a pending
        // stop (and the pick that follows it). The scan lasts 2000 ms.
        handler.postDelayed(new StopScanRunnable(this), 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared first so that SDK callbacks still arriving skip their retry dialogs.
        active = false;
        handler.removeCallbacksAndMessages(null);
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
        if (bindProgressDialog != null) {
            bindProgressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Rejects the offered band: restores the scanning panel and starts a new scan window.
     */
    public void clickNo(View v) {
        bottomView.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);
        startScan() ;
    }

    public void clickYes(View v) {
        bindProgressDialog = ProgressDialog.show(activity, null, getString(R.string.bong_binding));
        // Both buttons are disabled so the bind task starts only once. onDestroy dismisses the
        // progress dialog if it is still set.
        yesButton.setEnabled(false);
        noButton.setEnabled(false);
        new BongXBindTask(this).c(new Object[0]);
    }

}
