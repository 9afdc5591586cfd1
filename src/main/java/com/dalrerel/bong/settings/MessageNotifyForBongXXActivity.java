/*
 * Shows one app's notification switches for Bong X and XX bands as five fixed rows and keeps each
 * row tied to a BongNotifySettingInfo. onCreate checks the device and the appId extra and wires
 * every row. It then queries sdk.database and either applies the result or, when b_2.a is true for
 * it, hands the work to NotifySettingsLoadTask. applySettings stores rules in settingInfoMap by
 * triggerId and tags each row's switch and arrow with its rule object. Switch changes write
 * content2 and go to NotifySettingSaveTask, while arrow taps open the vibrate screen, whose OK
 * result creates the load task again.
 */
package com.dalrerel.bong.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.bong.view.MessageNotifySettingLine;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.views.BaseSupportBlackActivity;
import com.litesuits.common.a.b_2;
import com.litesuits.common.service.NotificationDetectService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageNotifyForBongXXActivity extends BaseSupportBlackActivity implements View.OnClickListener,
        BongSwitchButton.OnSwitchChangeListener {
    private static final String simpleName = MessageNotifyForBongXXActivity.class.getSimpleName();
    /**
     * Placeholder that onCreate overwrites with the key_for_appid extra; a missing or non-positive
     * extra closes the page before this is used.
     */
    int appId = 3;
    /**
     * Holds the last list passed to applySettings when b_2.a was false for it; each such call
     * clears and refills it rather than merging.
     */
    public ArrayList<BongNotifySettingInfo> settingInfos = new ArrayList<BongNotifySettingInfo>();

    MessageNotifySettingLine phoneLine;
    MessageNotifySettingLine bongLine;
    MessageNotifySettingLine smsLine;
    MessageNotifySettingLine weChatLine;
    MessageNotifySettingLine qqLine;

    /**
     * Keyed by triggerId narrowed to int. applySettings draws every value in this map, including
     * entries put in by earlier calls, and a later rule with the same triggerId replaces the
     * earlier one.
     */
    private Map<Integer, BongNotifySettingInfo> settingInfoMap = new NotifySettingsMap(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is picked before the model check below: isBongXX users get the XX layout and
        // every other user the X layout, and users who are neither then leave at once.
        setContentView(
                sdk.user.isBongXX() ? R.layout.act_mobile_notify_for_xx : R.layout.act_mobile_notify_for_x
        );
        if (!sdk.user.isBongXOrXX()) {
            dataStore.show("不能支持呢...");
            finish();
            return;
        }

        // 初始化 通知权限
        if (!NotificationDetectService.c(this)) {
            // When NotificationDetectService.c returns false, b is called; if it throws
            // ActivityNotFoundException, the page shows notification_no_supprot and closes instead
            // of showing the switches.
            try {
                NotificationDetectService.b(this);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                dataStore.show(R.string.notification_no_supprot);
                finish();
                return;
            }
        }

        // The default of 0 makes a missing extra fail the check below, as does any negative id.
        appId = getIntent().getIntExtra("key_for_appid", 0);
        if (appId <= 0) { // 检查 appId 是否有效
            dataStore.showError("应用错误... appId = " + appId);
            finish();
            return;
        }
        setTopBarTitle(BongSdk.getHiTypeName(appId));
        phoneLine = (MessageNotifySettingLine) findViewById(R.id.msg_phone);
        // Every switch starts off and untagged, and onSwitchChanged ignores untagged views, so a
        // row does nothing until applySettings gives it a rule.
        phoneLine.getSwitchButton().setChecked(false);
        phoneLine.getSwitchButton().setOnSwitchChangeListener(this);

        bongLine = (MessageNotifySettingLine) findViewById(R.id.msg_bong);
        smsLine = (MessageNotifySettingLine) findViewById(R.id.msg_sms);
        weChatLine = (MessageNotifySettingLine) findViewById(R.id.msg_we_chat);
        qqLine = (MessageNotifySettingLine) findViewById(R.id.msg_qq);

        bongLine.getSwitchButton().setChecked(false);
        bongLine.getSwitchButton().setOnSwitchChangeListener(this);

        smsLine.getSwitchButton().setChecked(false);
        smsLine.getSwitchButton().setOnSwitchChangeListener(this);

        weChatLine.getSwitchButton().setChecked(false);
        weChatLine.getSwitchButton().setOnSwitchChangeListener(this);

        qqLine.getSwitchButton().setChecked(false);
        qqLine.getSwitchButton().setOnSwitchChangeListener(this);

        // The arrow images share this activity's onClick, which also reads the rule from the view
        // tag, so arrows stay inert until tagged as well.
        phoneLine.setToImageListener(this);
        bongLine.setToImageListener(this);
        smsLine.setToImageListener(this);
        weChatLine.setToImageListener(this);
        qqLine.setToImageListener(this);

        // The query carries this page's appId and has the string triggerId ASC set on its field c.
        com.litesuits.b.a.b.c_2 query = new com.litesuits.b.a.b.c_2(BongNotifySettingInfo.class)
                .a("appId=?", new Integer[]{appId});
        query.c = "triggerId ASC";
        ArrayList<BongNotifySettingInfo> notifySettingInfos = sdk.database.b(query);
        // When b_2.a is true for the database result, nothing is applied here and
        // NotifySettingsLoadTask takes over; otherwise the rows are drawn immediately.
        if (b_2.a(notifySettingInfos)) {
            initTopBar();
        } else {
            applySettings(notifySettingInfos);
        }

    }

    /**
     * 启动加载通知设置的任务
     */
    private void initTopBar() {
        // Despite its name, this only creates NotifySettingsLoadTask for this activity and calls
        // its c with an empty argument array; it runs from onCreate and again after the vibrate
        // screen returns OK.
        new NotifySettingsLoadTask(this).c(new Object[0]);
    }

    /**
     * 显示设置的内容
     */
    final void applySettings(List<BongNotifySettingInfo> notifySettingInfos) {
        // Each accepted list replaces settingInfos, goes into settingInfoMap and is passed row by
        // row to sdk.saveNotifySetting; when b_2.a is true for the input this block is skipped and
        // the map is redrawn as it is.
        if (!b_2.a(notifySettingInfos)) {
            settingInfos.clear();
            settingInfos.addAll(notifySettingInfos);

            for (BongNotifySettingInfo temp : settingInfos) {
                int triggerId = (int) temp.triggerId;
                settingInfoMap.put(triggerId, temp);

                sdk.saveNotifySetting(temp);
            }
        }

        // Rows the server has no rule for yet show their default rule (no id), so the user can
        // switch it on or set its vibration, which creates it.
        for (BongNotifySettingInfo info : settingInfoMap.values()) {
            boolean isOpen = info.isOpen();
            int triggerId = (int) info.triggerId;
            int icon = 0;
            // Bong X users get the X animation resource and everyone else the default one; a
            // result of 0 or less keeps the row's current image.
            if (sdk.user.isBongX()) {
                icon = info.getAnimationImageResourceForX();
            } else {
                icon = info.getAnimationImageResource();
            }

            // Trigger ids map to rows: 101 phone, 102 bong, 103 SMS, 105 WeChat, 106 QQ; any other
            // id, such as 104, matches no case and is skipped. For example, a rule with triggerId
            // 103 and isOpen true checks smsLine and tags its switch and arrow with that rule.
            switch (triggerId) {
                case 101:
                    phoneLine.setChecked(isOpen);
                    // Tagging switch and arrow with the same object lets both callbacks change the
                    // very instance held in settingInfoMap and settingInfos.
                    phoneLine.getSwitchButton().setTag(info);
                    phoneLine.getIvTo().setTag(info);
                    if (icon > 0) {
                        phoneLine.setToImageResource(icon);
                    }
                    break;
                case 102:
                    bongLine.setChecked(isOpen);
                    bongLine.getSwitchButton().setTag(info);
                    bongLine.getIvTo().setTag(info);
                    if (icon > 0) {
                        bongLine.setToImageResource(icon);
                    }
                    break;
                case 103:
                    smsLine.setChecked(isOpen);
                    smsLine.getSwitchButton().setTag(info);
                    smsLine.getIvTo().setTag(info);
                    if (icon > 0) {
                        smsLine.setToImageResource(icon);
                    }
                    break;
                case 105:
                    weChatLine.setChecked(isOpen);
                    weChatLine.getSwitchButton().setTag(info);
                    weChatLine.getIvTo().setTag(info);
                    if (icon > 0) {
                        weChatLine.setToImageResource(icon);
                    }
                    break;
                case 106:
                    qqLine.setChecked(isOpen);
                    qqLine.getSwitchButton().setTag(info);
                    qqLine.getIvTo().setTag(info);
                    if (icon > 0) {
                        qqLine.setToImageResource(icon);
                    }
                    break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller, whether or not anything changed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5695 is the request code onClick uses; only an OK result from that screen triggers the
        // reload.
        if (requestCode == 5695 && resultCode == RESULT_OK) {
            initTopBar();
        }
    }

    @Override
    public final void onSwitchChanged(View view, boolean isChecked) {
        BongNotifySettingInfo notifySettingInfo = (BongNotifySettingInfo) view.getTag();
        if (notifySettingInfo != null) {
            // Stores the new state as the string "1" or "0" in content2 of the shared rule object,
            // then hands that object to NotifySettingSaveTask.
            notifySettingInfo.content2 = isChecked ? "1" : "0";
            new NotifySettingSaveTask(this, notifySettingInfo).c(new Object[0]);
        }
    }


    @Override
    public void onClick(View v) {
        BongNotifySettingInfo notifySettingInfo = (BongNotifySettingInfo) v.getTag();
        if (notifySettingInfo != null) {
            // The rule travels to SettingBongVibrateForXXActivity under key_for_connect_setting
            // with request code 5695, which onActivityResult matches.
            startActivityForResult(new Intent(this, SettingBongVibrateForXXActivity.class)
                    .putExtra("key_for_connect_setting", notifySettingInfo), 5695);
        }
    }
}
