/*
 * Builds the settings screen for the signed-in user and keeps it current. onCreate binds the views
 * and restores the theme radio buttons and icons. It also sets the three switch states and
 * attaches listeners, all from the shared sdk object. onResume re-reads what can change while
 * another screen is open: the name and bind label, the firmware badge, the battery display and
 * which entries are visible. Most public click handlers open another activity; clickAvatar,
 * clickActPoint and clickBindBong use request codes 3, 2 and 4. onActivityResult maps those codes,
 * plus 5, back to the matching refresh method. Helper listener and task classes receive this
 * activity as their constructor argument.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrerel.bong.BongUpdater;
import com.dalrerel.bong.R;
import com.dalrerel.bong.active.BongChoiceActivity;
import com.dalrerel.bong.gps.GpsRecordSettingActivity;
import com.dalrerel.bong.guider.GuiderActivity;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.bong.web.BongWebActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.SensorInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.EnvConfig;
import com.litesuits.android.a.o;
import com.litesuits.android.b.a_2;

import java.util.concurrent.TimeUnit;

/**
 * 设置
 */
public class SettingActivity extends BaseSupportActivity implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Passed as the first argument of every a_2 call in this class and used as the prefix of the
     * onResume message.
     */
    static final String tag = SettingActivity.class.getSimpleName();
    ImageView backgroundView;
    ImageView avatarView;
    private TextView batteryText;
    TextView actPointText;
    private ScrollView scrollView;
    private View batteryLayout;
    private View batteryView;
    private RelativeLayout lightClockLayout;
    private RelativeLayout bluetoothLayout;
    /**
     * Holds the updater made by the latest startFirmwareUpdate call; it is null until an update is
     * first started, and each call replaces it.
     */
    BongUpdater bongUpdater;
    private RelativeLayout bongCheckLayout;
    private RelativeLayout gpsSettingLayout;
    private RelativeLayout appLockLayout;
    private TextView bindText;
    private TextView nameText;
    private RadioButton whiteRadio;
    private RadioButton blackRadio;

    /**
     * Badge whose visibility is changed only by updateFirmwareBadge.
     */
    private View redCornerView;
    private View maskTopView;
    private View maskBottomView;

    /**
     * Their initial states come from sdk.enabled, sdk.notWifiWarnOpen and the QQ session validity,
     * in that order.
     */
    private BongSwitchButton onlyPullSyncSwitch;
    private BongSwitchButton wifiWarnSwitch;
    private BongSwitchButton qqHealthSwitch;

    private TextView qqHealthText;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_settings);

        backgroundView = (ImageView) findViewById(R.id.mIvBackground);
        batteryLayout = findViewById(R.id.mLlBatBong1);
        batteryView = findViewById(R.id.mViewBattery);

        avatarView = (ImageView) findViewById(R.id.mIvAvatar);
        batteryText = (TextView) findViewById(R.id.mTvBatBong2);
        nameText = (TextView) findViewById(R.id.mEtName);
        actPointText = (TextView) findViewById(R.id.mTvActPoint);
        bindText = (TextView) findViewById(R.id.mTvBind);
        whiteRadio = (RadioButton) findViewById(R.id.mRbWhite);
        blackRadio = (RadioButton) findViewById(R.id.mRbBlack);
        redCornerView = findViewById(R.id.mIvUpRedConner);
        maskTopView = findViewById(R.id.viewMaskTop);
        maskBottomView = findViewById(R.id.viewMaskBottom);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        lightClockLayout = (RelativeLayout) findViewById(R.id.lightClockSetting);
        bluetoothLayout = (RelativeLayout) findViewById(R.id.openBluetooth);
        bongCheckLayout = (RelativeLayout) findViewById(R.id.rl_check_bong);
        gpsSettingLayout = (RelativeLayout) findViewById(R.id.gpsSetting);
        appLockLayout = (RelativeLayout) findViewById(R.id.appLock);
        // 初始化主题
        if (sdk.getTheme().isBlack()) {
            blackRadio.setChecked(true);
        } else {
            whiteRadio.setChecked(true);
        }
        // Both listeners are attached only after the saved theme has been restored with
        // setChecked, so that restore does not reach onCheckedChanged and switch the theme again.
        blackRadio.setOnCheckedChangeListener(this);
        whiteRadio.setOnCheckedChangeListener(this);
        a_2.b(tag, sdk.user);
        // Users without an avatar colour get a transparent frame behind the avatar instead of the
        // layout's background.
        if (!sdk.user.hasColor()) {
            findViewById(R.id.mFlAvatar).setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        // onResume repeats this same check, so the App lock entry follows EnvConfig.pollingEnabled
        // on every return as well.
        if (EnvConfig.pollingEnabled) {
            appLockLayout.setVisibility(View.VISIBLE);
        } else {
            appLockLayout.setVisibility(View.GONE);
        }
        onlyPullSyncSwitch = (BongSwitchButton) findViewById(R.id.mOnlyPullSyncOpen);
        wifiWarnSwitch = (BongSwitchButton) findViewById(R.id.mWiFiWarnOpen);
        qqHealthSwitch = (BongSwitchButton) findViewById(R.id.mUploadtoQQHealth);
        qqHealthText = (TextView) findViewById(R.id.mTvQQHealth);

        onlyPullSyncSwitch.setChecked(sdk.enabled);
        wifiWarnSwitch.setChecked(sdk.notWifiWarnOpen);
        refreshQqHealth();

        // Listeners are attached only after the initial setChecked calls and refreshQqHealth have
        // run, so none of that setup happens with a listener in place.
        onlyPullSyncSwitch.setOnSwitchChangeListener(new SyncPullRefreshSwitchListener(this));
        qqHealthSwitch.setOnSwitchChangeListener(new QqLoginSwitchListener(this));
        wifiWarnSwitch.setOnSwitchChangeListener(new NotWifiWarnSwitchListener(this));

        setTopBarTitle(R.string.tab_settings);
        loadAvatar();

        // Only the black theme swaps in the _w icon variants; the white theme keeps the icons the
        // layout declares.
        if (sdk.getTheme().isBlack()) {
            ((ImageView) findViewById(R.id.ivAbout)).setImageResource(R.drawable.ic_set_about_w);
            ((ImageView) findViewById(R.id.ivAim)).setImageResource(R.drawable.ic_set_aim_w);
            ((ImageView) findViewById(R.id.ivBind)).setImageResource(R.drawable.ic_set_bind_w);
            ((ImageView) findViewById(R.id.ivBook)).setImageResource(R.drawable.ic_set_book_w);
            ((ImageView) findViewById(R.id.ivClock)).setImageResource(R.drawable.ic_set_clock_w);
            ((ImageView) findViewById(R.id.ivFeed)).setImageResource(R.drawable.ic_set_feed_w);
            ((ImageView) findViewById(R.id.ivGps)).setImageResource(R.drawable.ic_set_gps_w);
            ((ImageView) findViewById(R.id.ivHowGet)).setImageResource(R.drawable.ic_set_howget_w);
            ((ImageView) findViewById(R.id.ivInfo)).setImageResource(R.drawable.ic_set_info_w);
            ((ImageView) findViewById(R.id.ivAim)).setImageResource(R.drawable.ic_set_aim_w);
            ((ImageView) findViewById(R.id.ivBind)).setImageResource(R.drawable.ic_set_bind_w);
            ((ImageView) findViewById(R.id.ivUpdate)).setImageResource(R.drawable.ic_set_update_w);
            ((ImageView) findViewById(R.id.ivVibrate)).setImageResource(R.drawable.ic_set_vc_w);
            ((ImageView) findViewById(R.id.ivAppLock)).setImageResource(R.drawable.ic_set_about_w);
            ((ImageView) findViewById(R.id.ivBluetooth)).setImageResource(R.drawable.ic_drop_sncy_w);
            ((ImageView) findViewById(R.id.ivLogout)).setImageResource(R.drawable.ic_set_logout_w);
            ((ImageView) findViewById(R.id.ivCheckBong)).setImageResource(R.drawable.ic_set_about_w);
            ((ImageView) findViewById(R.id.ivGuider)).setImageResource(R.drawable.ic_set_guider_w);
            ((ImageView) findViewById(R.id.ivSmartClock)).setImageResource(R.drawable.ic_set_modify_w);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton _CompoundButton, boolean bChecked) {
        // Only the button becoming checked calls switchTheme; a call with bChecked false is
        // ignored.
        if (bChecked) {
            BongSdk.switchTheme();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        a_2.c(tag, tag + "   onResume");
        // Both are re-read on every resume so that changes made in the bind, points or firmware
        // screens show here.
        updateBindInfo();
        updateFirmwareBadge();
        // 适配布局
        batteryText.setVisibility(View.GONE);
        // BongII users get a text status from the sensor ADC reading; all other users get a bar
        // whose width follows the battery level.
        if (sdk.user.isBongII()) {// 显示字符
            batteryLayout.setVisibility(View.GONE);
            batteryText.setVisibility(View.VISIBLE);
            SensorInfo deviceInfo = sdk.getSensorInfo();
            a_2.c(tag, "DeviceInfo: " + deviceInfo);
            if (deviceInfo != null) {
                // The reading is compared with the low and normal thresholds from sdk.dynamicData.
                // At or below low shows the low text in red, at or below normal shows normal in
                // green, and anything higher shows full in green. For example, with thresholds 10
                // and 20 a reading of 15 shows normal.
                if (deviceInfo.battey_adc <= sdk.dynamicData.getBattery().getLow()) {
                    batteryText.setText(R.string.battery_low);
                    batteryText.setTextColor(getResources().getColor(R.color.red_battery));
                } else if (deviceInfo.battey_adc <= sdk.dynamicData.getBattery().getNormal()) {
                    batteryText.setText(R.string.battery_normal);
                    batteryText.setTextColor(getResources().getColor(R.color.green_battery));
                } else {
                    batteryText.setText(R.string.battery_full);
                    batteryText.setTextColor(getResources().getColor(R.color.green_battery));
                }
            } else {
                // With no sensor info available the status reads unknown in yellow.
                batteryText.setText(R.string.battery_unknown);
                batteryText.setTextColor(getResources().getColor(R.color.yellow_battery));
            }
        } else {// 显示实体
            batteryLayout.setVisibility(View.VISIBLE);
            batteryText.setVisibility(View.GONE);
            // 获取电池电量
            int battery = sdk.getBatteryLevel();
            // A level of -2 is only reported through a_2.e, and any other negative level is
            // ignored, so in both cases the bar keeps its previous width and colour.
            if (battery >= 0) {
                float w = 0;
                // The bar width is a fraction of R.dimen.battery_width. Below 7 the fraction is
                // fixed at 0.2 with a red bar and a low-battery tip; otherwise it is level/29,
                // clamped to 1, with a green bar. For example, level 14 with a 100 px full width
                // gives 0.483, and 48.3 + 0.5 truncates to 48 px. Level 35 gives 1.21, clamped to
                // the full 100 px.
                if (battery < 7) {
                    w = 0.2f;
                    dataStore.show(R.string.app_tips_battery);
                    batteryView.setBackgroundColor(getResources().getColor(R.color.red_battery));
                } else {
                    batteryView.setBackgroundColor(getResources().getColor(R.color.green_battery));
                    w = battery / 29.0f;
                }
                w = w > 1 ? 1 : w;
                int fullW = getResources().getDimensionPixelSize(R.dimen.battery_width);
                ViewGroup.LayoutParams p = batteryView.getLayoutParams();
                p.width = (int) (fullW * w + 0.5);
                batteryView.setLayoutParams(p);
            } else if (battery == -2) {
                a_2.e(tag, "电量信息错误");
            }
        }
        // Both keys join a fixed prefix with the user id, so each account gets its own key. The
        // point task uses minutes and the version task hours as its time unit.
        PointRefreshTask pointTask = new PointRefreshTask(this, activity, "actvie_point"
                + sdk.user.getId(), TimeUnit.MINUTES);
        pointTask.c(new Object[0]);// 刷新活跃点文本

        VersionRefreshTask refreshTask = new VersionRefreshTask(this, activity,
                "firmware_version" + sdk.user.getId(), TimeUnit.HOURS);
        refreshTask.c(new Object[0]);

        // 非手环II隐藏以下入口
        if (!sdk.user.isBongII()) {
            lightClockLayout.setVisibility(View.GONE);
            bluetoothLayout.setVisibility(View.GONE);
            bongCheckLayout.setVisibility(View.GONE);
        }
        // 只有轮询开关打开才可以使用App上锁
        if (EnvConfig.pollingEnabled) {
            appLockLayout.setVisibility(View.VISIBLE);
        } else {
            appLockLayout.setVisibility(View.GONE);
        }

        // 按配置显示蓝牙广播入口
        if (EnvConfig.forceUpdate) {
            bluetoothLayout.setVisibility(View.VISIBLE);
        } else {
            bluetoothLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Also called from onActivityResult after the points screen returns. The label offers the
     * opposite action: unbind when a bong is bound, bind otherwise.
     */
    final void updateBindInfo() {
        // 设置用户名
        nameText.setText(sdk.user.getName());
        if (sdk.user.isBindBong()) {
            bindText.setText(R.string.bong_unbind);
        } else {
            bindText.setText(R.string.bong_bind);
        }
    }

    final void updateFirmwareBadge() {
        // With no bong or no known version the badge keeps whatever visibility it already had;
        // otherwise it shows only when isNewFrimVersion is false.
        if (sdk.user.getBong() != null && sdk.user.getBong().getVersion() != null) {
            if (sdk.user.getBong().isNewFrimVersion()) {
                redCornerView.setVisibility(View.GONE);
            } else {
                redCornerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 载入头像
     */
    private void loadAvatar() {
        // Only BongII users get the avatar background level set from their avatar colour, but the
        // AvatarLoadTask is created for every user. Runs from onCreate and again after the avatar
        // screen returns.
        if (sdk.user.isBongII()) {
            a_2.c(tag, "Corlor is: " + sdk.user.getAvatarColor());
            avatarView.getBackground().setLevel(sdk.user.getAvatarColor());
        }
        new AvatarLoadTask(this).c();
    }

    /**
     * 意见反馈
     */
    public void clickFeedBack(View view) {
        // Cancel just closes the dialog; the copy button is handled by CopyWechatDialogListener.
        DialogUtils.createDialogBuilderFromRes(activity, R.string.weixin_attention,
                R.string.weixin_service).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.weixin_copy, new CopyWechatDialogListener(this)).show();
    }

    /**
     * 个人头像
     */
    public void clickAvatar(View view) {
        // Request code 3 makes onActivityResult reload the avatar when this screen returns,
        // whatever its result code.
        startActivityForResult(new Intent(this, UserAvatarActivity.class), 3);
    }

    /**
     * 活跃积分
     */
    public void clickActPoint(View view) {
        // Request code 2 makes onActivityResult call o.a with the point key prefix and then
        // refresh the name and bind label.
        startActivityForResult(new Intent(this, ActPointActivity.class), 2);
    }

    /**
     * 闹钟
     */
    public void clickClock(View view) {
        startActivity(new Intent(this, AlarmClockActivity.class));
    }

    /**
     * 用户信息
     */
    public void clickUserInfo(View view) {
        startActivity(new Intent(this, UserInfoActivity.class));
    }

    public void clickUserAim(View view) {
        startActivity(new Intent(this, UserAimActivity.class));
    }

    public void clickGpsSetting(View view) {
        startActivity(new Intent(this, GpsRecordSettingActivity.class));
    }

    /**
     * 修改号码
     */
    public void clickModifyMobile(View view) {
        // 本地校验
        if (sdk.user.isLogin()) {
            // The check uses only local login state; when it fails, the message is shown through
            // dataStore and no screen opens.
            startActivity(new Intent(this, ModifyPhoneActivity.class));
        } else {
            dataStore.showText("发现登陆失效了，重新登陆下吧...");
        }
    }

    /**
     * 新手指南
     */
    public void clickUserGuider(View view) {
        startActivity(new Intent(this, GuiderActivity.class));
    }

    public void clickOpenBluetooth(View view) {
        startActivity(new Intent(this, BluetoothBroadcastActivity.class));
    }

    /**
     * 震动闹钟
     */
    public void clickVibrateClcok(View view) {
        startActivity(new Intent(this, LightClockActivity.class));
    }

    public void clickYeskey(View view) {
        startActivity(new Intent(this, YeskeyActivity.class));
    }

    /**
     * 绑定BONG
     */
    public void clickBindBong(View view) {
        // Unbound users pick a device under request code 4. Bound users get a confirmation whose
        // OK is handled by UnbindConfirmListener and whose cancel does nothing.
        if (!sdk.user.isBindBong()) {
            startActivityForResult(new Intent(this, BongChoiceActivity.class), 4);
        } else {
            // 此处取消绑定
            DialogUtils
                    .createDialogBuilderFromRes(activity, 0, R.string.bong_unbind_sure)
                    .setNegativeButton(R.string.bong_unbind_cancel, null)
                    .setPositiveButton(R.string.bong_unbind_ok, new UnbindConfirmListener(this))
                    .show();
        }
    }

    /**
     * 帮助
     */
    public void clickFaq(View view) {
        // BongWebActivity receives the page address in the url extra; clickGetBong does the same
        // with another address.
        Intent i = new Intent(this, BongWebActivity.class);
        i.putExtra("url", "http://help.wristband.example");
        startActivity(i);
    }

    /**
     * 哪里买
     */
    public void clickGetBong(View view) {
        Intent i = new Intent(this, BongWebActivity.class);
        i.putExtra("url", "http://wristband.example/");
        startActivity(i);
    }

    /**
     * 关于
     */
    public void clickAbout(View view) {
        startActivity(new Intent(this, AboutBongActivity.class));
    }

    /**
     * 注销
     */
    public void clickLogout(View view) {
        // Only the positive button acts, through LogoutConfirmListener; cancel just closes the
        // dialog.
        DialogUtils
                .createDialogBuilderFromRes(activity, R.string.tips, R.string.logout_sure)
                .setPositiveButton(R.string.sure, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * 固件升级
     */
    public void clickFirmWareUp(View view) {
        // 手环II距上次同步超过半小时，先弹出确认框
        if (sdk.user.isBongII() && sdk.getCorrectedTime() - sdk.getLastSyncTime() > 30 * 60 * 1000) {
            // 30 * 60 * 1000 is 1,800,000 ms. A BongII user whose corrected time is further than
            // that past the last sync must confirm first, and OK goes through
            // SettingDialogOkListener. Other users, and recent syncs, start the update at once.
            DialogUtils
                    .createDialogBuilderFromRes(activity, R.string.tips, R.string.firmware_sure)
                    .setPositiveButton(R.string.firmware_ok, new SettingDialogOkListener(this))
                    .setNegativeButton(R.string.firmware_cancel, null).show();
        } else {
            startFirmwareUpdate();
        }

    }

    /**
     * Posts stop_must to the device helper before a new BongUpdater starts its check, with
     * SettingsAuthListener receiving this activity.
     */
    final void startFirmwareUpdate() {
        sdk.deviceHelper.post("stop_must");

        bongUpdater = new BongUpdater();
        bongUpdater.startUpdateCheck(this, new SettingsAuthListener(this));
    }

    public void clickFirmWareCheck(View view) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are not checked, so each request code runs its refresh whenever the
        // launched screen returns, even after a cancel.
        if (requestCode == 3) {// 修改头像
            loadAvatar();
        } else if (requestCode == 2) {// 刷新积分
            // 强刷刷新积分
            o.a("actvie_point");
            updateBindInfo();
        } else if (requestCode == 4) {// 绑定手环返回
            // A version check runs only if the user now has a bong, so leaving the choice screen
            // without binding triggers nothing.
            if (sdk.user.getBong() != null) {
                VersionCheckTask checkTask = new VersionCheckTask(this);
                checkTask.c(new Object[0]);
            }
        } else if (requestCode == 5) {
            // Request code 5 re-reads the QQ session state and nickname into the switch and label.
            refreshQqHealth();
        }
    }

    final void refreshQqHealth() {

        // The switch mirrors whether the QQ session is valid. The label includes qqNickName when
        // it is set and falls back to the plain text when it is null.
        qqHealthSwitch.setChecked(sdk.tencent.isSessionValid());
        if (sdk.memData.qqNickName != null) {
            qqHealthText.setText(String.format(getString(R.string.setting_upload_to_qq_bind),
                            sdk.memData.qqNickName));
        } else {
            qqHealthText.setText(R.string.setting_upload_to_qq);
        }
    }
}
