/*
 * Lets the user set a daily energy target and a sleep target in minutes, either in settings or as
 * a wizard step chosen by the RegisterMode and CompleteMode extras. onCreate estimates daily need
 * from gender, weight, height and age, places the energy target on a slider spanning 75%–125% of
 * that estimate and the sleep target on a 405–555 minute slider, and links each slider to five
 * quick-pick radio buttons. The energy value is shown as a bare number with no unit switch. In
 * settings, leaving with changed targets sends them through httpClient to ApiUrls.USER_AIM with
 * OldAimSaveTask as the callback. In the wizard, targets go forward to Reg6NameActivity in the
 * bundle, and back leads to UserInfoActivity.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.reg.Reg6NameActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.api.user.UserAimParam;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.sdk.helper.DialogUtils;
import com.litesuits.http.g.a.e_2;

import java.util.Calendar;

public class UserAimActivityOld extends BaseSupportActivity implements View.OnClickListener {

    ProgressDialog progressDialog;
    /**
     * Scale for the energy slider, its radio bands and its quick-pick values; set before any of
     * them in onCreate.
     */
    int estimatedCalories = 0;
    int targetCalorie;
    int targetSleepTime;
    User user;
    TextView carValueText, sleepHourText, sleepMinuteText;
    private SeekBar carValueSeekBar, sleepTimeSeekBar;
    private RadioButton carValueButton1, carValueButton2, carValueButton3, carValueButton4, carValueButton5;
    private RadioButton sleepTimeButton1, sleepTimeButton2, sleepTimeButton3, sleepTimeButton4, sleepTimeButton5;
    /**
     * Set by clickBack and never reset, so one detected change keeps later back presses saving.
     */
    private boolean aimChanged = false;
    private boolean registerMode;
    private boolean completeMode;
    /**
     * Null in settings mode; only the wizard paths read it.
     */
    private Bundle dataBundle;
    private int savedTargetCalorie, savedTargetSleepTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_aim);

        Intent intent = getIntent();
        registerMode = intent.getBooleanExtra("RegisterMode", false);
        completeMode = intent.getBooleanExtra("CompleteMode", false);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.footer);
        // Only in the wizard is the bundle read and the footer shown.
        if (registerMode || completeMode) {
            dataBundle = intent.getBundleExtra("data");
            relativeLayout.setVisibility(View.VISIBLE);
        }

        user = sdk.user;

        carValueText = (TextView) findViewById(R.id.aim_car_value);
        sleepHourText = (TextView) findViewById(R.id.aim_sleep_time_value_hour);
        sleepMinuteText = (TextView) findViewById(R.id.aim_sleep_time_value_minute);

        carValueSeekBar = (SeekBar) findViewById(R.id.aim_car_value_seekbar);
        carValueButton1 = (RadioButton) findViewById(R.id.aim_car_value_qbtn_1);
        carValueButton2 = (RadioButton) findViewById(R.id.aim_car_value_qbtn_2);
        carValueButton3 = (RadioButton) findViewById(R.id.aim_car_value_qbtn_3);
        carValueButton4 = (RadioButton) findViewById(R.id.aim_car_value_qbtn_4);
        carValueButton5 = (RadioButton) findViewById(R.id.aim_car_value_qbtn_5);
        carValueButton1.setOnClickListener(this);
        carValueButton2.setOnClickListener(this);
        carValueButton3.setOnClickListener(this);
        carValueButton4.setOnClickListener(this);
        carValueButton5.setOnClickListener(this);

        sleepTimeSeekBar = (SeekBar) findViewById(R.id.aim_sleep_time_value_seekbar);
        sleepTimeButton1 = (RadioButton) findViewById(R.id.aim_sleep_time_value_qbtn_1);
        sleepTimeButton2 = (RadioButton) findViewById(R.id.aim_sleep_time_value_qbtn_2);
        sleepTimeButton3 = (RadioButton) findViewById(R.id.aim_sleep_time_value_qbtn_3);
        sleepTimeButton4 = (RadioButton) findViewById(R.id.aim_sleep_time_value_qbtn_4);
        sleepTimeButton5 = (RadioButton) findViewById(R.id.aim_sleep_time_value_qbtn_5);
        sleepTimeButton1.setOnClickListener(this);
        sleepTimeButton2.setOnClickListener(this);
        sleepTimeButton3.setOnClickListener(this);
        sleepTimeButton4.setOnClickListener(this);
        sleepTimeButton5.setOnClickListener(this);

        titleView.setText(R.string.setting_personal_aim);

        // Registered in every mode, unlike the settings-only exit control of the wizard branch.
        leftImageView.setOnClickListener(new OldAimBackClickListener(this));

        int gender;//{0,1}===={女生，男生}
        double weight;//体重，单位（kg）
        int height;//身高，单位（cm）
        int year;//出生年份，随后换算为年龄

        if (!registerMode && !completeMode) {
            gender = user.getGender();
            weight = user.getLatestWeight();
            height = user.getHeight();
            year = user.getBirthday();
            // year now holds the age.
            year = Calendar.getInstance().get(Calendar.YEAR) - year;
        } else {
            gender = dataBundle.getInt("gender");
            height = dataBundle.getInt("height");
            year = dataBundle.getInt("year");
            year = Calendar.getInstance().get(Calendar.YEAR) - year;
            weight = dataBundle.getDouble("weight");
        }

        //Harris-Benedict developed the following formula:
        //Men: BMR = 66 + ( 13.7 x weight in kg ) + ( 5 x height in cm )  -  ( 6.8 x age in years )
        //Women: BMR = 655 + ( 9.6 x weight in kg ) + ( 1.8 x height in cm )  -  ( 4.7 x age in years )

        double f1 = 9.6;
        double f2 = 1.8;
        double f3 = 4.7;
        double f4 = 655;

        // Only gender 1 selects the male set. Example, female 60 kg, 165 cm, age 25: 655 + 297 +
        // 576 − 117.5 = 1410.5, times 1.2552 truncates to 1770.
        if (gender == 1) {
            f1 = 13.7;
            f2 = 5;
            f3 = 6.8;
            f4 = 66;
        }

        // so the BMR value
        double bmr = f4 + (f2 * (double) height + f1 * weight - f3 * (double) year);

        //multiply it with an activity factor to estimate the calorie need for one day
        estimatedCalories = (int) (bmr * 1.2552);

        if (!registerMode && !completeMode) {
            // No fallback: a stored 0 gives progress −1327 for an estimate of 1770, which the
            // SeekBar clamps to 0, checks button 1 and shows "0".
            targetCalorie = user.getTargetCalorie();
            targetSleepTime = user.getTargetSleepTime();
            savedTargetCalorie = targetCalorie;
            savedTargetSleepTime = targetSleepTime;
        } else {
            targetCalorie = estimatedCalories;
            // 480 minutes sits at progress 75, the middle of the slider.
            targetSleepTime = 480;
        }

