/*
 * Lets the user view and change the band's no-disturb window and turn it on or off. onCreate fills
 * the two time labels and the switch from the saved preference, or falls back to 21:00–07:00 with
 * the switch off. Tapping a time row opens a picker seeded from startTimeMillis or endTimeMillis,
 * and setNoDisturb parses the labels back into hours and minutes and sends them to the band. The
 * calendar and timeFormat fields are shared by these paths, so each sets the calendar before
 * reading it.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.support.BongCommands;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NoDisturbActivity extends BaseSupportActivity implements View.OnClickListener {
    String timePattern = "HH:mm";
    SimpleDateFormat timeFormat;
    @Bind(R.id.no_disturb_switch)
    BongSwitchButton mNoDisturbSwitch;
    @Bind(R.id.n_d_start_time_text)
    TextView mNDStartTimeText;
    @Bind(R.id.n_d_start_time)
    RelativeLayout mNDStartTime;
    @Bind(R.id.n_d_end_time_text)
    TextView mNDEndTimeText;
    @Bind(R.id.n_d_end_time)
    RelativeLayout mNDEndTime;
    long startTimeMillis;
    long endTimeMillis;
    Calendar calendar;

    static void runSyncTask(NoDisturbActivity activity) {
        new NoDisturbSyncTask(activity).execute(new Object[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_no_disturb);
        ButterKnife.bind(this);
        titleView.setText(R.string.no_disturb);
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(R.drawable.back);
        leftImageView.setOnClickListener(new BackClickListener(this));
        mNDEndTime.setOnClickListener(this);
        mNDStartTime.setOnClickListener(this);

        calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        // A fixed locale keeps the label text in the same digits on every device, so the later
        // parse in setNoDisturb reads back what was written here.
        timeFormat = new SimpleDateFormat(timePattern, Locale.ENGLISH);
        mNoDisturbSwitch.setOnSwitchChangeListener(new SwitchChangeListener(this));
        // A missing preference, a value that does not split into exactly two parts on '-', or an
        // unparsable half all fall through to the defaults below; for example "22:30-06:45" splits
        // into "22:30" and "06:45".
        if (sdk.userPreference!=null&&sdk.userPreference.disturbTime!= null) {
            int mode = sdk.userPreference.disturbMode;
            String times[] = sdk.userPreference.disturbTime.split("-");
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            if (times.length==2) {
                try {
                    // Parsing a bare HH:mm gives that time on the epoch day in the default time
                    // zone, so the stored stamp carries only a time of day.
                    Date startDate = timeFormat.parse(times[0]);
                    startTimeMillis = startDate.getTime();
                    Date endDate = timeFormat.parse(times[1]);
                    calendar.setTime(endDate);
                    endTimeMillis = endDate.getTime();
                    mNDStartTimeText.setText(this.timeFormat.format(startDate));
                    mNDEndTimeText.setText(this.timeFormat.format(endDate));
                    // Mode 1 turns the switch on and any other value leaves it off, matching the 1
                    // or 0 that setNoDisturb sends.
                    if(mode==1){
                        mNoDisturbSwitch.setChecked(true);
                    }else {
                        mNoDisturbSwitch.setChecked(false);
                    }
                    return;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // The default window is 21:00 to 07:00, which crosses midnight; the start stamp is taken
        // before the shared calendar is moved to 07:00.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        startTimeMillis = calendar.getTimeInMillis();
        Date date = calendar.getTime();
        mNDStartTimeText.setText(timeFormat.format(date));

        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        endTimeMillis = calendar.getTimeInMillis();
        date = calendar.getTime();
        mNDEndTimeText.setText(timeFormat.format(date));
        mNoDisturbSwitch.setChecked(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.n_d_start_time:
                // The shared calendar is reset from the stored stamp so the picker opens at the
                // last chosen hour and minute; the final true selects 24-hour mode.
                calendar.setTimeInMillis(startTimeMillis);
                TimePickerDialog startDayDialog = new TimePickerDialog(this, new NoDisturbTimeSetListener(this), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                startDayDialog.setTitle("选择开始时间");
                startDayDialog.show();
                break;
            case R.id.n_d_end_time:
                calendar.setTimeInMillis(endTimeMillis);
                TimePickerDialog endTimeDialog = new TimePickerDialog(this, new NoDisturbEndTimeListener(this), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                endTimeDialog.setTitle("选择结束时间");
                endTimeDialog.show();
                break;
        }
    }

    // Reads the start and end times shown on screen and sends the no-disturb command to the band
    static void setNoDisturb(NoDisturbActivity activity, boolean enabled) {
        int mode = enabled ? 1 : 0;
        int startHour;
        int startMinute;
        int endHour;
        int endMinute;
        try {
            // The times sent come from the label text, not from startTimeMillis or endTimeMillis,
            // so the labels must hold HH:mm text for the parse to succeed.
            Date startDate = activity.timeFormat.parse(activity.mNDStartTimeText.getText().toString());
            activity.calendar.setTime(startDate);
            startHour = activity.calendar.get(Calendar.HOUR_OF_DAY);
            startMinute = activity.calendar.get(Calendar.MINUTE);
            Date endDate = activity.timeFormat.parse(activity.mNDEndTimeText.getText().toString());
            activity.calendar.setTime(endDate);
            endHour = activity.calendar.get(Calendar.HOUR_OF_DAY);
            endMinute = activity.calendar.get(Calendar.MINUTE);
        } catch (ParseException e) {
            dataStore.show("设置勿扰模式失败，时间有误");
            e.printStackTrace();
            return;
        }
        // The progress dialog is created on first use and shown again afterwards, so one instance
        // is reused for the activity.
        if (activity.progressDialog == null) {
            activity.progressDialog = ProgressDialog.show(activity, "勿扰模式", "设置中...");
        } else {
            activity.progressDialog.show();
        }
        // Hours run 0–23 and minutes 0–59 as read from the calendar; the reply goes to the success
        // or failure listener built around this activity.
        sdk.sendCommand(new BaseCommand(BongCommands.buildNoDisturb(mode, startHour, startMinute, endHour, endMinute),
                new SetBongSuccessListener(activity), new SetBongFailureListener(activity)));
    }
}
