/*
 * Lets the user set a daily energy target and a sleep target in minutes, either as a settings
 * screen or as a wizard step chosen by the RegisterMode and CompleteMode extras. onCreate
 * estimates daily need from gender, weight, height and age (from sdk.user in settings, from the
 * "data" bundle in the wizard). It places the energy target on a slider spanning 75%–125% of that
 * estimate and the sleep target on a 405–555 minute slider, each linked to five quick-pick radio
 * buttons. The unit buttons change the shared sdk energy unit and factor at once. Leaving settings
 * saves changed targets through AimSaveTask, while the wizard carries targets forward to
 * Reg6NameActivity in the same bundle.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.reg.Reg6NameActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.helper.DialogUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields without the private modifier (targets, estimate, offset, dialog, unit flag) can be read
 * and written by any class in this package, including the listener and task objects built with
 * this activity.
 */
public class UserAimActivity extends BaseSupportActivity implements View.OnClickListener {
    ProgressDialog progressDialog;
    /**
     * Scale for the whole energy slider: its max is half of this, its progress 0 stands for three
     * quarters of it, and the radio bands and quick-pick values are fractions of it, so it must be
     * set before any of them.
     */
    int estimatedCalories = 0;
    /**
     * Sleep minutes that slider progress 0 stands for; progress is always target minus this, so
     * 480 minutes sits at progress 75.
     */
    int sleepTimeOffset;
    int targetCalorie;
    /**
     * In minutes, as the /60 and %60 display split shows.
     */
    int targetSleepTime;
    User user;
    TextView carValueText, sleepHourText, sleepMinuteText;
    private Button calUnitButton, jouleUnitButton;
    private SeekBar carValueSeekBar, sleepTimeSeekBar;
    private RadioButton carValueButton1, carValueButton2, carValueButton3, carValueButton4, carValueButton5;
    private RadioButton sleepTimeButton1, sleepTimeButton2, sleepTimeButton3, sleepTimeButton4, sleepTimeButton5;
    private boolean aimChanged = false;
    private boolean registerMode;
    private boolean completeMode;
    /**
     * Assigned only when a mode flag is set and stays null in settings mode, so clickNext and the
     * bundle reads in onCreate need a mode flag to be true.
     */
    private Bundle dataBundle;
    /**
     * Filled in onCreate only in settings mode; clickBack compares the live targets against them
     * to decide whether to save.
     */
    private int savedTargetCalorie, savedTargetSleepTime;
    /**
     * Unit setting as it was on entry, taken before setCalorieUnit rewrites sdk.useCalories, so
     * clickBack can tell whether the unit really changed.
     */
    boolean savedCalorieUnit;
    private TextView unitText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_aim);

        Intent intent = getIntent();
        // A missing extra reads as false, so an intent without either flag opens the settings
        // mode.
        registerMode = intent.getBooleanExtra("RegisterMode", false);
        completeMode = intent.getBooleanExtra("CompleteMode", false);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.footer);
        if (!registerMode && !completeMode) {
            leftTextView.setVisibility(View.VISIBLE);
            leftTextView.setText(R.string.well_done);
            final Drawable drawable = getResources().getDrawable(R.drawable.ic_well_done);
            // Compound drawables are drawn with their own bounds, so without setBounds the icon
            // would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            leftTextView.setCompoundDrawablesRelative(drawable, null, null, null);
            leftTextView.setOnClickListener(new AimBackClickListener(this));
        } else {
            dataBundle = intent.getBundleExtra("data");
            relativeLayout.setVisibility(View.VISIBLE);
        }

        user = sdk.user;

        carValueText = (TextView) findViewById(R.id.aim_car_value);
        sleepHourText = (TextView) findViewById(R.id.aim_sleep_time_value_hour);
        sleepMinuteText = (TextView) findViewById(R.id.aim_sleep_time_value_minute);
        unitText = (TextView) findViewById(R.id.tv_unit_calories);

        calUnitButton = (Button) findViewById(R.id.mkCalUnit);
        jouleUnitButton = (Button) findViewById(R.id.mkJouleUnit);
        calUnitButton.setOnClickListener(this);
        jouleUnitButton.setOnClickListener(this);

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

        int gender;//{0,1}===={女生，男生}
        double weight;//体重，单位（kg）
        int height;//身高，单位（cm）
        int year;//出生年份，随后换算为年龄

        if (!registerMode && !completeMode) {
            gender = user.getGender();
            weight = user.getLatestWeight();
            height = user.getHeight();
            year = user.getBirthday();
            // From here year holds the age, e.g. birth year Y with current year Y+30 gives 30.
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

        // Only gender 1 switches to the male coefficients; every other value keeps the female set.
        // Example, male 70 kg, 175 cm, age 30: 66 + 875 + 959 − 204 = 1696, times 1.2552 truncates
        // to 2128.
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
            savedTargetCalorie = user.getTargetCalorie();
            // A stored 0 falls back to the estimate, but savedTargetCalorie keeps the 0, so
            // leaving the screen then always counts as a change and triggers a save.
            targetCalorie = savedTargetCalorie == 0 ? estimatedCalories : savedTargetCalorie;
            // Sleep has no fallback: a stored 0 gives progress −405, which the SeekBar clamps to
            // 0, while the radio call still gets −405 and checks the first button.
            savedTargetSleepTime = targetSleepTime = user.getTargetSleepTime();
        } else {
            targetCalorie = estimatedCalories;
            // 480 minutes (8:00) lands at progress 75, the middle of the slider.
            targetSleepTime = 480;
        }

