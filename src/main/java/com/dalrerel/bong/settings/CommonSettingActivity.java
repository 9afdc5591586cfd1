/*
 * Settings hub for the band app. onCreate binds the rows, theme radio buttons and switches, seeds
 * them from sdk state and preferences, and gives all six switches one shared
 * SettingSwitchListener. onResume refreshes the upgrade red dot, the firmware version check, the
 * app-lock row and the per-band row hiding, and starts WeiXinSportStatusTask, so changes made on
 * other screens show on return. Most click handlers open another activity. Those started for a
 * result (codes 2, 3 and 4) come back through onActivityResult, which re-reads state the child may
 * have changed. Leaving by the back key reports whether the sync setting changed.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.BongUpdater;
import com.dalrerel.bong.FirmwareUpdater;
import com.dalrerel.bong.R;
import com.dalrerel.bong.gps.GpsRecordSettingActivity;
import com.dalrerel.bong.guider.GuiderActivity;
import com.dalrerel.bong.guider.GuiderForXXActivity;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.bong.web.BongWebActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.EnvConfig;
import com.dalrerel.sdk.support.BongCommands;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;

import java.util.concurrent.TimeUnit;

public class CommonSettingActivity extends BaseSupportActivity implements CompoundButton.OnCheckedChangeListener {
    static final String TAG = CommonSettingActivity.class.getSimpleName();
    /**
     * Set only by startFirmwareUpdate on the path for bands other than BongX/BongXX; keeping it in
     * a field keeps the updater reachable after that call returns.
     */
    BongUpdater firmwareUpdater;
    private BongSwitchButton onlyPullSyncSwitch, wifiWarnSwitch, qqHealthSwitch, screenLockSwitch;
    BongSwitchButton weixinHealthSwitch, notifyEnableSwitch;
    private View batBongLayout, upRedDotView;
    View weixinLayout, weixinIcon;
    private TextView qqHealthText, bindText;
    private RadioButton whiteRadio, blackRadio;
    private RelativeLayout appLockLayout;
    /**
     * Starts empty; onGotoWeixin sends whatever this holds at click time as the request's extMsg.
     */
    String extMsg = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_settings);

        batBongLayout = findViewById(R.id.mLlBatBong1);
        bindText = (TextView) findViewById(R.id.mTvBind);
        whiteRadio = (RadioButton) findViewById(R.id.mRbWhite);
        blackRadio = (RadioButton) findViewById(R.id.mRbBlack);
        upRedDotView = findViewById(R.id.mIvUpRedConner);
        weixinLayout = findViewById(R.id.rl_weixin);
        weixinIcon = findViewById(R.id.ivWeiXin);
        appLockLayout = (RelativeLayout) findViewById(R.id.appLock);


        // The radio for the current theme is checked before the listeners are attached below.
        // Attaching them first would make this setChecked call switchTheme and recreate the
        // activity on every start.
        if (sdk.getTheme().isBlack()) {
            blackRadio.setChecked(true);
        } else {
            whiteRadio.setChecked(true);
        }

        blackRadio.setOnCheckedChangeListener(this);
        whiteRadio.setOnCheckedChangeListener(this);
        // App-lock row visibility follows EnvConfig.pollingEnabled (the "yes lab" switch of the
        // about screen). onResume repeats this so that a change made there shows up on return.
        if (EnvConfig.pollingEnabled) {
            appLockLayout.setVisibility(View.VISIBLE);
        } else {
            appLockLayout.setVisibility(View.GONE);
        }
        onlyPullSyncSwitch = (BongSwitchButton) findViewById(R.id.mOnlyPullSyncOpen);
        wifiWarnSwitch = (BongSwitchButton) findViewById(R.id.mWiFiWarnOpen);
        notifyEnableSwitch = (BongSwitchButton) findViewById(R.id.notify_enable_switch);
        qqHealthSwitch = (BongSwitchButton) findViewById(R.id.mUploadtoQQHealth);
        weixinHealthSwitch = (BongSwitchButton) findViewById(R.id.mUploadToWeiXinHealth);
        screenLockSwitch = (BongSwitchButton) findViewById(R.id.mSBScreenLock);
        qqHealthText = (TextView) findViewById(R.id.mTvQQHealth);

        // Only these three switches are seeded here; the qqHealth, weixinHealth and screen-lock
        // switches get their state from refreshSwitches, which onActivityResult also calls for
        // codes 5 and 6.
        onlyPullSyncSwitch.setChecked(sdk.enabled);
        wifiWarnSwitch.setChecked(sdk.notWifiWarnOpen);
        notifyEnableSwitch.setChecked(sdk.notifyEnable);
        refreshSwitches();

        // A single listener object serves all six switches.
        SettingSwitchListener listener = new SettingSwitchListener(this);
        onlyPullSyncSwitch.setOnSwitchChangeListener(listener);
        qqHealthSwitch.setOnSwitchChangeListener(listener);
        weixinHealthSwitch.setOnSwitchChangeListener(listener);
        screenLockSwitch.setOnSwitchChangeListener(listener);
        wifiWarnSwitch.setOnSwitchChangeListener(listener);
        notifyEnableSwitch.setOnSwitchChangeListener(listener);
        this.setTopBarTitle(R.string.tab_common_settings);

        // In the black theme the row icons swap to their _w drawables, while the white theme keeps
        // the layout's icons. A theme change goes through recreate, so this check runs again under
        // the new theme.
        if (sdk.getTheme().isBlack()) {
            ((ImageView) findViewById(R.id.ivAbout)).setImageResource(R.drawable.ic_set_about_w);
            ((ImageView) findViewById(R.id.ivBook)).setImageResource(R.drawable.ic_set_book_w);
            ((ImageView) findViewById(R.id.ivFeed)).setImageResource(R.drawable.ic_set_feed_w);
            ((ImageView) findViewById(R.id.ivGps)).setImageResource(R.drawable.ic_set_gps_w);
            ((ImageView) findViewById(R.id.ivInfo)).setImageResource(R.drawable.ic_set_info_w);
            ((ImageView) findViewById(R.id.ivUpdate)).setImageResource(R.drawable.ic_set_update_w);
            ((ImageView) findViewById(R.id.ivVibrate)).setImageResource(R.drawable.ic_set_vc_w);

            ((ImageView) findViewById(R.id.ivAppLock)).setImageResource(R.drawable.ic_set_about_w);
            ((ImageView) findViewById(R.id.ivLogout)).setImageResource(R.drawable.ic_set_logout_w);

            ((ImageView) findViewById(R.id.ivGuider)).setImageResource(R.drawable.ic_set_guider_w);
            ((ImageView) findViewById(R.id.ivSmartClock)).setImageResource(R.drawable.ic_set_modify_w);
        }
    }

    // ####################################################################################################################################
    // ########################################## view event ##############################################################################
    // ####################################################################################################################################

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 comes back from ActPointActivity: the cached points (kept per user, as
        // PointRefreshTask stores them) are dropped. Rows are re-hidden for the band type afterwards.
        if (requestCode == 2) {
            com.litesuits.android.a.o.a("actvie_point" + sdk.user.getId());
            hideUnsupportedSettings();
        } else if (requestCode == 6) {
            // Only RESULT_OK with data stores a new secret, and a cancel keeps the old
            // key_sl_secret. The switches are refreshed either way, so the screen-lock switch is
            // reset from whatever is stored.
            if (data != null && resultCode == RESULT_OK) {
                String psd = data.getStringExtra("key_lock_psd");
                sdk.preferences.putString("key_sl_secret", psd);
            }
            refreshSwitches();
        } else if (requestCode == 4) {
            // After the bind screen, the firmware and app version checks are skipped while
            // sdk.user.getBong() is null.
            if (sdk.user.getBong() != null) {
                loadFirmwareVersion();
                new ApkVersionTask(this).c(new Object[0]);
            }
        } else if (requestCode == 5) {
            refreshSwitches();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the radio that becomes checked acts; a callback with false does nothing.
        // switchTheme is followed by recreate so onCreate rebuilds the views under the new theme.
        if (isChecked) {
            BongSdk.switchTheme();
            recreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.litesuits.android.b.a_2.c(TAG, TAG + "   onResume");
        updateUpgradeRedDot();
        loadFirmwareVersion();
        if (EnvConfig.pollingEnabled) {
            appLockLayout.setVisibility(View.VISIBLE);
        } else {
            appLockLayout.setVisibility(View.GONE);
        }
        hideUnsupportedSettings();
        // Runs on every resume, so the weixin status is fetched again each time the screen comes
        // back to the front.
        new WeiXinSportStatusTask(this).c(new Object[0]);
    }

    // ####################################################################################################################################
    // ########################################## view tool ##############################################################################
    // ####################################################################################################################################

    /**
     * 加载固件version: 主要检测是否有更新
     */
    private void loadFirmwareVersion() {
        // Both calls use the same per-user key, e.g. user id 42 gives "firmware_version42"; the
        // cache task is also given TimeUnit.HOURS.
        com.litesuits.android.a.o.a("firmware_version" + sdk.user.getId());
        new ApkVersionCacheTask(this, activity, "firmware_version" + sdk.user.getId(), TimeUnit.HOURS).c(new Object[0]);
    }

    /**
     * 更新引导更新
     */
    final void updateUpgradeRedDot() {
        // Nothing changes while no band or no version is known, so the dot keeps its earlier or
        // layout visibility. Otherwise the dot hides when isNewFrimVersion() is true and shows
        // when it is false.
        if (sdk.user.getBong() != null && sdk.user.getBong().getVersion() != null) {
            if (sdk.user.getBong().isNewFrimVersion()) {
                upRedDotView.setVisibility(View.GONE);
            } else {
                upRedDotView.setVisibility(View.VISIBLE);
            }
        }
    }

    // ####################################################################################################################################
    // ########################################## view control ##############################################################################
    // ####################################################################################################################################

    public void clickFeedBack(View view) {
        // 选择系统中所有的浏览器
        Uri uri = Uri.parse("http://vendor.example/bugreport");
        // Wrapping the view intent in a chooser makes the system ask which app opens the page
        // every time instead of using a default.
        final Intent it = new Intent(Intent.ACTION_VIEW, uri);
        Intent chooseIntent = Intent.createChooser(it, "选择浏览器");
        startActivity(chooseIntent);

    }

    public void clickAvatar(View view) {
        Intent intent = new Intent(this, UserAvatarActivity.class);
        // Request code 3 has no branch in onActivityResult, so returning from the avatar screen
        // refreshes nothing here.
        startActivityForResult(intent, 3);
    }

    public void clickActPoint(View view) {
        Intent intent = new Intent(this, ActPointActivity.class);
        // Code 2 brings control back to the branch that re-runs hideUnsupportedSettings.
        startActivityForResult(intent, 2);
    }

    public void clickAppLcok(View view) {
        Intent intent = new Intent(this, AppLockChoiceActivity.class);
        startActivity(intent);
    }

    public void clickClock(View view) {
        startActivity(new Intent(this, AlarmClockActivity.class));
    }

    public void clickUserInfo(View view) {
        startActivity(new Intent(this, UserInfoActivity.class));
    }

    public void clickUserAim(View view) {
        startActivity(new Intent(this, UserAimActivity.class));
    }

    public void clickGpsSetting(View view) {
        startActivity(new Intent(this, GpsRecordSettingActivity.class));
    }

    public void clickVibrateClcok(View view) {
        startActivity(new Intent(this, LightClockActivity.class));
    }

    public void clickYeskey(View view) {
        startActivity(new Intent(this, YeskeyActivity.class));
    }

    public void clickBindBong(View view) {
        if (!sdk.user.isBindBong()) {
            Intent intent = new Intent(this, MyProductActivity.class);
            // Code 4 leads to the firmware and app version reload in onActivityResult.
            startActivityForResult(intent, 4);
        } else {
            // A band that is already bound gets a confirmation dialog instead. Only its positive
            // button acts, through UnbindDialogListener.
            DialogUtils.createDialogBuilderFromRes(activity, 0, R.string.bong_unbind_sure)
                    .setNegativeButton(R.string.bong_unbind_cancel, null)
                    .setPositiveButton(R.string.bong_unbind_ok, new UnbindDialogListener(this)).show();
        }
    }

    public void clickFaq(View view) {
        Intent intent = new Intent(this, BongWebActivity.class);
        intent.putExtra("url", "http://mp.weixin.qq.com/s?__biz=YOUR_BIZ_ID&mid=YOUR_MID&idx=1&sn=YOUR_SN#rd");
        startActivity(intent);
    }

    public void clickGetBong(View view) {
        Intent intent = new Intent(this, BongWebActivity.class);
        intent.putExtra("url", "http://vendor.example/");
        startActivity(intent);
    }

    public void clickAbout(View view) {
        startActivity(new Intent(this, AboutBongActivity.class));
    }

    public void clickLogout(View view) {
        DialogUtils.createDialogBuilderFromRes(activity, R.string.tips, R.string.logout_sure)
                .setPositiveButton(R.string.sure, new LogoutDialogListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    public void clickFirmWareUp(View view) {
        if (sdk.user.isBongI()) {
            int battery = sdk.getBatteryLevel();
            // Only BongI bands are gated on battery. A level from 0 to 6 blocks the update with a
            // tip, e.g. 5 returns here, while 7 or more, or a negative reading, lets it go on.
            if (battery >= 0 && battery < 7) {
                dataStore.show(R.string.tips_update_battery_low);
                return;
            }
        }

        // 1000 * 60 * 30 is 1,800,000 ms, thirty minutes. If the last sync is older than that, the
        // user must confirm through ConfirmClickListener; a more recent sync starts the update at
        // once.
        if (sdk.getCorrectedTime() - sdk.getLastSyncTime() > 1000 * 60 * 30) {
            DialogUtils.createDialogBuilderFromRes(activity, R.string.tips, R.string.firmware_sure)
                    .setPositiveButton(R.string.firmware_ok, new ConfirmClickListener(this))
                    .setNegativeButton(R.string.firmware_cancel, null).show();

        } else {
            startFirmwareUpdate();
        }
    }

    final void startFirmwareUpdate() {
        // BongX and BongXX check through FirmwareUpdater with FirmwareUpdateCallback. Every other
        // band first posts "stop_must" to deviceHelper and then runs a new BongUpdater kept in
        // firmwareUpdater.
        if (sdk.user.isBongXOrXX()) {
            new FirmwareUpdater().checkFirmwareUpdate(activity, new FirmwareUpdateCallback(this));
        } else {
            sdk.deviceHelper.post("stop_must");
            firmwareUpdater = new BongUpdater();
            firmwareUpdater.startUpdateCheck(this, new UpdateConfirmCallback(this));
        }
    }

    final void refreshSwitches() {
        qqHealthSwitch.setChecked(sdk.tencent.isSessionValid());
        // The preference key_set_for_wei_xin_sport, read as false when missing, drives three
        // views. It sets whether the switch is checked and whether weixinLayout shows, and it
        // makes weixinIcon INVISIBLE, which keeps its space, rather than GONE.
        weixinHealthSwitch.setChecked(sdk.preferences.getBoolean("key_set_for_wei_xin_sport", false));
        weixinLayout.setVisibility(sdk.preferences.getBoolean("key_set_for_wei_xin_sport", false) ? View.VISIBLE : View.GONE);
        weixinIcon.setVisibility(sdk.preferences.getBoolean("key_set_for_wei_xin_sport", false) ? View.INVISIBLE : View.VISIBLE);
        // With a known qqNickName, the label is the bind string formatted with that name; with
        // null it falls back to the plain upload label.
        if (sdk.memData.qqNickName != null) {
            qqHealthText.setText(String.format(getString(R.string.setting_upload_to_qq_bind), sdk.memData.qqNickName));
        } else {
            qqHealthText.setText(R.string.setting_upload_to_qq);
        }
        // The screen-lock switch follows the stored key_sl_secret, the value onActivityResult
        // writes for request code 6.
        String lockPsd = sdk.preferences.getString("key_sl_secret", "");
        screenLockSwitch.setChecked(!com.litesuits.common.a.b_2.a(lockPsd));
    }

    public void clickModifyMobile(View view) {
        // Only logged-in users reach the phone change screen; otherwise a relogin hint is shown.
        if (sdk.user.isLogin()) {
            startActivity(new Intent(this, ModifyPhoneActivity.class));
        } else {
            dataStore.show("发现登陆失效了，重新登陆下吧...");
        }
    }

    public void clickUserGuider(View view) {
        // BongX and BongXX each have their own guide screen; any other band gets a hint instead.
        if (sdk.user.isBongX()) {
            startActivity(new Intent(this, GuiderActivity.class));
        } else if (sdk.user.isBongXX()) {
            startActivity(new Intent(this, GuiderForXXActivity.class));
        } else {
            dataStore.show("只用BongX 才有呢...");
        }

    }

    public void clickOpenBluetooth(View view) {
        startActivity(new Intent(this, BluetoothBroadcastActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, returning true, and routed to clickBack so a result is set
        // before finishing. Every other key goes to the default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void clickBack() {
        // Reports RESULT_OK only when sdk.enabled differs from the value saved at the last exit,
        // e.g. saved false and now true. The baseline is then updated, so leaving again with no
        // change reports RESULT_CANCELED.
        boolean hasChanged = sdk.savedSyncStatus != sdk.enabled;
        setResult(hasChanged ? RESULT_OK : RESULT_CANCELED);
        sdk.savedSyncStatus = sdk.enabled;
        finish();
    }

    public void clickLaboratory(View view) {
        startActivity(new Intent(this, SettingLibraryActivity.class));
    }

    //点击勿扰模式设置
    public void clickNoDisturb(View view) {
        // Only band type 4 opens the no-disturb screen.
        if (sdk.user.getBongType() == 4) {
            startActivity(new Intent(this, NoDisturbActivity.class));
        } else {
            dataStore.showText("勿扰模式目前只支持BongXX");
        }
    }

    /**
     * 不可用功能项
     */
    final void hideUnsupportedSettings() {
        // Rows are only set to GONE here and never back to VISIBLE, so the layout's defaults
        // decide what shows for types outside 1 to 4. Type 1 hides seven rows, type 2 four and
        // types 3 and 4 share five; e.g. type 2 keeps lightClockSetting, yesKey and
        // closeYesKeyScan.
        switch (sdk.user.getBongType()) {
            case 1:
                findViewById(R.id.lightClockSetting).setVisibility(View.GONE);
                findViewById(R.id.librarySetting).setVisibility(View.GONE);
                findViewById(R.id.animationLibrarySetting).setVisibility(View.GONE);
                findViewById(R.id.yesKey).setVisibility(View.GONE);
                findViewById(R.id.closeYesKeyScan).setVisibility(View.GONE);
                findViewById(R.id.bongRestart).setVisibility(View.GONE);
                findViewById(R.id.userGuider).setVisibility(View.GONE);
                break;
            case 2:
                findViewById(R.id.userGuider).setVisibility(View.GONE);
                findViewById(R.id.librarySetting).setVisibility(View.GONE);
                findViewById(R.id.animationLibrarySetting).setVisibility(View.GONE);
                findViewById(R.id.bongRestart).setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                findViewById(R.id.lightClockSetting).setVisibility(View.GONE);
                findViewById(R.id.yesKey).setVisibility(View.GONE);
                findViewById(R.id.closeYesKeyScan).setVisibility(View.GONE);
                findViewById(R.id.librarySetting).setVisibility(View.GONE);
                findViewById(R.id.animationLibrarySetting).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //跳转到动画库
    public void clickAnimationLibrary(View view) {
        startActivity(new Intent(this, BongAnimationLibraryActivity.class));
    }

    public void clickRestartBong(View view) {
        // The restart command carries both a success listener and a failure listener, each given
        // this activity.
        sdk.sendCommand(new BaseCommand(BongCommands.restart(),
                new RestartSuccessListener(this), new RestartFailListener(this)));
    }

    //点击跳转到微信公众号
    public void onGotoWeixin(View view) {
        // Builds a WeChat JumpToBizProfile request with profileType 1 and the current extMsg, then
        // sends it through the API object from ShareUtil, made with the application context rather
        // than the activity.
        JumpToBizProfile.Req req = new JumpToBizProfile.Req();
        req.toUserName = "YOUR_WECHAT_ORIGINAL_ID"; //微信公众号 原始ID
        req.profileType = 1;
        req.extMsg = extMsg;
        ShareUtil.getWxApi(getApplicationContext()).sendReq(req);
    }
}
