/*
 * Lets the user view and pick three daily targets: calorie, sleep duration and stand-up minutes
 * (standUpMins, stored in the preference as activeMins). onCreate reads the current values from
 * sdk.user and sdk.userPreference and falls back to an estimated calorie figure when none is set.
 * Each onClickAim* method opens a NumberPickerDialog whose listener class updates the matching
 * field. The static helpers take the activity as an argument so the listener and callback classes
 * can drive it, and saveAim is the step that sends targets on.
 */
package com.dalrerel.bong.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.support.BongCommands;
import com.dalrerel.sdk.views.NumberPickerDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class UserAimForXXActivity extends BaseSupportActivity {

    /**
     * 睡眠时长.
     */
    int targetSleepTime;


    /**
     * 卡路里.
     */
    int targetCalorie;
    /**
     * Estimate computed in onCreate; used only when the user has no stored calorie target.
     */
    private int defaultCalorie = 0;

    /**
     * 起身时间
     */
    int standUpMins;

    User user;
    boolean saved = false;
    /**
     * Built at field initialisation, with success and error callbacks that hold this activity,
     * around the command from BongCommands.createAimCommand.
     */
    BaseCommand bleClient = new BaseCommand(BongCommands.createAimCommand(), new XxAimSuccessCallback(this), new XxAimErrorCallback(this));
    EditText calorieInput;
    private EditText sleepInput;
    private EditText standUpInput;

    /**
     * The stand-up minutes go only into sdk.userPreference, which is flagged for saving; only the
     * calorie and sleep targets are sent, as strings, in the params of XxAimSaveTask.
     */
    static void saveAim(UserAimForXXActivity activity) {
        sdk.userPreference.activeMins = activity.standUpMins;
        sdk.setUserPreference(sdk.userPreference);
        sdk.setSaveUserPreferenceCfg(true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("targetCalorie", "" + activity.targetCalorie);
        params.put("targetSleepTime", "" + activity.targetSleepTime);
        new XxAimSaveTask(activity, params).start(new Object[0]);
    }

    static void showUpdateFailDialog(UserAimForXXActivity activity) {
        // Skipped while the activity is finishing, because a window that is being torn down cannot
        // host a new dialog.
        if (!activity.isFinishing()) {
            DialogUtils.createDialogBuilderFromRes(activity.activity, 0, R.string.update_fail)
                    .setPositiveButton(R.string.giveup, new XxAimCloseDialogListener(activity))
                    .setNegativeButton(R.string.retry, new XxAimRetryDialogListener(activity)).show();
        }
    }

    /**
     * Always returns true, so callers can return it directly as their boolean result.
     */
    static boolean markSaved(UserAimForXXActivity activity) {
        activity.saved = true;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_setting_aim_for_xx);

        // 获取用户
        user = sdk.user;

        titleView.setText("平衡目标");
        calorieInput = (EditText) this.findViewById(R.id.et_aim_cal);
        sleepInput = (EditText) this.findViewById(R.id.et_aim_sleep);
        standUpInput = (EditText) this.findViewById(R.id.et_aim_stand_up);

        rightTextView.setText("保存");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new XxAimRefreshClickListener(this));

        int gender = user.getGender();
        double weight = user.getLatestWeight();
        int height = user.getHeight();
        int birthday = user.getBirthday();
        // birthday holds a year (UserInfoActivity saves the picked year under it), so this is age
        // in whole calendar years.
        int age = Calendar.getInstance().get(Calendar.YEAR) - birthday;
        // 基础代谢按 Harris-Benedict 公式估算
        double d1 = 9.6;
        double d2 = 1.8;
        double d3 = 4.7;
        double d4 = 655;
        // gender 1 (the male button in UserInfoActivity) switches to the other coefficient set;
        // e.g. weight 70, height 175, age 30 gives 66 + 959 + 875 - 204 = 1696, times 1.2552 is
        // 2128 after truncation.
        if (gender == 1) {
            d1 = 13.7;
            d2 = 5;
            d3 = 6.8;
            d4 = 66;
        }
        defaultCalorie = (int) ((d4 + (d1 * weight + d2 * height - d3 * age)) * 1.2552);

        // 设置目标卡路里.
        targetCalorie = user.getTargetCalorie();
        // A stored 0 means no target, so the estimate is used instead.
        targetCalorie = (targetCalorie == 0) ? defaultCalorie : targetCalorie;
        targetSleepTime = user.getTargetSleepTime();
        standUpMins = sdk.userPreference.getActiveMins();

        double calorie = targetCalorie * BongSdk.kjToKcal;
        // The int cast applies before the division, so this rounds the converted value to the
        // nearest ten: 1234.6 becomes 1239 and then 1230, while 1236 becomes 1240.
        calorieInput.setText("" + (((int) (calorie + 5) / 10) * 10));
        initTopBar();

        refreshStandUpText();

    }

    final void initTopBar() {
        String hour = "" + (targetSleepTime / 60);
        String min = "" + (targetSleepTime % 60);
        // Pads minutes to two digits, e.g. 485 minutes shows as 8小时05分钟.
        if (min.length() == 1) {
            min = "0" + min;
        }
        sleepInput.setText(hour + "小时" + min + "分钟");
    }

    final void refreshStandUpText() {
        standUpInput.setText("" + standUpMins);
    }

    public void onClickAimCal(View view) {
        // 91 labels from 100 to 1000 in steps of 10; the start index maps the converted target
        // back, e.g. 550 gives (550 - 100) / 10 = 45, whose label is "550", and 90 is the last
        // index.
        String texts[] = new String[90 + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "" + (100 + i * 10);
        }

        NumberPickerDialog dialog12 = NumberPickerDialog.newInstance(((int) (targetCalorie * BongSdk.kjToKcal) - 100) / 10, 90, "热量消耗", texts);
        dialog12.listener = new XxAimCalorieListener(this);
        dialog12.show(getFragmentManager(), "number_picker_dialog");
    }

    public void onClickAimSleep(View view) {
        // 33 labels from 4小时00分钟 to 12小时00分钟 in 15-minute steps; a 480-minute target starts at
        // index (480 - 240) / 15 = 16.
        String texts[] = new String[32 + 1];
        for (int i = 0; i < texts.length; i++) {
            int min = 240 + i * 15;
            String hour = "" + (min / 60);
            String mins = "" + (min % 60);
            if (mins.length() == 1) {
                mins = "0" + mins;
            }
            texts[i] = hour + "小时" + mins + "分钟";
        }

        NumberPickerDialog dialog12 = NumberPickerDialog.newInstance((targetSleepTime - 240) / 15, 32, "睡眠时长", texts);
        dialog12.listener = new XxAimSleepListener(this);
        dialog12.show(getFragmentManager(), "number_picker_dialog");
    }

    public void onClickAimStandUp(View view) {
        // 87 labels from 50 to 480 in steps of 5; a 60-minute value starts at index (60 - 50) / 5
        // = 2.
        String texts[] = new String[86 + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "" + (50 + i * 5);
        }
        NumberPickerDialog dialog12 = NumberPickerDialog.newInstance((standUpMins - 50) / 5, 86, "起身时间", texts);
        dialog12.listener = new XxAimDurationListener(this);
        dialog12.show(getFragmentManager(), "number_picker_dialog");
    }


}
