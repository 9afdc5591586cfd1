/*
 * Shows app and device details plus a set of switches handled by public View methods. onCreate
 * fills the version, firmware and MAC labels from sdk and sdk.user. It then labels each switch
 * from its current static state: the log flag, EnvConfig.pollingEnabled and
 * EnvConfig.currentEnvironment. logOpen and yesOpen flip that state and rewrite the matching
 * label. envChoice opens a three-entry picker handled by EnvironmentChoiceListener, and syncAll
 * starts or stops sync through sdk.appHelper depending on syncing.
 */
package com.dalrerel.bong.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.endpoints.EnvConfig;

public class AboutBongActivity extends BaseSupportActivity {

    private View testOpenView;
    Button syncAllButton;
    private Button logOpenButton;
    Button envChoiceButton;
    private Button yesOpenButton;
    int clickCount = 0;
    /**
     * syncAll reads this to choose between stopping and starting; within this class it is only
     * ever cleared.
     */
    boolean syncing = false;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_bong);
        setTopBarTitle(R.string.setting_about_bong);
        testOpenView = findViewById(R.id.testOpen);
        syncAllButton = (Button) findViewById(R.id.syncAll);
        logOpenButton = (Button) findViewById(R.id.logOpen);
        logOpenButton = (Button) findViewById(R.id.logOpen);
        yesOpenButton = (Button) findViewById(R.id.yesOpen);
        envChoiceButton = (Button) findViewById(R.id.envChoice);
        TextView mTvSoftVersion = (TextView) findViewById(R.id.mTvSoftVersion);
        TextView mTvFirmwareVersion = (TextView) findViewById(R.id.mTvFirmwareVersion);
        TextView mTvFirmwareMac = (TextView) findViewById(R.id.mTvFirmwareMac);

        //获取本地固件版本信息
        String firmwareVer = sdk.user.getFirmwareVer();
        // When this check on firmwareVer is true, the firmware_ver_not_get placeholder is shown
        // instead of the stored value.
        if (com.litesuits.common.a.b_2.a(firmwareVer)) {
            mTvFirmwareVersion.setText(R.string.firmware_ver_not_get);
        } else {
            mTvFirmwareVersion.setText(firmwareVer);
        }
        // The version text joins sdk.sessionKey and sdk.buildNumber as sessionKey, then " build-",
        // then buildNumber.
        mTvSoftVersion.setText(sdk.sessionKey + " build-" + sdk.buildNumber);
        // The MAC is read only for a logged-in user; both a logged-out user and a null MAC show
        // the firmware_mac_not_get text.
        if (sdk.user.isLogin()) {
            mTvFirmwareMac.setText(sdk.user.getMac() == null ? getString(R.string.firmware_mac_not_get) : sdk.user.getMac());
        } else {
            mTvFirmwareMac.setText(getString(R.string.firmware_mac_not_get));
        }

        mTvSoftVersion.setOnClickListener(new AboutBongClickListener(this));

        envChoiceButton.setText(EnvConfig.currentEnvironment.getLabel());
        if (com.litesuits.android.b.a_2.a) {
            logOpenButton.setText("Log已开启");
        } else {
            logOpenButton.setText("Log已关闭");
        }
        if (EnvConfig.pollingEnabled) {
            yesOpenButton.setText("yes实验室已开启");
        } else {
            yesOpenButton.setText("yes实验室已关闭");
        }

        testOpenView.setVisibility(View.GONE);
    }

    public void logOpen(View v) {
        // Flips the flag that onCreate reads for the log label and sets EnvConfig.testMode to the
        // same new value, so the two stay equal after each click.
        if (com.litesuits.android.b.a_2.a) {
            com.litesuits.android.b.a_2.a = false;
            EnvConfig.testMode = false;
        } else {
            com.litesuits.android.b.a_2.a = true;
            EnvConfig.testMode = true;
        }
        if (com.litesuits.android.b.a_2.a) {
            logOpenButton.setText("Log已开启");
        } else {
            logOpenButton.setText("Log已关闭");
        }
    }

    public void yesOpen(View v) {
        if (EnvConfig.pollingEnabled) {
            EnvConfig.pollingEnabled = false;
        } else {
            EnvConfig.pollingEnabled = true;
        }
        if (EnvConfig.pollingEnabled) {
            yesOpenButton.setText("yes实验室已开启");
        } else {
            yesOpenButton.setText("yes实验室已关闭");
        }
    }

    public void envChoice(View v) {
        AlertDialog.Builder b = DialogUtils.createDialogBuilder(activity, "选择环境", null);
        // The items are reported by position, so the order of this array decides which index each
        // entry gives to EnvironmentChoiceListener.
        b.setItems(new String[] {"正式环境","闺蜜环境","测试环境"}, new EnvironmentChoiceListener(this));
        // With a null listener, tapping the negative button only closes the dialog.
        b.setNegativeButton("取消", null);
        b.show();
    }

    public void syncAll(View v) {
        // While syncing, a click stops the sync, restores the button text and clears the flag
        // instead of starting another sync.
        if (syncing) {
            sdk.appHelper.stopSync();
            syncAllButton.setText("全量同步");
            syncing = false;
            return;
        }
        sdk.appHelper.startSync(new SyncStatusListener(this));
    }

    public void goToBong(View v) {
        Uri uri = Uri.parse("http://maker.example/");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

}
