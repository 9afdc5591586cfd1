/*
 * Scans for unbound bands, picks one, and leads it through a chain of BLE commands before asking
 * the user to confirm the bind, much like the bongX screen. startScan opens a 2000 ms window whose
 * end is posted on handler, and pickBestTask chooses among the devices found. connectDevice leads
 * to sendBindCommands, where each command's listener sends the next one. Error listeners and
 * connection problems open retry dialogs unless active has been cleared. selectedDevice and bong
 * are shared with those callbacks and must be set before the commands that read them run.
 */
package com.dalrerel.bong.active;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.ble.util.BleLog;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.Bong;
import com.dalrerel.sdk.support.BongCommands;

import java.util.ArrayList;
import java.util.HashMap;

public class BongXXBindActivity extends BaseSupportActivity {

    static final String TAG = BongXXBindActivity.class.getSimpleName();
    /**
     * Saved by handleBindSuccess after it receives the chosen band's name and MAC.
     */
    Bong bong = new Bong(3);
    /**
     * Found devices for the current scan window; pickBestTask chooses among them.
     */
    ArrayList<FoundDevice> devices = new ArrayList<FoundDevice>();
    /**
     * Cleared in onDestroy so that showRetryDialog stops opening dialogs.
     */
    boolean active = true;
    View topView;
    /**
     * Set by connectDevice. sendBindCommands and handleBindSuccess dereference it, so it must be
     * set first.
     */
    BongXXBindActivity.FoundDevice selectedDevice;
    View bottomView;
    ProgressDialog bindProgressDialog;
    private TextView oneLineText;
    private TextView twoLineText;
    private ImageView bongImage;
    /**
     * Addresses that are bound already, stored as keys.
     */
    protected HashMap<String, String> boundMacs = new HashMap<String, String>();
    /**
     * Chooses among devices once a scan window has ended.
     */
    Runnable pickBestTask = new PickNearestRunnable(this);
    Button yesButton;
    Button noButton;
    BluetoothAdapter bluetoothAdapter;
    BluetoothAdapter.LeScanCallback scanCallback;

    final class FoundDevice {
        public BluetoothDevice device;
        public int rssi;

        FoundDevice(BluetoothDevice device, int rssi) {
            this.device = device;
            this.rssi = rssi;
        }
    }

    /**
     * Starts an asynchronous bound check for the picked device's address and passes the device
     * along with it.
     */
    static void checkDeviceBound(BongXXBindActivity activity, FoundDevice device) {
        String address = device.device.getAddress();
        new CheckBoundTask(activity, address, device).c(new Object[0]);
    }

    /**
     * Does nothing once the activity is destroyed or finishing. Cancel handling goes to
     * BindCancelListener.
     */
    static void showRetryDialog(BongXXBindActivity activity, FoundDevice device, String message) {
        if (activity.active && !activity.isFinishing()) {
            Dialog dialog = com.litesuits.common.d.c_2.a(activity.activity, device.device.getAddress(), message)
                    .setPositiveButton(activity.getResources().getString(R.string.retry_now), new RetryBindDialogListener(activity, device))
                    .show();
            // Touching outside the dialog or pressing back cancels it; the positive button goes to
            // RetryBindDialogListener for the same device.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new BindCancelListener(activity));
            dialog.show();
        }
    }

    /**
     * Unlike the bongX screen, no reset command is sent here. It only shows the error, and
     * dismissing it goes to BindDismissListener.
     */
    static void showBindError(BongXXBindActivity activity, String mac, int messageRes) {
        com.litesuits.common.d.c_2.a(activity.activity, mac, activity.getString(messageRes), activity.getString(R.string.sure),
                new BindDismissListener(activity));
    }

    static void connectDevice(BongXXBindActivity activity, FoundDevice device) {
        // Stored first, because sendBindCommands takes the MAC from selectedDevice rather than
        // from its argument.
        activity.selectedDevice = device;
        SdkHolder.sdk.connect(device.device, new LightCallback(activity, device));
    }

    // connect, read the device info, apply for bonding, then bind
    static void sendBindCommands(BongXXBindActivity activity, FoundDevice device) {
        String mac = activity.selectedDevice.device.getAddress();
        String connectCode = BongCommands.connectCommand();
        // The bond step here uses bondCommand with the argument 99 in place of the apply-bond
        // command.
        String applyBondCode = BongCommands.bondCommand(99);
        String bindCode = BongCommands.bindCommand();
        String infoCode = BongCommands.infoCommand();
        // Built from the last step back, so each command's listener holds the next command: bind,
        // then bond, then read info, then connect.
        BaseCommand rebindTask = new BaseCommand(bindCode, new ConnectedCallback(activity, device),
                new XXBindConnectErrorCallback(activity, device));
        BaseCommand applyBondTask = new BaseCommand(applyBondCode, new XXStartConnectCallback(activity, rebindTask),
                new XXRetryConnectErrorCallback(activity, device));
        ResponseCommand readInfoTask = new ResponseCommand(infoCode, new XXConnectedCallback(activity),
                new XXScanConnectErrorCallback(activity, device),
                new BongInfoCallback(activity, device, applyBondTask, mac));
        BaseCommand connectTask = new BaseCommand(connectCode, new ConnectRetryCallback(activity, readInfoTask),
                new XXConnectErrorCallback(activity, device));
        // Only the connect command is sent here. The others go out from the listeners as each step
        // succeeds.
        SdkHolder.sdk.sendCommand(connectTask);
    }

    /**
     * Shows the confirm panel with the yes and no buttons and hides the scanning panel.
     */
    static void showConfirmView(BongXXBindActivity activity) {
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.topView.setVisibility(View.GONE);
    }

    /**
     * Needs selectedDevice set. Copies its name and MAC into bong, saves it, and posts
     * BindSuccessRunnable on the handler.
     */
    static void handleBindSuccess(BongXXBindActivity activity) {
        BleLog.debug(TAG, "handleBindSuccess");
        activity.bong.setName(activity.selectedDevice.device.getName());
        activity.bong.setMac(activity.selectedDevice.device.getAddress());
        SdkHolder.sdk.saveBong(activity.bong);
        activity.handler.post(new BindSuccessRunnable(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bongxx_bind);
        setTopBarTitle(R.string.bong_bind);
        topView = findViewById(R.id.mLlTop);
        bottomView = findViewById(R.id.mLlBottom);
        noButton = (Button) findViewById(R.id.noButton);
        yesButton = (Button) findViewById(R.id.yesButton);
        oneLineText = (TextView) findViewById(R.id.one_line);
        twoLineText = (TextView) findViewById(R.id.two_line);
        bongImage = (ImageView) findViewById(R.id.iv_bong);
        scanCallback = new ScanCallback(this) ;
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
        // stop.
        handler.postDelayed(new XXStopScanRunnable(this), 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared before cleanup so that SDK callbacks still arriving skip their retry dialogs.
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
        startScan();
    }

    public void clickYes(View v) {
        bindProgressDialog = new ProgressDialog(this);
        bindProgressDialog.setMessage(getString(R.string.bong_binding));
        bindProgressDialog.show();
        // Both buttons are disabled so the bind task starts only once. onDestroy dismisses the
        // progress dialog if it is set.
        yesButton.setEnabled(false);
        noButton.setEnabled(false);
        new BindTask(this).c(new Object[0]);
    }

}
