/*
 * Binds a second-generation bong (Bong(2)). Creating the activity starts a BLE scan through
 * Bong2ScanCallback, and helper classes built with this activity use foundDevices,
 * findNearestDevice, checkDevice, connectDevice, showConfirm and showLightAgainDialog as their
 * entry points. clickYes stops the scan, builds an snMac string from the bong's year, month and
 * color and the selected device's address, then runs Bong2BindTask. onBindSuccess saves the bong,
 * finishes and opens BongBindSucActivity. The scanning flag keeps startScan and stopScan paired,
 * and the active flag blocks dialogs after destroy.
 */
package com.dalrerel.bong.active;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.Bong;

import java.util.HashMap;

public class Bong2BindActivity extends BaseSupportActivity {
    static final String TAG = Bong2BindActivity.class.getName();
    private ImageView bongImage;
    LinearLayout yeskeyLayout;
    LinearLayout bottomLayout;
    ImageView fingerImage;
    Button noButton;
    Button yesButton;
    TextView oneLineText;
    private TextView twoLineText;

    /**
     * 找到的颈环列表
     */
    protected HashMap<String, ScannedDevice> foundDevices = new HashMap<String, ScannedDevice>();
    /**
     * Tracks whether leScanCallback is registered, so repeated enables start only one scan and
     * disables stop only a running one.
     */
    private boolean scanning = false;
    protected Handler handler2 = new Handler();
    protected HashMap<String, ScannedDevice> oldDevices = new HashMap<String, ScannedDevice>();
    /**
     * 当前被选中需要绑定的设备
     */
    ScannedDevice selectedDevice;
    /**
     * 绑定弹出框
     */
    ProgressDialog bindingDialog;

