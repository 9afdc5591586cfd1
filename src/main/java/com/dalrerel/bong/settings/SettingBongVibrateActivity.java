/*
 * Lets the user edit a notification's vibration pattern and count and preview them on the band.
 * onCreate reads the animation info, the setting and a position from intent extras, then fills the
 * grid, count label and watch preview. The grid adapter and vibrateTimes hold the edited state.
 * onClickPlay toggles a preview that writes the edited pattern into currentSetting, sends a
 * vibrate command to BongX/XX users and runs a 2-second timer. handleSaveResult applies the
 * outcome of a save, handing the setting back to the caller and closing the screen on success.
 */
package com.dalrerel.bong.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.VibrateAdapter;
import com.dalrerel.bong.view.BongWatchLineCircle;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.BongAnimationInfo;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.support.BongCommands;
import com.dalrerel.sdk.views.BaseSupportBlackActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 震动设置界面
 */
public class SettingBongVibrateActivity extends BaseSupportBlackActivity {

    private GridView vibrateGrid;
    VibrateAdapter vibrateAdapter;
    TextView timesText;
    ImageButton playButton;
    BongWatchLineCircle watchCircle;
    View watchView;
    Animation vibrateAnimation;
    /**
     * Both are read from the same key_for_connect_setting extra; onClickPlay writes the edited
     * pattern into currentSetting.content1.
     */
    BongNotifySettingInfo originalSetting;
    BongNotifySettingInfo currentSetting;
    BongAnimationInfo animationInfo;

    /**
     * Defaults to 1 when the caller passes no key_for_position extra; it becomes the first field
     * of content1 and of the vibrate command.
     */
    int position;
    int vibrateTimes;

    private String tag = SettingBongVibrateActivity.class.getSimpleName();
    Handler handler = new ColorAnimationHandler(this);
    /**
     * Both exist only while a preview plays. Stopping cancels and nulls them, because a cancelled
     * Timer or TimerTask cannot be scheduled again, and the next play creates new ones.
     */
    private Timer playTimer = null;
    private TimerTask playTask = null;
    /**
     * onClickPlay schedules the timer only while this is below 4 and resets it to 0 when the
     * preview stops.
     */
    int playedCount = 0;
    int repeatCount = 0;
    /**
     * Starts with BongCommands.initialCommand(); onClickPlay replaces its hex command with a
     * vibrate command before each send.
     */
    private BaseCommand bleHelper = new BaseCommand(BongCommands.initialCommand(), new SettingBongVibrateSuccessCallback(this), new SettingBongVibrateFailCallback(this));

    /**
     * 处理保存结果：成功时保存设置并带回结果关闭界面
     */
    static void handleSaveResult(SettingBongVibrateActivity activity, long id, BongNotifySettingInfo info) {
        // A positive id means the save succeeded: the id is stored on the info, saved through sdk
        // and returned under key_for_model with result -1 (Activity.RESULT_OK), and the screen
        // finishes. Zero or a negative id keeps the screen open with a failure message. The
        // progress dialog is dismissed in both cases.
        if (id > 0L) {
            dataStore.showText("设置成功...");
            info.id = id;
            sdk.saveNotifySetting(info);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_for_model", info);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            activity.setResult(-1, intent);
            activity.finish();
        } else {
            dataStore.showText("设置失败...");
        }
        activity.dismissProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_vibrate);

        // animationInfo and currentSetting are dereferenced below, so the caller must supply both
        // extras or onCreate throws.
        animationInfo = (BongAnimationInfo) getIntent().getSerializableExtra("key_for_model");
        currentSetting = (BongNotifySettingInfo) getIntent().getSerializableExtra(
                "key_for_connect_setting");
        originalSetting = (BongNotifySettingInfo) getIntent().getSerializableExtra(
                "key_for_connect_setting");
        position = getIntent().getIntExtra("key_for_position", 1);

        rightTextView.setText("完成");
        rightTextView.setVisibility(View.VISIBLE);
        setTopBarTitle("设置显示震动");

        // Seeds the editable count from the setting and shows it in timesText.
        vibrateTimes = currentSetting.getVibrateTimes();

        // 完成按钮
        rightTextView.setOnClickListener(new SaveVibrateClickListener(this));

        vibrateAdapter = new VibrateAdapter(this, this.currentSetting.getVibrates());
        vibrateGrid = (GridView) findViewById(R.id.gridView);
        vibrateGrid.setAdapter(vibrateAdapter);

        playButton = (ImageButton) findViewById(R.id.btn_play);
        watchCircle = (BongWatchLineCircle) findViewById(R.id.cv_bong_watch);
        watchCircle.setHasOutCircle(true);
        watchCircle.setMapColor(animationInfo.getFirstColors());
        watchView = findViewById(R.id.mVibrate_watch);
        timesText = (TextView) findViewById(R.id.mTvTimes);
        timesText.setText(vibrateTimes + "");

        timesText.setOnClickListener(new VibrateTimesClickListener(this));
        vibrateGrid.setOnItemClickListener(new VibrateModeItemClickListener(this));

        vibrateAnimation = AnimationUtils.loadAnimation(SettingBongVibrateActivity.this,
                R.anim.vibrate_view);

    }

    public void onClickVibrateTimes(View v) {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this, "选择震动次数", null);
        // 将 数字 添加到builder中
        builder.setItems(new String[]{"1", "2", "3", "4"},
                new VibrateCountDialogListener(this));
        // 创建Dialog
        Dialog dialog = builder.create();
        // 点击Dialog外时取消Dialog
        dialog.setCanceledOnTouchOutside(true);
        // 显示dialog
        dialog.show();
    }

    public void onClickPlay(View v) {
        boolean selected = !v.isSelected();
        // 切换图标
        if (selected) {
            playButton.setImageResource(R.drawable.animation_pause);
            // content1 takes the form position;times_csv. For example, position 2 with 3 times
            // gives "2;3_" followed by the adapter's CSV.
            currentSetting.content1 = position + ";" + vibrateTimes + "_" + vibrateAdapter.toCsv();
            if (sdk.user.isBongXOrXX()) {
                bleHelper.setHexCommand(BongCommands.buildVibrateCommand(vibrateTimes, vibrateAdapter.values, position));
                sdk.sendCommand(bleHelper);
            }
            // The timer and task are created only when absent, and the task is scheduled with no
            // delay every 2000 ms.
            if (playTimer == null) {
                playTimer = new Timer();
            }
            if (playTask == null) {
                playTask = new SettingBongVibrateTimerTask(this);
            }
            if (playTimer != null && playedCount < 4) {
                // 开启轮询
                playTimer.scheduleAtFixedRate(playTask, 0, 2000);
            }
        } else {
            playButton.setImageResource(R.drawable.animation_play);
            // 关闭轮询
            if (playTimer != null) {
                playTimer.cancel();
                playTimer = null;
            }
            if (playTask != null) {
                playTask.cancel();
                playTask = null;
            }
            playedCount = 0;
        }
        // 修改选中状态
        v.setSelected(selected);
    }
}