//      这里的setMax和setProgress如此安排是因为需要让用户目标在最中间
        carValueSeekBar.setMax((int) (estimatedCalories * 0.5));
        // With an estimate of 2128 the max is 1064 and progress 2128 − 1596 = 532, exactly half
        // way; targets outside 1596–2660 are clamped by the SeekBar.
        carValueSeekBar.setProgress((int) (targetCalorie - estimatedCalories * 0.75));//seek_bar的值和当前目标一致
        // Uses the unclamped offset; for 2128 the band limits are 212, 425, 638 and 851, so 532
        // checks button 3.
        updateCarValueRadio((int) (targetCalorie - estimatedCalories * 0.75), estimatedCalories);
        carValueText.setText(sdk.formatEnergy(targetCalorie));
        // Overwritten by setCalorieUnit at the end of onCreate.
        unitText.setText(sdk.kjUnit);
        // Attached after setProgress, so the initial positioning does not reach the listener.
        carValueSeekBar.setOnSeekBarChangeListener(new AimSeekBarListener(this));

        // 睡眠目标以分钟计，滑块从 405 分钟起
        sleepTimeOffset = 405;
        // Progress runs 0–150, i.e. 405–555 minutes or 6:45 to 9:15.
        sleepTimeSeekBar.setMax(555 - sleepTimeOffset);
        sleepTimeSeekBar.setProgress(targetSleepTime - sleepTimeOffset);//手动变化 记得进行第一次一致
        updateSleepTimeRadio(targetSleepTime - sleepTimeOffset);//和seek_bar一致

        // Minutes are zero-padded to two digits: 425 shows "7" and "05", 480 shows "8" and "00".
        String sleepHour = "" + targetSleepTime / 60;
        String sleepMinute = "" + targetSleepTime % 60;
        if (sleepMinute.length() == 1) {
            sleepMinute = "0" + sleepMinute;
        }
        sleepHourText.setText(sleepHour);
        sleepMinuteText.setText(sleepMinute);
        // Added after the initial setProgress for the same reason as the energy slider.
        sleepTimeSeekBar.setOnSeekBarChangeListener(new AimTimeSeekListener(this));

        savedCalorieUnit = sdk.useCalories;
        // Styles the unit buttons and reapplies the global factor and label for the current
        // preference.
        setCalorieUnit(sdk.useCalories);
    }

    /**
     * Takes slider progress (minutes above 405) in 30-minute bands: 0–29 checks button 1, up to
     * 120 and above for button 5; negative values fall in band 1.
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

    /**
     * The progress dialog is indeterminate and not cancelable. Targets go out as decimal strings,
     * and the activity is not finished here.
     */
    final void saveAim() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.refreshing), true, false);
        progressDialog.show();
        Map<String, String> param = new HashMap<String, String>();
        param.put("targetCalorie", targetCalorie + "");
        param.put("targetSleepTime", targetSleepTime + "");
        AimSaveTask task = new AimSaveTask(this, param);
        task.start();
    }

    /**
     * Shown on a failed update: the positive "give up" button is handled by AimCloseDialogListener
     * and the negative "retry" by AimCancelDialogListener, which decide what each choice does.
     */
    void showUpdateFailDialog() {
        DialogUtils.createDialogBuilderFromRes(activity, 0, R.string.update_fail)
                .setPositiveButton(R.string.giveup, new AimCloseDialogListener(this))
                .setNegativeButton(R.string.retry, new AimCancelDialogListener(this)).show();
    }

    /**
     * Wizard only, since dataBundle is null otherwise. The targets are written into the received
     * bundle under fixed keys, replacing earlier values, and this step is finished so it leaves
     * the back stack.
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
     * In settings mode a save happens only when a target differs from its stored value. A unit
     * switch alone is stored in the local preferences and marked for upload, then the screen
     * finishes. aimChanged is never reset once set. The wizard goes back to UserWeightAimActivity
     * with the bundle unchanged.
     */
    public void clickBack(View v) {
        if (!registerMode && !completeMode) {
            if (savedTargetSleepTime != targetSleepTime) {
                aimChanged = true;
            }
            if (savedTargetCalorie != targetCalorie) {
                aimChanged = true;
            }
            // Compared with the unit captured on entry, so switching away and back writes nothing;
            // energy becomes 0 when sdk.useCalories is true and 1 otherwise.
            if (savedCalorieUnit != sdk.useCalories) {
                sdk.userPreference.energy = sdk.useCalories ? 0 : 1;
                sdk.setUserPreference(sdk.userPreference);
                sdk.setSaveUserPreferenceCfg(true);
            }
            // saveAim does not finish the screen; it stays behind the non-cancelable progress
            // dialog.
            if (aimChanged) {
                saveAim();
            } else {
                finish();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, UserWeightAimActivity.class);

            intent.putExtra("data", dataBundle);
            intent.putExtra("RegisterMode", registerMode);
            intent.putExtra("CompleteMode", completeMode);

            startActivity(intent);
            finish();
        }
    }

    /**
     * The back key is consumed and routed to clickBack, so it follows the same save or navigation
     * path instead of the default finish; clickBack ignores its view argument, so null is fine.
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
     * i is the slider offset and j the estimate; bands are 10% of j each, with truncated limits.
     * For j = 2000 the limits are 200, 400, 600, 800, so 850 checks button 5, and a negative
     * offset checks button 1.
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

    @Override
    public void onClick(View view) {
        // Quick picks set progress to band midpoints: for an estimate of 2128 these are 106, 319,
        // 532, 744 and 957, each inside the band updateCarValueRadio maps back to the same button.
        // Sleep picks 15–135 are the midpoints of the 30-minute bands, button 3 giving 480
        // minutes.
        switch (view.getId()) {

            case R.id.mkJouleUnit:
                setCalorieUnit(true);
                break;
            case R.id.mkCalUnit:
                setCalorieUnit(false);
                break;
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

    /**
     * true selects the joule button, white text on the selected button and the unselected colour
     * on the other.
     */
    private void setCalorieUnit(boolean unit) {
        jouleUnitButton.setSelected(unit);
        jouleUnitButton.setTextColor(getResources().getColor(unit ? R.color.white : R.color.switch_calorie_unselected));
        calUnitButton.setSelected(!unit);
        calUnitButton.setTextColor(getResources().getColor(!unit ? R.color.white : R.color.switch_calorie_unselected));

        // Targets are kept in kJ: the joule unit shows them as they are, the kcal unit scales them.
        sdk.useCalories = unit;
        // A static field on BongSdk, so the new factor applies to every energy display at once,
        // before clickBack stores the preference.
        BongSdk.caloriesToEnergy = unit ? 1.0 : BongSdk.kjToKcal;
        // Both sdk.kjUnit and sdk.unitCalories receive the same label.
        sdk.kjUnit = sdk.unitCalories = unit ? getString(R.string.unit_calories) : getString(R.string.unit_kcal);
        unitText.setText(sdk.kjUnit);
        // Only the displayed text is rescaled; targetCalorie itself is unchanged by the unit
        // choice.
        carValueText.setText(sdk.formatEnergy(targetCalorie));
    }
}
