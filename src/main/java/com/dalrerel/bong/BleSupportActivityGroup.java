/*
 * Keeps a sync status header at the top of the content view and ties the activity lifecycle to
 * device listening. onCreate adds the header and asks the user to turn Bluetooth on. onStart, or a
 * successful enable result, starts touch listening, or for isBongXOrXX users sends the sync
 * command; onStop detaches the touch listener again. The sdk.running flag mirrors whether the
 * activity is started, and subclasses decide through isHomeTab whether device touches are
 * consumed.
 */
package com.dalrerel.bong;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bong.firmware.BongConnector;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.BaseSupportActivityGroup;
import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.yeskey.YeskeyListener;
import com.dalrerel.sdk.service.BongDaemonService;
import com.dalrerel.sdk.support.BongCommands;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BleSupportActivityGroup extends BaseSupportActivityGroup {
    static final String LOG_TAG = BleSupportActivityGroup.class.getSimpleName();
    TextView syncTitleView;
    ViewGroup syncHeader;
    Dialog bongDialog;
    int syncCount = 0;
    SyncListener syncTask;
    private BluetoothAdapter bluetoothAdapter;
    private SmoothProgressBar syncProgressBar;
    com.litesuits.common.a.e_2 rawDataCache = new com.litesuits.common.a.e_2();

    List<BongData> bongDataList = new ArrayList<BongData>();

    private ViewGroup syncContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // syncHeader is null on a fresh instance, so this runs once per activity object;
        // showSyncDialog repeats the same setup later if the header was lost.
        if (null == syncHeader) {
            // 添加同步提示头部
            syncContainer = (ViewGroup) findViewById(android.R.id.content);
            getLayoutInflater().inflate(R.layout.bong_sync_header, syncContainer, true);
            this.syncHeader = (ViewGroup) syncContainer.findViewById(R.id.syncHeader);
            syncTitleView = (TextView) syncHeader.findViewById(R.id.syncTitle);
            syncProgressBar = (SmoothProgressBar) syncHeader.findViewById(R.id.syncProgressBar);
            // init progress bar params
            syncProgressBar.setIndeterminate(true);
            syncProgressBar.setSmoothProgressDrawableSectionsCount(6);
            syncProgressBar.setSmoothProgressDrawableSeparatorLength(10);
            ShapeDrawable d = new ShapeDrawable();
            d.setShape(new RectShape());
            d.getPaint().setColor(getResources().getColor(R.color.sleep));
            ClipDrawable ds = new ClipDrawable(d, Gravity.CENTER, ClipDrawable
                    .HORIZONTAL);
            syncProgressBar.setProgressDrawable(ds);
        }
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth gets a null adapter and skips the request; onStart then
        // reports that BLE is unsupported.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 is not checked in onActivityResult, which acts on any RESULT_OK.
            startActivityForResult(enableIntent, 1);
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
    }

    /**
     * Decides whether device touches are consumed; ScanResultHandler returns this value for every
     * touch type.
     */
    public abstract boolean isHomeTab();

    /**
     * 此时页面可见，添加BLE监听
     */
    @Override
    protected void onStart() {
        super.onStart();
        showSyncDialog();
        // Set before the Bluetooth checks, so it is true even when listening cannot start; onStop
        // clears it.
        sdk.running = true;
        if (bluetoothAdapter == null) {
            dataStore.show(R.string.ble_no_support);
        } else if (bluetoothAdapter.isEnabled()) {
            // When Bluetooth is off, listening waits for the enable result that onActivityResult
            // handles.
            startBleScan();
        }
    }



    @Override
    protected void onStop() {
        super.onStop();
        sdk.running = false;
        // Mirrors startBleScan: only isBongII users had a touch listener to remove, and
        // StopUpdateTask is posted 200 ms later through handler.
        if (sdk.user.isBongII()) {
            BongDaemonService.setTouchListener(null);
            handler.postDelayed(new StopUpdateTask(this), 200);
        }
    }

    /**
     * 打开蓝牙后开始监听
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 判断resultCode为OK则表示蓝牙打开成功，否则蓝牙未被打开
        if (resultCode == RESULT_OK) {
            // isBongXOrXX users sync right away through a command; all others start touch
            // listening instead.
            if (sdk.user.isBongXOrXX()) {
                com.litesuits.android.b.a_2.b(LOG_TAG, "sync onActivityResult");
                com.litesuits.android.b.a_2.b(LOG_TAG, "syncIfisBongX");
                if (sdk.user.isBongXOrXX() && BongSdk.isSyncAllowed()) {
                    syncHeader.setVisibility(View.VISIBLE);
                    final int width = sdk.displayMetrics.widthPixels;
                    syncTitleView.setText(getString(R.string.tips_sync_connecting));
                    syncCount = 0;
                    // The bar starts at 30% of the screen width, for example 324 px on a 1080 px
                    // wide screen.
                    setSyncBarWidth((int) (width * 0.3f));
                    // Per BaseCommand's parameter order, BleSessionCallback is the
                    // CompleteListener and ConnectFailCallback sits in the ProgressListener slot,
                    // so it runs whenever the command's notifyProgress is called; an empty or
                    // non-hex syncCommand makes the constructor throw.
                    sdk.sendCommand(new BaseCommand(BongCommands.syncCommand(), new BleSessionCallback(this, width), new
                            ConnectFailCallback(this)));
                }
            } else {
                startBleScan();
            }
        }
    }

    /**
     * 开始BLE监听
     */
    private void startBleScan() {
        // Only isBongII users register a touch listener; for other users the call does nothing.
        if (sdk.user.isBongII()) {
            YeskeyListener l = this.scanCallback;
            BongDaemonService.setTouchListener(l);
            handler.postDelayed(new StartUpdateTask(this), 200);
        }
    }

    /**
     * Created with the instance, so the same handler is registered on every start.
     */
    private YeskeyListener scanCallback = new ScanResultHandler(this);

    /**
     * Reads a Bong II's firmware version before its first touch sync: stops the daemon's Yes-key
     * scan, then BongConnector reads the version; BongIIFirmwareVersionCallback stores it and starts
     * the scan again.
     */
    final void readFirmwareVersion() {
        sdk.deviceHelper.post("stop_must");
        new BongConnector().readFirmwareVersion(this, new BongIIFirmwareVersionCallback(this));
    }

    /* ********************* bong dialog ********************* */
    void setSyncBarWidth(int width) {
        ViewGroup.LayoutParams params = syncProgressBar.getLayoutParams();
        params.width = width;
        syncProgressBar.setLayoutParams(params);
    }

    final void showSyncDialog() {
        // Built on the first call only and reused afterwards.
        if (bongDialog == null) {
            // init
            View bongView = getLayoutInflater().inflate(R.layout.bong_yes, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            if (bongView != null) {
                builder.setView(bongView);
            }
            bongDialog = builder.create();
            bongDialog.setCancelable(true);
            bongDialog.setCanceledOnTouchOutside(true);

        }

        // Same setup as onCreate; runs if the header was not added there or was dropped since (a
        // subclass's setContentView after onCreate clears the content view).
        if (null == syncHeader || syncHeader.getParent() == null) {
            // 添加同步提示头部
            syncContainer = (ViewGroup) findViewById(android.R.id.content);
            getLayoutInflater().inflate(R.layout.bong_sync_header, syncContainer, true);
            this.syncHeader = (ViewGroup) syncContainer.findViewById(R.id.syncHeader);
            syncTitleView = (TextView) syncHeader.findViewById(R.id.syncTitle);
            syncProgressBar = (SmoothProgressBar) syncHeader.findViewById(R.id.syncProgressBar);
            // init progress bar params
            syncProgressBar.setIndeterminate(true);
            syncProgressBar.setSmoothProgressDrawableSectionsCount(6);
            syncProgressBar.setSmoothProgressDrawableSeparatorLength(10);
            ShapeDrawable d = new ShapeDrawable();
            d.setShape(new RectShape());
            d.getPaint().setColor(getResources().getColor(R.color.sleep));
            ClipDrawable ds = new ClipDrawable(d, Gravity.CENTER, ClipDrawable
                    .HORIZONTAL);
            syncProgressBar.setProgressDrawable(ds);
        }

        // Created lazily and kept for the life of the activity.
        if (syncTask == null) {
            syncTask = new SyncProgressListener(this);
        }
    }

    /**
     * 上传原始数据
     */
    final synchronized void startUpload() {
        // getAndSet returns the earlier value, so only a caller that finds the flag false starts
        // an upload; while it stays true, further calls just log. The method is also synchronized
        // on the activity.
        if (!sdk.uploadInProgress.getAndSet(true)) {
            this.rawDataCache.a();
            new UploadTask(this).execute();
        } else {
            com.litesuits.android.b.a_2.b(LOG_TAG, "is Uploading RawData...");
        }
    }

}
