/*
 * Settings screen for GPS recording that keeps five rows in sync with a mode code stored under
 * "bong_gps_setting": 0 closed, 1 open, 2 open after three hours, 3 open when charging, 4
 * foreground open. Modes 1 and 4 post an LbsEvent at once and persist the mode. The delayed,
 * charging and close choices go through a confirm dialog that carries a runnable. LbsReceiver
 * reads the same preference to decide which broadcasts start location work.
 */
package com.dalrerel.bong.gps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrerel.bong.gps.services.LbsEvent;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.BongSdk;

/**
 * 里程记录设置类
 *
 */
public class GpsRecordSettingActivity extends BaseSupportActivity {
    private static final String TAG = GpsRecordSettingActivity.class.getSimpleName();

    private GpsSelectLine foregroundOpenLine;
    private GpsSelectLine openLine;
    private GpsSelectLine openAfter3HourLine;
    private GpsSelectLine openWhenChargeLine;
    private GpsSelectLine closeLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GpsResources.LayoutIds.activity_gps_setting);
        setTopBarTitle(GpsResources.StringIds.gps_record_setting_title);
        foregroundOpenLine = (GpsSelectLine) findViewById(GpsResources.ViewIds.ll_gps_foreground_open);
        openLine = (GpsSelectLine) findViewById(GpsResources.ViewIds.ll_gps_open);
        closeLine = (GpsSelectLine) findViewById(GpsResources.ViewIds.ll_gps_close);
        openWhenChargeLine = (GpsSelectLine) findViewById(GpsResources.ViewIds.ll_gps_open_when_charge);
        openAfter3HourLine = (GpsSelectLine) findViewById(GpsResources.ViewIds.ll_gps_open_after_3_hour);
        // Restores the saved mode, defaulting to 0 (closed) on first use, and writes it back
        // through selectMode.
        int lastMode = sdk.preferences.getInt("bong_gps_setting", 0);
        selectMode(lastMode);
        findViewById(GpsResources.ViewIds.xxxxxx_btn_yes).setOnLongClickListener(new WatchDataLongClickListener(this));
    }

    /**
     * 查看原始GPS数据
     */
    public void onWatchGpsData(View view) {
        startActivity(new Intent(this, OriginDataActivity.class));
    }

    /**
     * 前台开启
     */
    public void onGpsForegroundOpenClicked(View view) {
        BongSdk.getInstance().deviceHelper.post(new LbsEvent(LbsEvent.EventType.FOREGROUND_OPEN));
        selectMode(4);
    }

    /**
     * 开启GPS读取
     */
    public void onGpsOpenClicked(View view) {
        BongSdk.getInstance().deviceHelper.post(new LbsEvent(LbsEvent.EventType.OPEN));
        selectMode(1);
    }

    /**
     * 三小时后开启
     */
    public void onGpsOpenAfter3Hour(View view) {
        // This handler itself neither posts an event nor calls selectMode; that is left to the
        // runnable passed to the dialog.
        DialogUtils.showConfirmDialog(
            this,
            getString(GpsResources.StringIds.gps_record_tip_title),
            getString(GpsResources.StringIds.gps_record_after_open_tip),
            new Delay3HourRunnable(this)
        );
    }

    /**
     * 充电时开启
     */
    public void onGpsChargeClicked(View view) {
        // While the device is already charging, only a toast is added; the confirm dialog is shown
        // in either case.
        if (sdk.isCharging()) {
            // 如果当前正在充电。直接给提示
            dataStore.showToast(GpsResources.StringIds.gps_record_charging_tip);
        }
        DialogUtils.showConfirmDialog(
            this,
            getString(GpsResources.StringIds.gps_record_tip_title),
            getString(GpsResources.StringIds.gps_record_charge_open_tip),
            new CloseRunnable(this)
        );
    }

    /**
     * 关闭GPS读取
     */
    public void onGpsClosedClicked(View view) {
        DialogUtils.showConfirmDialog(
            this,
            getString(GpsResources.StringIds.gps_record_tip_title),
            getString(GpsResources.StringIds.gps_record_close_tip),
            new CloseNowRunnable(this)
        );
    }

    // ----------------------------- selector --------------------------------------

    final void selectMode(int mode) {
        foregroundOpenLine.setLineSelected(mode == 4);
        openLine.setLineSelected(mode == 1);
        closeLine.setLineSelected(mode == 0);
        openWhenChargeLine.setLineSelected(mode == 3);
        openAfter3HourLine.setLineSelected(mode == 2);
        // Because the mode is saved here, every selection rewrites the preference, including the
        // one restored in onCreate.
        sdk.preferences.putInt("bong_gps_setting", mode);
    }


}