    /**
     * 扫描回调
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new Bong2ScanCallback(this);
    Bong bong = new Bong(2);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bong2_bind);
        setTopBarTitle(R.string.bong_bind);
        bongImage = (ImageView) findViewById(R.id.bong2);
        yeskeyLayout = (LinearLayout) findViewById(R.id.mLlYeskey);
        bottomLayout = (LinearLayout) findViewById(R.id.mLlBottom);
        fingerImage = (ImageView) findViewById(R.id.hand_finger);
        noButton = (Button) findViewById(R.id.noButton);
        yesButton = (Button) findViewById(R.id.yesButton);
        oneLineText = (TextView) findViewById(R.id.one_line);
        twoLineText = (TextView) findViewById(R.id.two_line);
        setScanEnabled(true);

    }

    /**
     * Set back to true by clickNo and by findNearestDevice when nothing has been found.
     */
    boolean firstScan = true;
    /**
     * Cleared in onDestroy and checked by showLightAgainDialog, so no dialog opens for a destroyed
     * screen.
     */
    boolean active = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
        // Stops the scan so leScanCallback, built with this activity, no longer receives results
        // after destroy.
        setScanEnabled(false);
        if (bindingDialog != null) {
            bindingDialog.dismiss();
        }
    }

    final class ScannedDevice {
        public BluetoothDevice device;
        public int rssi;

        ScannedDevice(BluetoothDevice _device) {
            device = _device;
        }
    }

    /**
     * Rejecting the candidate hides the confirm area and restarts scanning, which also empties
     * foundDevices.
     */
    public void clickNo(View view) {
        oneLineText.setText(R.string.touch_yeskey);
        bottomLayout.setVisibility(View.GONE);
        firstScan = true;
        setScanEnabled(true);
    }

    public void clickYes(View view) {
        setScanEnabled(false);

        final Bong2BindActivity.ScannedDevice selected = selectedDevice;
        bindingDialog = ProgressDialog.show(activity, null, getString(R.string.bong_binding));
        yesButton.setEnabled(false);
        noButton.setEnabled(false);

        int color = bong.getColor();
        int year = bong.getYear();
        int month = bong.getMonth();

        // Year, month and color are each padded to two digits when 0–9. For example year 5, month
        // 11, color 3 and address AA:BB:CC:DD:EE:FF give "02051103AABBCCDDEEFF".
        String snMac = "02"
                + (year > 9 ? year : "0" + year)
                + (month > 9 ? month : "0" + month)
                + (color > 9 ? color : "0" + color)
                + selected.device.getAddress().replace(":", "");
        com.litesuits.android.b.a_2.c(TAG, "绑定snMac：" + snMac);
        Bong2BindTask task = new Bong2BindTask(this, snMac);
        task.execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        yeskeyLayout.setVisibility(View.INVISIBLE);
        fingerImage.setVisibility(View.INVISIBLE);
        // Slides bongImage from 30% of its own width to the right back to its place over 400 ms.
        // fillAfter keeps it at the end position.
        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.3f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(400);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new FadeInListener(Bong2BindActivity.this));
        bongImage.startAnimation(translateAnimation);

    }

    /**
     * Enabling always empties foundDevices, even when a scan is already running, so candidates are
     * collected afresh.
     */
    final void setScanEnabled(boolean enabled) {
        if (enabled) {
            foundDevices.clear();
            if (!scanning) {
                sdk.appHelper.gatt.startScan(leScanCallback);
                scanning = true;
            }
        } else {
            if (scanning) {
                sdk.appHelper.gatt.stopScan(leScanCallback);
                scanning = false;
            }
        }
    }

    /**
     * Runs CheckBound2Task with both the address and the scanned device.
     */
    void checkDevice(ScannedDevice scannedDevice) {
        String address = scannedDevice.device.getAddress();
        new CheckBound2Task(this, address, scannedDevice).execute();
    }

    /**
     * The scan is stopped before connectAndSync so no new results change the device lists while
     * connecting.
     */
    void connectDevice(ScannedDevice scannedDevice) {
        setScanEnabled(false);
        sdk.appHelper.connectAndSync(scannedDevice.device, new Bong2FirmwareFlow(this, scannedDevice));
    }

    /**
     * Shows nothing once onDestroy has run or the activity is finishing.
     */
    void showLightAgainDialog(ScannedDevice scannedDevice) {
        if (active && !isFinishing()) {
            Dialog dialog = DialogUtils.createDialogBuilder(activity, scannedDevice.device.getAddress(),
                    getResources().getString(R.string.bong2_light_again))
                    .setPositiveButton(getResources().getString(R.string.yeskey_touched),
                            new Bong2RetryDialogListener(this, scannedDevice))
                    .show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * 取信号最强的设备，没有设备时返回 null
     */
    ScannedDevice findNearestDevice() {
        ScannedDevice nearest;
        if (foundDevices.size() > 0) {
            nearest = foundDevices.get(0);
            int maxRssi = -128;
            if (nearest != null) {
                maxRssi = nearest.rssi;
            }
            // A strictly greater test keeps the first maximum met on ties. For rssi -70, -55, -55
            // the first -55 visited in HashMap order is kept.
            for (ScannedDevice device : foundDevices.values()) {
                if (device != null && device.rssi > maxRssi) {
                    maxRssi = device.rssi;
                    nearest = device;
                }
            }
            com.litesuits.android.b.a_2.c(TAG,
                    " 寻找到最近的bong：" + nearest.device.getAddress() + " rssi: " + nearest.rssi);
        } else {
            firstScan = true;
            nearest = null;
        }
        return nearest;
    }

    void showConfirm() {
        oneLineText.setText(R.string.yeskey_light);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Name and address come from selectedDevice, and the bong is saved before finish and
     * onBongChanged.
     */
    void onBindSuccess() {
        bong.setName(selectedDevice.device.getName());
        bong.setMac(selectedDevice.device.getAddress());
        sdk.saveBong(bong);
        setResult(RESULT_OK);
        finish();
        sdk.onBongChanged();
        startActivity(new Intent(activity, BongBindSucActivity.class));
    }
}