//      这里的setMax和setProgress如此安排是因为需要让用户目标在最中间
        carValueSeekBar.setMax((int) (estimatedCalories * 0.5));
        // For an estimate of 1770 the max is 885 and a target equal to the estimate gives (int)
        // 442.5 = 442; band limits 177, 354, 531 and 708 put it on button 3.
        carValueSeekBar.setProgress((int) (targetCalorie - estimatedCalories * 0.75));//seek_bar的值和当前目标一致
        updateCarValueRadio((int) (targetCalorie - estimatedCalories * 0.75), estimatedCalories);
        // Shown as the raw integer with no unit formatting.
        carValueText.setText(targetCalorie + "");
        // Attached after setProgress so initial positioning does not reach the listener.
        carValueSeekBar.setOnSeekBarChangeListener(new OldAimSeekBarListener(this));

        // 睡眠目标以分钟计，滑块从 405 分钟起
        sleepTimeSeekBar.setMax(150);
        // Progress 0–150 covers 405–555 minutes; 480 gives 75.
        sleepTimeSeekBar.setProgress(targetSleepTime - 405);//手动变化 记得进行第一次一致
        updateSleepTimeRadio(targetSleepTime - 405);//和seek_bar一致

        // Minutes are zero-padded: 425 shows "7" and "05".
        String sleepHour = "" + targetSleepTime / 60;
        String sleepMinute = "" + targetSleepTime % 60;
        if (sleepMinute.length() == 1) {
            sleepMinute = "0" + sleepMinute;
        }
        sleepHourText.setText(sleepHour);
        sleepMinuteText.setText(sleepMinute);
        sleepTimeSeekBar.setOnSeekBarChangeListener(new OldAimTimeSeekListener(this));
    }

    /**
     * UserAimParam takes sleep first, then calorie. The request is built from ApiUrls.USER_AIM
     * with the parameters as its body, and the result goes to OldAimSaveTask; the dialog cannot be
     * cancelled.
     */
    final void saveAim() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.refreshing), true, false);
        progressDialog.show();
        UserAimParam param = new UserAimParam(targetSleepTime, targetCalorie);
        final ApiException request = new ApiException(ApiUrls.USER_AIM);
        httpClient.execute(request.withBody(new e_2(param)), new OldAimSaveTask(this));
    }

    /**
     * Give up and retry are handled by OldAimCloseDialogListener and OldAimCancelDialogListener.
     */
    void showUpdateFailDialog() {
        DialogUtils.createDialogBuilderFromRes(activity, 0, R.string.update_fail)
                .setPositiveButton(R.string.giveup, new OldAimCloseDialogListener(this))
                .setNegativeButton(R.string.retry, new OldAimCancelDialogListener(this)).show();
    }

    /**
     * Wizard only, since dataBundle is null in settings mode; the targets are written into the
     * same bundle before it is forwarded.
     */
    public void clickNext(View v) {
        Intent intent = new Intent();
        intent.setClass(this, Reg6NameActivity.class);

        dataBundle.putInt("targetCalorie", targetCalorie);
        dataBundle.putInt("targetSleepTime", targetSleepTime);
        intent.putExtra("RegisterMode", registerMode);
        intent.putExtra("CompleteMode", completeMode);
        intent.putExtra("data", dataBundle);

        startActivity(intent);
        finish();
    }

    /**
     * The wizard branch sends the bundle back to UserInfoActivity without the targets chosen here.
     */
    public void clickBack(View v) {
        if (!registerMode && !completeMode) {
            if (savedTargetSleepTime != targetSleepTime) {
                aimChanged = true;
            }
            if (savedTargetCalorie != targetCalorie) {
                aimChanged = true;
            }
            if (aimChanged) {
                saveAim();
            } else {
                finish();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, UserInfoActivity.class);

            intent.putExtra("data", dataBundle);
            intent.putExtra("RegisterMode", registerMode);
            intent.putExtra("CompleteMode", completeMode);

            startActivity(intent);
            finish();
        }
    }

    /**
     * Hardware back is consumed and routed through clickBack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ret = true;
            clickBack(null);
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    /**
     * i is the slider offset and j the estimate; each band is 10% of j with truncated limits,
     * negative offsets fall in band 1 and anything from 40% up in band 5.
     */
    final void updateCarValueRadio(int i, int j) {
        if (i < (int) (j * 0.1)) {
            carValueButton1.setChecked(true);
        } else if (i < (int) (j * 0.2)) {
            carValueButton2.setChecked(true);
        } else if (i < (int) (j * 0.3)) {
            carValueButton3.setChecked(true);
        } else if (i < (int) (j * 0.4)) {
            carValueButton4.setChecked(true);
        } else {
            carValueButton5.setChecked(true);
        }
    }

    /**
     * 30-minute bands of slider progress; 75 checks button 3.
     */
    final void updateSleepTimeRadio(int i) {
        if (i < 30) {
            sleepTimeButton1.setChecked(true);
        } else if (i < 60) {
            sleepTimeButton2.setChecked(true);
        } else if (i < 90) {
            sleepTimeButton3.setChecked(true);
        } else if (i < 120) {
            sleepTimeButton4.setChecked(true);
        } else {
            sleepTimeButton5.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Quick picks set band midpoints; for an estimate of 1770 these are 88, 265, 442, 619 and
        // 796.
        switch (view.getId()) {

            case R.id.aim_car_value_qbtn_1:
                carValueSeekBar.setProgress((int) (estimatedCalories * 0.05));
                break;
            case R.id.aim_car_value_qbtn_2:
                carValueSeekBar.setProgress((int) (estimatedCalories * 0.15));
                break;
            case R.id.aim_car_value_qbtn_3:
                carValueSeekBar.setProgress((int) (estimatedCalories * 0.25));
                break;
            case R.id.aim_car_value_qbtn_4:
                carValueSeekBar.setProgress((int) (estimatedCalories * 0.35));
                break;
            case R.id.aim_car_value_qbtn_5:
                carValueSeekBar.setProgress((int) (estimatedCalories * 0.45));
                break;
            case R.id.aim_sleep_time_value_qbtn_1:
                sleepTimeSeekBar.setProgress(15);
                break;
            case R.id.aim_sleep_time_value_qbtn_2:
                sleepTimeSeekBar.setProgress(45);
                break;
            case R.id.aim_sleep_time_value_qbtn_3:
                sleepTimeSeekBar.setProgress(75);
                break;
            case R.id.aim_sleep_time_value_qbtn_4:
                sleepTimeSeekBar.setProgress(105);
                break;
            case R.id.aim_sleep_time_value_qbtn_5:
                sleepTimeSeekBar.setProgress(135);
                break;
        }
    }
}
