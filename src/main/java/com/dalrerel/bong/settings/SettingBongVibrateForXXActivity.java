/*
 * Edits the vibration of one notify setting. The setting arrives in the intent, and its vibrate
 * count and animation index seed the activity's fields. A grid of vibrate values and a horizontal
 * strip of animations let the user change them, with clicks passed to helper listener classes that
 * are given this activity. onPrePlay previews the current choice on the band, and onSaveResult
 * hands the saved setting back to the caller as the activity's result.
 */
package com.dalrerel.bong.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.SettingIconAdapter;
import com.dalrerel.bong.adapter.VibrateAdapter;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.support.BongCommands;
import com.dalrerel.sdk.views.BaseSupportBlackActivity;
import com.dalrerel.sdk.views.HorizontalListView;

public class SettingBongVibrateForXXActivity extends BaseSupportBlackActivity {
    private String TAG = SettingBongVibrateForXXActivity.class.getSimpleName();
    BongNotifySettingInfo connectSetting;
    int animationIndex = 1;
    int vibrateTimes;
    VibrateAdapter vibrateAdapter;
    TextView timesText;

    private GridView vibrateGrid;
    private View vibrateWatchView;
    private HorizontalListView vibrateList;
    SettingIconAdapter animationAdapter;

    // Handles the result of saving the notify setting: returns it to the caller on success.
    void onSaveResult(long id, BongNotifySettingInfo info) {
        if (id > 0L) {
            dataStore.show("设置成功...");
            info.id = id;
            sdk.saveNotifySetting(info);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_for_model", info);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            dataStore.show("设置失败...");
        }
        dismissProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_vibrate_for_xx);

        // The caller must put the setting under "key_for_connect_setting"; without it, the reads
        // below throw NullPointerException.
        connectSetting = (BongNotifySettingInfo) getIntent().getSerializableExtra("key_for_connect_setting");

        rightTextView.setText("保存");
        rightTextView.setVisibility(View.VISIBLE);
        setTopBarTitle("设置提醒");

        vibrateTimes = connectSetting.getVibrateTimes();
        animationIndex = connectSetting.getAnimationIndex();
        rightTextView.setOnClickListener(new SettingBongVibrateForXXSaveClickListener(this));
        vibrateAdapter = new VibrateAdapter(this, connectSetting.getVibrates());
        vibrateGrid = (GridView) findViewById(R.id.gridView);
        vibrateGrid.setAdapter(vibrateAdapter);
        vibrateWatchView = findViewById(R.id.mVibrate_watch);

        timesText = (TextView) findViewById(R.id.mTvTimes);

        vibrateList = (HorizontalListView) findViewById(R.id.hlvList);
        // The XX-only entries are added before the adapter is built, so the adapter sees them. The
        // selected position is the entry's index in key order from indexOfValue, or -1 when no key
        // maps to animationIndex.
        SparseIntArray animationArray = new VibrateIndexArray(this);
        if (sdk.user.isBongXX()) {
            animationArray.put(5, 8);
            animationArray.put(6, 9);
        }
        animationAdapter = new SettingIconAdapter(this, animationArray, sdk.user.isBongXX(), animationArray.indexOfValue(animationIndex));
        vibrateList.setAdapter(animationAdapter);
        vibrateList.setOnItemClickListener(new SettingBongVibrateForXXItemClickListener(this));
        timesText.setText(String.valueOf(vibrateTimes));
        timesText.setOnClickListener(new SettingBongVibrateForXXTimesClickListener(this));

        vibrateGrid.setOnItemClickListener(new SettingBongVibrateForXXToggleItemListener(this));
    }

    public void onClickVibrateTimes(View v) {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this, "选择震动次数", null);
        // The listener receives the chosen row as a position from 0 to 3.
        builder.setItems(new String[]{"1", "2", "3", "4"}, new SettingBongVibrateForXXTimesDialogListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * One command object serves every preview; onPrePlay swaps in a fresh hex payload before each
     * send.
     */
    private BaseCommand playCommand = new BaseCommand(BongCommands.getCommand(), new SettingBongVibrateForXXPreviewSuccessCallback(this), new SettingBongVibrateForXXPreviewFailCallback(this));

    public void onPrePlay(View v) {
        // The button stays disabled for 1000 ms so that repeated taps can't start several
        // previews. It is re-enabled even when the user is neither X nor XX and nothing was sent.
        v.setEnabled(false);
        if (sdk.user.isBongX()) {
            playCommand.setHexCommand(BongCommands.buildVibrateCommand(vibrateTimes, vibrateAdapter.values, animationIndex));
            sdk.sendCommand(playCommand);
        } else if (sdk.user.isBongXX()) {
            playCommand.setHexCommand(BongCommands.buildVibrateXXCommand(vibrateTimes, vibrateAdapter.values, animationIndex));
            sdk.sendCommand(playCommand);
        }
        v.postDelayed(new SettingBongVibrateForXXEnableViewRunnable(this, v), 1000);
    }
}
