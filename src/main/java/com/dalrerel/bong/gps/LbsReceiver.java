/*
 * Turns system and alarm broadcasts into location and Bluetooth actions, but only while the user
 * is logged in. It picks a branch from the action and the GPS mode saved by
 * GpsRecordSettingActivity.
 */
package com.dalrerel.bong.gps;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dalrerel.bong.gps.services.LbsBaiDuService;
import com.dalrerel.bong.gps.services.LbsEvent;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.b.a_2;

/**
 * 广播接收器（接收广播，发送事件）
 */
public class LbsReceiver extends BroadcastReceiver {
    private String tag = LbsReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        // 收到广播
        try {
            // Logging is wrapped so that a failure here cannot stop the handling below.
            a_2.c(tag, "收到广播：" + intent.getAction());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (BongSdk.getInstance().user.isLogin()) {
            String action = intent.getAction();
            // 获取当前GPS状态
            int mode = BongSdk.getInstance().preferences.getInt("bong_gps_setting", 0);
            // The branches are exclusive and checked in order; a power-connected broadcast in any
            // mode other than 3 falls through to the later tests and matches none of them. With
            // mode 3 and the device charging, OPEN is posted and the mode becomes 1, so this
            // branch fires once.
            if (action.equals(Intent.ACTION_POWER_CONNECTED) && mode == 3) {
                // 设置中，充电时开启GPS，此时发送开启事件
                if (BongSdk.getInstance().isCharging()) {
                    // 当前正在充电时
                    BongSdk.getInstance().deviceHelper.post(new LbsEvent(LbsEvent.EventType.OPEN));
                    // 充电时开启 变成常开
                    BongSdk.getInstance().preferences.putInt("bong_gps_setting", 1);
                }
            } else if ((mode == 1 || mode == 4)
                    && (action.equals(Intent.ACTION_BOOT_COMPLETED) || action.equals(ConnectivityManager.CONNECTIVITY_ACTION))) {
                // 手机重启时，网络状态发生改变时，启动百度LBS定位服务
                Intent gpsService = new Intent(BongSdk.getInstance().context, LbsBaiDuService.class);
                // Boot and connectivity broadcasts restart the location service only in modes 1
                // and 4. For example, after charging has promoted mode 3 to 1, the next
                // connectivity change starts it.
                BongSdk.getInstance().context.startService(gpsService);
            } else if ((mode == 1 || mode == 4) && action.equals("cn.bong.alarm_lbs")) {
                // 闹钟触发
                BongSdk.getInstance().deviceHelper.post(new LbsEvent(LbsEvent.EventType.REQUEST_LOCATION));
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Bluetooth changes are handled whatever the GPS mode; a missing state extra reads
                // as ERROR and hits no case.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_OFF:
                        // Clears the running flag before closing the device connection; STATE_ON
                        // below reverses this by setting the flag again and reconnecting.
                        BongSdk.getInstance().setRunning(false);
                        BongSdk.getInstance().closeBong();
                        a_2.c(tag, "Bluetooth off");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        a_2.c(tag, "Turning Bluetooth off...");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        BongSdk.getInstance().setRunning(true);
                        BongSdk.getInstance().sureConnectToBongX();
                        a_2.c(tag, "Bluetooth on");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        a_2.c(tag, "Turning Bluetooth on...");
                        break;
                }
            }

        }
    }
}
