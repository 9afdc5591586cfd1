/*
 * Wires four radio-button tabs to one checked-change listener and selects the home tab. On
 * creation it prompts inactive users to complete their info, sends users without a bound device to
 * the product screen, shows a daily low-battery tip for isBongI users, checks for an app update
 * and logs in to chat. Incoming intents can switch to the app or chat tab, the back key asks
 * before exiting, and onDestroy prunes stored data before stopping the SDK.
 */
package com.dalrerel.bong;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.easemob.chat.EMChatManager;
import com.dalrerel.bong.app.BongApp;
import com.dalrerel.bong.settings.MyProductActivity;
import com.dalrerel.bong.settings.UserInfoActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.model.NativeGpsInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;

import java.util.List;

public class TabActivity extends BleSupportActivityGroup {


    private final static String TAB_TAG = TabActivity.class.getSimpleName();

    ViewGroup contentContainer;
    View tabView;
    RadioButton appTabButton;
    /**
     * 1 marks the home tab, the only value isHomeTab treats as home, so touches count as consumed
     * from the start.
     */
    int currentTab = 1;

    long lastClickTime = 0;


    final void openUserInfo() {
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("CompleteMode", true);
        Bundle bundle = new Bundle();
        bundle.putString("loginName", sdk.user.getLoginName());
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.litesuits.android.b.a_2.c(TAB_TAG, TAB_TAG + "   onCreate");
        this.setContentView(R.layout.act_tab);
        // The listeners below are attached before home is checked, so that check already reaches
        // tabCheckListener.
        this.contentContainer = (ViewGroup) findViewById(R.id.container);
        ((RadioButton) findViewById(R.id.home)).setOnCheckedChangeListener(tabCheckListener);
        ((RadioButton) findViewById(R.id.chat)).setOnCheckedChangeListener(tabCheckListener);
        ((RadioButton) findViewById(R.id.app)).setOnCheckedChangeListener(tabCheckListener);
        ((RadioButton) findViewById(R.id.settings)).setOnCheckedChangeListener(tabCheckListener);
        ((RadioButton) findViewById(R.id.home)).setChecked(true);
        // Kept so handleIntent can tag and select the app tab, including when called from
        // onNewIntent.
        appTabButton = ((RadioButton) findViewById(R.id.app));

        if (!sdk.user.isActived()) {
            AlertDialog.Builder builder = DialogUtils.createDialogBuilderFromRes(this, 0, R.string.come_from_shop);
            builder.setPositiveButton(R.string.complete_info, new TabRetryListener(this));
            builder.setCancelable(false);
            if (!isFinishing()) {
                builder.show();
            }
        } else {
            if(!sdk.user.isBindBong()){
                Intent i = new Intent(this,MyProductActivity.class);
                startActivity(i);
            }
            if (sdk.user.isBongI()) {
                int level = sdk.getBatteryLevel();
                // Levels 0 to 6 trigger the tip; a negative level skips it.
                if (level >= 0 && level < 7) {
                    long time = sdk.preferences.getLong("battery_tip_time", 0l);
                    long current = sdk.getCorrectedTime();
                    // 每天最多提示一次
                    if (current - time > 86400000L) {
                        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this, getString(R.string.app_dialog_notify), getString(R.string.app_tips_battery));
                        builder.setPositiveButton(R.string.app_dialog_sure, new BatteryTipListener(this));
                        builder.setCancelable(false);
                        if (!isFinishing()) {
                            builder.show();
                        }
                    }
                }
            }
            // Inactive users get only the info dialog and no update check.
            new AppUpdateTask(this).execute();
        }
        handleIntent(getIntent());
        // Without a valid stored chat account, ImLoginTask runs first; otherwise the stored
        // credentials go straight to loginIm.
        if (!sdk.imAccount.isValid()) {
            new ImLoginTask(this).execute();
        } else {
            loginIm(sdk.imAccount.username, sdk.imAccount.password);
        }
        sdk.handleQqLoginIntent(this, getIntent());

    }

    @Override
    public final boolean isHomeTab() {
        return this.currentTab == 1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        sdk.handleQqLoginIntent(this, intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // super runs first, so the superclass's Bluetooth-enable handling still happens; request
        // code 10087 with RESULT_OK then opens the login dialog.
        if (requestCode == 10087 && resultCode == RESULT_OK) {
            BongSdk.showLoginDialog(this, true);
        }
    }

    private void handleIntent(Intent intent) {
        intent.getBooleanExtra("key_bong_need_refresh_home", false);
        Uri uri = intent.getData();
        // Paths are compared ignoring case, so "/AddOn" also matches.
        if (uri != null && uri.getPath().equalsIgnoreCase("/addOn")) {
            com.litesuits.android.b.a_2.b(TAB_TAG, uri);
            uri.getQueryParameter("id");
            // The add-on URL carries the user token, theme string and a fixed client value; it is
            // stored as the app tab's tag before the tab is checked, so it is already in place
            // when checking fires tabCheckListener.
            String url = ApiUrls.ADD_ON_URL + "?token=" + ApiParamBuilder.getUserIdToken() + "&theme=" +
                    sdk.getTheme().getThemeString() + "&client=android";
            appTabButton.setTag(url);
            appTabButton.setChecked(true);
        } else if (uri != null && uri.getPath().equalsIgnoreCase("/im/home")) {
            ((RadioButton) findViewById(R.id.chat)).setChecked(true);
        }
    }

    private CompoundButton.OnCheckedChangeListener tabCheckListener = new TabCheckedListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.litesuits.android.b.a_2.c(TAB_TAG, TAB_TAG + "   onDestroy");
        if (sdk.database != null) {
            // 删除原始数据
            com.litesuits.b.a.b.c_2 rawDataQuery = new com.litesuits.b.a.b.c_2(BongData.class)
                    .a("l=?", new Integer[]{Integer.valueOf(1)});
            rawDataQuery.c = "k ASC";
            rawDataQuery.d = "998";
            List rawDataList = sdk.database.b(rawDataQuery);
            int deleted;
            if (rawDataList != null && rawDataList.size() > 0) {
                deleted = sdk.database.delete(rawDataList);
            } else {
                deleted = 0;
            }
            com.litesuits.android.b.a_2.c(BongSdk.TAG, "删除rawdata数据 " + deleted);
            // 删除一周前已上传的 gps 数据
            long weekAgo = BongSdk.instance.getCorrectedTime() - 604800000L;
            com.litesuits.b.a.b.c_2 gpsQuery = new com.litesuits.b.a.b.c_2(NativeGpsInfo.class)
                    .a("dateTime < ? AND hasUpload=?", new Long[]{Long.valueOf(weekAgo), Long.valueOf(1L)});
            gpsQuery.c = "_id ASC";
            gpsQuery.d = "998";
            List gpsList = sdk.database.b(gpsQuery);
            // The GPS count is added to the raw-data count, so the log shows both together.
            int total = gpsList != null && gpsList.size() > 0 ? deleted + sdk.database.delete(gpsList) : deleted;
            com.litesuits.android.b.a_2.c(BongSdk.TAG, "删除rawdata + gps 数据 " + total);
        }

        BongApp.getInstance();

        BongApp.stopBongSdk();
    }

    public final void loginIm(String userName, String password) {
        // An empty user name or password ends the call without any login attempt.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            return;
        }
        // ImLoginCallback receives the same credentials along with the activity.
        EMChatManager.getInstance().login(userName, password, new ImLoginCallback(this, userName, password));
    }


    /* ********************************************************/

    /* 退出系统 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventConsumed = false;
        // Only the first key-down of a press opens the dialog; repeats from a held key go to
        // super. Such a back press is always consumed, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认退出bong？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new ExitClickListener(this));
            builder.setNegativeButton("取消", new DismissClickListener(this));
            builder.create().show();
            eventConsumed = true;
        } else {
            eventConsumed = super.onKeyDown(keyCode, event);
        }
        return eventConsumed;
    }
}
