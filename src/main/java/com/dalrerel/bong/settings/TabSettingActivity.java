/*
 * Builds the "my" tab: the user's profile header, the bound device's name, icon and battery, and
 * entry points to band features, with a long press on the device row offering to unbind. The
 * refresh methods read sdk.user each time they run. onActivityResult calls refreshProfile,
 * refreshBongInfo, updateBattery and refreshTitle according to the request code. For X or XX
 * users, a state query goes out on create and on each resume, and a connection receiver is
 * registered in onResume and removed in onPause. The deviceHelper registration spans onCreate to
 * onDestroy.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.ble.BongXConnectionReceiver;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.bong.myapp.DaFeijiActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.Bong;
import com.dalrerel.sdk.model.BongProductInfo;
import com.dalrerel.sdk.model.SensorInfo;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.support.BongCommands;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.social.social.NewUserProfileActivity;

public class TabSettingActivity extends BaseSupportActivity implements View.OnLongClickListener {

    private View hiView, airPlanView, countDownView, lightDownView;
    String TAG = TabSettingActivity.class.getSimpleName();
    ImageView blurImage;
    ImageView avatarImage;
    private View redDotView;
    /**
     * Listens only while the activity is resumed: onResume adds it and onPause removes it, and
     * only for X or XX users.
     */
    BongXConnectionReceiver connectionReceiver = new TabSettingConnectionReceiver(this);
    private TextView bongNameText, batteryText;
    private User currentUser;
    private TextView nameText;
    private ImageView bongImage;
    /**
     * A single state query object is reused for every sync; startBleSync sends it only for X or XX
     * users.
     */
    private ResponseCommand bleStateListener = new ResponseCommand(BongCommands.getStateCommand(), new TabSettingIdleSuccessCallback(this), new TabSettingFailCallback(this), new TabSettingBatteryCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tab_setting);
        hiView = findViewById(R.id.rl_hi_view);
        airPlanView = findViewById(R.id.rl_air_plan_view);
        countDownView = findViewById(R.id.rl_count_down_view);
        redDotView = findViewById(R.id.mIvUpRedConner);
        lightDownView = findViewById(R.id.rl_light_down_view);
        nameText = (TextView) findViewById(R.id.mTvName);
        avatarImage = (ImageView) findViewById(R.id.mIvAvatar);
        avatarImage.setOnClickListener(new TabSettingAvatarClickListener(this));
        blurImage = (ImageView) findViewById(R.id.mBlurImage);
        batteryText = (TextView) findViewById(R.id.tvBattery);
        bongNameText = (TextView) findViewById(R.id.tvBong);
        bongImage = (ImageView) findViewById(R.id.ivBong);
        rightImageView.setVisibility(View.INVISIBLE);

        setTopBarTitle(R.string.tab_my);
        currentUser = sdk.user;
        refreshProfile();

        sdk.deviceHelper.register(this);
        // Device info and battery are read once here. On resume only the title and the state query
        // are redone, while a 4694 result redoes all four refreshes.
        startBleSync();
        refreshBongInfo();
        updateBattery();

        findViewById(R.id.bong_line).setOnLongClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from unregistering are printed and swallowed, so onDestroy still completes.
        try {
            sdk.deviceHelper.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(String key) {
        com.litesuits.android.b.a_2.c(TAG, "onEvent: " + key);
        if ("conn_state_change".equals(key)) {
            runOnUiThread(new TabSettingRefreshRunnable(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both the register call and this removal check isBongXOrXX, so they pair as long as that
        // answer doesn't change between resume and pause.
        if (sdk.user.isBongXOrXX()) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sdk.user.isBongXOrXX()) {
            LocalBroadcastManager.getInstance(this).registerReceiver(connectionReceiver, BongXConnectionReceiver.getIntentFilter());
        }
        refreshTitle();
        startBleSync();
        // The red dot shows when the band's firmware isn't reported as new. With no band or no
        // version, the dot keeps its previous visibility.
        if (sdk.user.getBong() != null && sdk.user.getBong().getVersion() != null) {
            if (sdk.user.getBong().isNewFrimVersion()) {
                redDotView.setVisibility(View.GONE);
            } else {
                redDotView.setVisibility(View.VISIBLE);
            }
        }
    }

    final void refreshTitle() {
        // X and XX users see the link state: unconnected when neither connecting nor connected,
        // and connecting only while not yet connected. Everyone else sees the plain tab title.
        if (sdk.user.isBongXOrXX()) {
            if (!sdk.isBleConnecting() && !sdk.isBleConnected()) {
                setTopBarTitle(R.string.tab_settings_unconn);
            } else if (sdk.isBleConnected()) {
                setTopBarTitle(R.string.tab_settings_conn);
            } else {
                setTopBarTitle(R.string.tab_settings_conning);
            }
        } else {
            setTopBarTitle(R.string.tab_my);
        }
    }

    private void refreshProfile() {
        // The avatar loads in a background task keyed by the user id. The avatar color becomes the
        // level of the avatar view's background drawable, and a color of 0 also removes the white
        // circle behind it.
        long mFriendId = currentUser.id;
        (new TabSettingAvatarLoadTask(this, mFriendId)).execute();
        int avatarColor = currentUser.getAvatarColor();
        nameText.setText(currentUser.getName());
        if (avatarColor != 0) {
            findViewById(R.id.mFlAvatar).setBackgroundResource(R.drawable.circle_white);
            findViewById(R.id.mIvAvatar).getBackground().setLevel(avatarColor);
        } else {
            findViewById(R.id.mFlAvatar).setBackgroundResource(0);
            findViewById(R.id.mIvAvatar).getBackground().setLevel(avatarColor);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes match the starters below. 3693 is the profile screen. 4693 is common settings,
        // where only RESULT_OK recreates the parent. 4694 is the product screen, after which all
        // four refreshes run. 4695 is the plane game, after which planeCommand is sent whatever
        // the result.
        if (requestCode == 3693) {
            refreshProfile();
        } else if (requestCode == 4693 && resultCode == RESULT_OK) {
            getParent().recreate();
        } else if (requestCode == 4694) {
            refreshProfile();
            refreshBongInfo();
            updateBattery();
            refreshTitle();
        } else if (requestCode == 4695) {
            sdk.sendCommand(planeCommand);
        }
    }

    public void clickAvatar() {
        startActivityForResult(new Intent(this, NewUserProfileActivity.class).putExtra("friendUserId", currentUser.getId()), 3693);
    }

    private void startBleSync() {
        if (sdk.user.isBongXOrXX()) {
            sdk.sendCommand(bleStateListener);
        }
    }

    public void clickHi(View view) {
        // A flag in sdk.memData decides whether AboutHiActivity or HiForBongXXActivity opens.
        if (sdk.memData.hasKnowBongHiClicked) {
            startActivity(new Intent(this, HiForBongXXActivity.class));
        } else {
            startActivity(new Intent(this, AboutHiActivity.class));
        }
    }

    /**
     * Built once, and sent each time the plane game returns with request code 4695.
     */
    private BaseCommand planeCommand = new BaseCommand(BongCommands.getCommand(0), new TabSettingEmptySuccessCallback(this), new TabSettingEmptyFailCallback(this));

    public void onPlayPlane(View view) {
        startActivityForResult(new Intent(this, DaFeijiActivity.class), 4695);
    }

    public void clickCountDownTimer(View view) {
        startActivity(new Intent(this, CountDownTimerForBongXXActivity.class));
    }

    public void clickTiggerLight(View view) {
        startActivity(new Intent(this, TiggerLightManagerActivity.class));
    }

    public void clickSmartClock(View view) {
        startActivity(new Intent(this, AlarmClockActivity.class));
    }

    public void clickMessageMobile(View view) {
        startActivity(new Intent(this, MessageNotifyForBongXXActivity.class).putExtra("key_for_appid", 3));
    }

    public void onClickSportAim(View v) {
        startActivity(new Intent(this, UserAimForXXActivity.class));
    }

    public void onClickWeightAim(View v) {
        startActivity(new Intent(this, UserWeightAimActivity.class));
    }

    public void clickCommonSetting(View view) {
        startActivityForResult(new Intent(this, CommonSettingActivity.class), 4693);
    }

    public void clickBong(View view) {
        startActivityForResult(new Intent(this, MyProductActivity.class), 4694);
    }

    public final void refreshBongInfo() {
        // The four feature rows are hidden only for a user bound to a device that is neither X nor
        // XX; unbound users still see them.
        if (sdk.user.isBindBong() && !sdk.user.isBongXOrXX()) {
            hiView.setVisibility(View.GONE);
            airPlanView.setVisibility(View.GONE);
            countDownView.setVisibility(View.GONE);
            lightDownView.setVisibility(View.GONE);
        } else {
            hiView.setVisibility(View.VISIBLE);
            airPlanView.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.VISIBLE);
            lightDownView.setVisibility(View.VISIBLE);
        }

        // This reads the user from BongSdk, not sdk. A type of -1 (no product) or 0 falls
        // through to the bind prompt.
        Bong product = BongSdk.getInstance().user.getBong();
        int id = product != null ? product.getType() : -1;
        if (product != null && id > 0 && BongSdk.getInstance().user.isBindBong()) {
            bongNameText.setText(product.getBongName());
            BongProductInfo productInfo = BongSdk.getInstance().getProductById(id);
            // A known product uses the list's icon. Otherwise the device's own icon URL is shown
            // and the product list is fetched again for the next time.
            if (productInfo != null) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(productInfo.iconUrl, bongImage);
            } else {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(product.getIconUrl(), bongImage);
                new TabSettingProductListTask(this).execute();
            }
        } else {
            bongImage.setImageResource(R.drawable.icon_unbind_devices);
            bongNameText.setText("立即绑定");
        }
    }

    final void updateBattery() {
        // An unbound user gets empty text. Otherwise the text starts as the unknown placeholder
        // and d as -1, and the branches below overwrite them.
        if (sdk.user.isBindBong()) {
            double d = -1;
            batteryText.setText("未知");
            // Bong II grades the sensor's battery ADC against the low and normal limits from
            // sdk.dynamicData. At or below low shows red low, at or below normal shows green
            // normal, and above normal shows green full. Missing sensor info shows yellow unknown.
            // This branch never shows a percentage.
            if (sdk.user.isBongII()) {
                SensorInfo info = sdk.getSensorInfo();
                com.litesuits.android.b.a_2.c(TAG, "DeviceInfo: " + info);
                if (info != null) {
                    if (info.battey_adc <= sdk.dynamicData.getBattery().getLow()) {
                        batteryText.setText(R.string.battery_low);
                        batteryText.setTextColor(getResources().getColor(R.color.red_battery));
                    } else if (info.battey_adc <= sdk.dynamicData.getBattery().getNormal()) {
                        batteryText.setText(R.string.battery_normal);
                        batteryText.setTextColor(getResources().getColor(R.color.green_battery));
                    } else {
                        batteryText.setText(R.string.battery_full);
                        batteryText.setTextColor(getResources().getColor(R.color.green_battery));
                    }
                } else {
                    batteryText.setText(R.string.battery_unknown);
                    batteryText.setTextColor(getResources().getColor(R.color.yellow_battery));
                }
            } else {

                if (sdk.user.isBongXOrXX()) {
                    // The ADC value is divided by 100. An ADC of 50 gives d = 0.5 and shows 50. An
                    // ADC of 10 gives 0.1, which is within the 0.1f limit, so the low-battery tip
                    // appears in red. An ADC of 0 leaves d at 0, so no percentage is shown, but
                    // the color turns green.
                    d = sdk.getBatteryAdc() / 100.0;
                    if (d > 0 && d <= 0.1f) {
                        sdk.errorListener.showError(R.string.app_tips_battery);
                        batteryText.setTextColor(getResources().getColor(R.color.red_battery));
                    } else {
                        batteryText.setTextColor(getResources().getColor(R.color.green_battery));
                    }
                } else if (sdk.user.isBongI()) {
                    int batteryLevel = sdk.getBatteryLevel();
                    // Levels are divided by 29. Levels 0 to 6 all show a flat 20 with the
                    // low-battery tip in red. Level 15 gives 15/29 ≈ 0.517 and shows 51, and level
                    // 29 shows 100. A level of -2 only reaches the a_2.e call, and any other
                    // negative level leaves the placeholder.
                    if (batteryLevel >= 0) {
                        if (batteryLevel < 7) {
                            d = 0.2f;

                            sdk.errorListener.showError(R.string.app_tips_battery);
                            batteryText.setTextColor(getResources().getColor(R.color.red_battery));
                        } else {
                            batteryText.setTextColor(getResources().getColor(R.color.green_battery));
                            d = batteryLevel / 29.0f;
                        }
                    } else if (batteryLevel == -2) {
                        com.litesuits.android.b.a_2.e(TAG, "电量信息错误");
                    }
                }
                // Clamping keeps the percentage at 100 or below; for example, an ADC of 150 shows
                // 100. The int cast truncates, so 0.517 becomes 51.
                if (d > 1) {
                    d = 1;
                }
                if (d > 0) {
                    batteryText.setText(getString(R.string.bong_battery_show, (int) (d * 100)));
                }
            }
        } else {
            batteryText.setText("");
        }
    }


    public void onClickUserInfo(View v) {
        startActivity(new Intent(this, UserInfoActivity.class));
    }

    @Override
    public boolean onLongClick(View v) {
        // The confirm dialog appears only for a bound user, but returning true consumes the long
        // press either way.
        if (sdk.user.isBindBong()) {
            DialogUtils.createDialogBuilderFromRes(this, 0, R.string.bong_unbind_sure).setNegativeButton(R.string.bong_unbind_cancel, null).setPositiveButton(R.string.bong_unbind_ok, new TabSettingUnbindClickListener(this)).show();
        }
        return true;
    }
}
