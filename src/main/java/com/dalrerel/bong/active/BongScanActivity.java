/*
 * Finds the nearest first-generation bong before binding. A dialog on create offers to start
 * (ScanRetryDialogListener) or cancel (ScanCancelListener). setScanning(true) starts a BLE scan
 * through ScanResultCallback, a dot animation, and a ScanCheckRunnable after 10 s, all on
 * handler4. pickNearestDevice takes the strongest RSSI from devices, stores its name and address
 * and runs BindCheckTask, or scans again when devices is empty. startBind closes this screen and
 * opens BongBindActivity with those extras.
 */
package com.dalrerel.bong.active;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.BleDevice;

import java.util.ArrayList;

/**
 * Bong扫描界面
 */
public class BongScanActivity extends BaseSupportActivity {
    /**
     * 搜索圈圈
     */
    LinearLayout dotProgress;
    /**
     * 搜索文字
     */
    TextView infoText;
    /**
     * 被搜索到的设备名字
     */
    String name;
    /**
     * 被搜索到的设备 Address
     */
    String address;
    /**
     * Carries dotRunnable and each ScanCheckRunnable, so one removeCallbacksAndMessages(null)
     * cancels both.
     */
    protected Handler handler4 = new Handler();
    /**
     * 已扫描到 bong
     */
    protected ArrayList<BleDevice> devices = new ArrayList<BleDevice>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bong_bind);
        dotProgress = (LinearLayout) findViewById(R.id.dot_progress);
        infoText = (TextView) findViewById(R.id.tv_info);
        titleView.setText(R.string.bong_bind);
        // 点击进入搜索界面，弹窗
        if (!isFinishing()) {
            DialogUtils
                    .createDialogBuilderFromRes(activity, 0, R.string.ready_active_bong)
                    .setOnCancelListener(new ScanCancelListener(this))
                    .setPositiveButton(getResources().getString(R.string.start_active), new ScanRetryDialogListener(this))
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setScanning(false);
    }

    /**
     * Does not call super. It reports RESULT_CANCELED and finishes directly.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    boolean scanning = false;

    /**
     * 开始或停止扫描
     *
     * @param enable
     */
    protected final void setScanning(boolean enable) {
        if (enable) {
            // Each enable posts dotRunnable and a fresh 10 s ScanCheckRunnable, even when a scan
            // is already running.
            handler4.post(dotRunnable);
            devices.clear();
            if (!scanning) {
                sdk.appHelper.gatt.startScan(scanCallback);
                scanning = true;
            }
            handler4.postDelayed(new ScanCheckRunnable(this), 10000L);
        } else {
            // Drops every pending runnable on handler4, including the 10 s check, so a stopped
            // scan triggers no later check.
            handler4.removeCallbacksAndMessages(null);
            if (scanning) {
                initTopBar();
                sdk.appHelper.gatt.stopScan(scanCallback);
                scanning = false;
            }
        }
    }

    BluetoothAdapter.LeScanCallback scanCallback = new ScanResultCallback(this);
    /**
     * Message resource for showScanResultDialog, set to bong_not_find by pickNearestDevice.
     */
    int notFoundMsgRes;
    boolean found = false;

    int dotIndex = 0;
    Runnable dotRunnable = new ScanTickRunnable(this);

    final void initTopBar() {
        handler4.removeCallbacks(dotRunnable);
    }

    void showScanResultDialog(String title) {
        setScanning(false);
        if (!isFinishing()) {
            DialogUtils.createDialogBuilder(activity, title, getString(notFoundMsgRes))
                    .setPositiveButton(R.string.sure, new DialogConfirmListener(this))
                    .setNegativeButton(R.string.cancel, new ScanRetryListener(this)).show();
        }
    }

    /**
     * 取信号最强的设备并检查，没有设备时继续扫描
     */
    void pickNearestDevice() {
        found = false;
        notFoundMsgRes = R.string.bong_not_find;
        // With rssi -80, -60, -70 the loop keeps -60. Ties keep the earlier list entry.
        if (devices != null && devices.size() > 0) {
            BleDevice nearest = devices.get(0);
            int maxRssi = nearest.rssi;
            for (BleDevice device : devices) {
                if (device.rssi > maxRssi) {
                    maxRssi = device.rssi;
                    nearest = device;
                }
            }
            infoText.setText("找到设备：" + nearest.name + "\n" + nearest.address);
            address = nearest.address;
            name = nearest.name;
            // A missing name becomes "" so it is not shown as null and is passed as an empty
            // extra.
            if (name == null) {
                name = "";
            }
            new BindCheckTask(this).execute();
        } else {
            // Nothing found restarts scanning, which schedules another 10 s check.
            setScanning(true);
        }
    }

    /**
     * This screen finishes first, and its onDestroy stops scanning before BongBindActivity takes
     * over.
     */
    void startBind() {
        finish();
        Intent intent = new Intent(this, BongBindActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("address", address);
        startActivity(intent);
    }

    /**
     * 点点动画前进一格
     */
    void nextDot() {
        ((ImageView) dotProgress.getChildAt(dotIndex++)).setImageResource(R.drawable.dot_gray);
        // The dot index wraps from 5 back to 0, so five dots cycle.
        if (dotIndex == 5) {
            dotIndex = 0;
        }
        ((ImageView) dotProgress.getChildAt(dotIndex)).setImageResource(R.drawable.dot_focuse);
    }
}
