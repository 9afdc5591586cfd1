/*
 * Initializes app-wide state when the process starts. onCreate sets the static instance, builds
 * the shared BongSdk and fills its unit strings and chart x-coordinates from resources and screen
 * width. It then starts the daemon and location services, push, the chat command receiver and
 * crash reporting. getInstance and stopBongSdk read static fields that exist only after onCreate
 * has run, so other code must not call them earlier. refresh re-enables push when the app is
 * reached through Refreshable.
 */
package com.dalrerel.bong.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.dalrerel.ble.util.BleLog;
import com.dalrerel.bong.R;
import com.dalrerel.bong.gps.services.LbsBaiDuService;
import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.EMChatCMDReceiver;
import com.dalrerel.sdk.sdk.Refreshable;
import com.dalrerel.sdk.sdk.endpoints.EnvConfig;
import com.dalrerel.sdk.service.BongDaemonService;
import com.dalrerel.social.im.ImUserCache;
import com.igexin.sdk.PushManager;
import com.litesuits.android.b.a_2;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.a.f;
import com.umeng.socialize.utils.h;

import java.security.PublicKey;

public class BongApp extends Application implements Refreshable {

    private static final String TAG = BongApp.class.getSimpleName();
    /**
     * Shared chat user cache; it is created with the class but is only usable after init(this) in
     * onCreate.
     */
    public static ImUserCache   imManager = new ImUserCache();
    private static BongApp      instance;
    /**
     * Built in onCreate; stopBongSdk dereferences it, so calling that method before onCreate
     * throws NullPointerException.
     */
    private static BongSdk      sdk;
    /**
     * Kept per instance so that onCreate reuses an existing receiver instead of creating a second
     * one.
     */
    private        EMChatCMDReceiver cmdReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // host
        EnvConfig.setEnvironment(EnvConfig.currentEnvironment);
        EnvConfig.markUninitialized();

        h.a = false;

        EnvConfig.testMode = false;
        a_2.a = false;
        BleLog.enabled = false;
        a_2.a = EnvConfig.testMode;
        // ---------------------------------- SDK Get Ready -------------------------------

        sdk = new BongSdk(this);
        PublicKey publicKey = sdk.publicKey;
        sdk.bongHelper = this;
        BongSdk.initImageLoader();

        // 获取环信通讯实例以后，初始化配置
        imManager.init(this);
        // 设置自定义消息行为提示语，这个控制权在我们这边
        EMChatManager.getInstance().getChatOptions().setNotifyText(new ChatNotifyListener(this));

        // init your sdk config...
        int min = getResources().getDimensionPixelSize(R.dimen.session_min_height);
        int btn = getResources().getDimensionPixelSize(R.dimen.session_btn_width);
        sdk.sessionMinHeight = min;
        a_2.c(BongSdk.TAG, "每个曲线关键点之间的距离(Y轴)最少: " + min + ", 中按钮宽度：" + btn);
        sdk.unitCalories = sdk.context.getResources().getString(
                sdk.useCalories ? ResourceIds.StringRes.unit_calories : ResourceIds.StringRes.unit_kcal);
        sdk.unitSpeed = sdk.context.getResources().getString(ResourceIds.StringRes.unit_speed);
        sdk.unitKm = sdk.context.getResources().getString(ResourceIds.StringRes.unit_km);
        sdk.unitMeter = sdk.context.getResources().getString(ResourceIds.StringRes.unit_meter);
        // Positions are fractions of screen width: half the centre button's width divided by the
        // width, e.g. 120 px on 1080 px gives about 0.0556.
        sdk.curveStartX = btn * 0.5 / sdk.displayMetrics.widthPixels;
        a_2.c(BongSdk.TAG, "实际出发点: " + sdk.curveStartX);
        // The converge and origin points come from the unshifted start; only afterwards is
        // curveStartX moved right by 0.05. With 0.0556 the converge point is 0.0356, the origin
        // span runs 0.0556 to 0.1056 and the curve starts at 0.1056.
        sdk.curveConvergeX = sdk.curveStartX - 0.02;
        sdk.curveOriginX = sdk.curveStartX;
        sdk.curveOriginEndX = sdk.curveOriginX + 0.05;
        sdk.curveStartX += 0.05;
        // the remaining x range is split into six equal steps
        double step = (sdk.curveEndX - sdk.curveStartX) / 6.0;
        // With a start of 0.1056 and an end of 0.7056 the step is 0.1, placing the extremes at
        // 0.2556 (one and a half steps), 0.3056, 0.4056 for both X3 and X4, 0.5056, 0.6056 and the
        // end itself.
        sdk.extremeX1 = sdk.curveStartX + 1.5 * step * 1.0;
        sdk.extremeX2 = sdk.curveStartX + 2.0 * step;
        sdk.extremeX4 = sdk.extremeX3 = sdk.curveStartX + 3.0 * step;
        sdk.extremeX5 = sdk.curveStartX + 4.0 * step;
        sdk.extremeX6 = step * 5.0 + sdk.curveStartX;
        sdk.extremeX7 = sdk.curveEndX;
        a_2.c(BongSdk.TAG,
                "曲线x轴范围 Vela[" + sdk.curveStartX + " ~ " + sdk.curveEndX + "], 收敛点: " + sdk.curveConvergeX
                + ", 各极值范围 [" + sdk.extremeX1 + " , " + sdk.extremeX2 + " , " + sdk.extremeX3 + " , "
                + sdk.extremeX5 + " , " + sdk.extremeX6 + " , " + sdk.extremeX7 + " ] ");

        startService(new Intent(this, BongDaemonService.class));

        // init push module
        PushManager.getInstance().initialize(BongApp.getInstance().getApplicationContext());
        // start gps service
        BongApp.getInstance().startLbsService();

        // 注册环信广播
        if (cmdReceiver == null) {
            cmdReceiver = new EMChatCMDReceiver();
        }
        EMChatCMDReceiver receiver = cmdReceiver;
        Context applicationContext = getApplicationContext();
        HiMessageHandler handler = new HiMessageHandler(this);
        try {
            // The receiver hands each command message to this handler, which rebroadcasts it
            // locally.
            receiver.sender = handler;
            IntentFilter filter = new IntentFilter();
            filter.addAction(EMChatManager.getInstance().getCmdMessageBroadcastAction());
            // For ordered broadcasts, maximum priority puts this receiver ahead of others
            // listening for the chat command action.
            filter.setPriority(Integer.MAX_VALUE);
            applicationContext.registerReceiver(receiver, filter);
        } catch (Exception e) {
            // Registration errors are printed and ignored so the remaining startup steps still
            // run.
            e.printStackTrace();
        }

        EMChat.getInstance().setAppInited();

        f.a();
        // ---------------------------------- FINISH -------------------------------------------
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppVersion("3.0.5.0");
        strategy.setAppReportDelay(100000L);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }


    /**
     * Returns null until onCreate has set instance.
     */
    public static BongApp getInstance() {
        return instance;
    }

    /**
     * Always reports true; it does not check whether syncing actually stopped.
     */
    public static boolean stopBongSdk() {
        sdk.appHelper.stopSync();
        return true;
    }

    public final void startLbsService() {
        a_2.a(TAG, "Starting lbsservice... ");
        Intent lbsService = new Intent(this, LbsBaiDuService.class);
        startService(lbsService);
    }

    /**
     * Initializes push with this context before turning it on, repeating the setup done in
     * onCreate.
     */
    @Override public final void refresh() {
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().turnOnPush(this);
    }
}
