package com.dalrerel.bong.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.AlarmClockManager;
import com.dalrerel.bong.R;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.model.ClockSettings;
import com.dalrerel.sdk.support.BongCommands;

import java.util.ArrayList;

/**
 * Adds or edits one alarm: the time (a time picker), how many minutes before it the band may
 * wake the wearer (seek bar) and lazy mode. Save writes the whole list to the band and uploads
 * the alarm (bongX/XX: BLE, then AlarmSaveTask; Bong I/II: AlarmClockManager), then returns the
 * list to AlarmClockActivity.
 */
public class AlarmAddActivity extends BaseSupportActivity {
    /** Longest wake window before the alarm, in minutes. */
    private static final int MAX_REMIND_BEFORE = 30;

    ArrayList<ClockSettings> clocks;
    /** The alarm being edited, null for a new one. */
    private ClockSettings editing;
    /** Alarm time in minutes since midnight. */
    int time = 7 * 60;
    int remindBefore;
    boolean lazyMode;
    TextView timeView;
    TextView actionTimeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_clock_new);
        setTopBarTitle(R.string.alarm_clock_new);
        clocks = (ArrayList<ClockSettings>) getIntent().getSerializableExtra(AlarmClockActivity.EXTRA_CLOCKS);
        if (clocks == null) {
            clocks = new ArrayList<ClockSettings>();
        }
        editing = (ClockSettings) getIntent().getSerializableExtra(AlarmClockActivity.EXTRA_CLOCK);
        if (editing != null) {
            String[] hm = editing.getTimeString().split(":");
            time = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
            remindBefore = editing.preTime;
            lazyMode = editing.lazyMode != 0;
        }

        timeView = (TextView) findViewById(R.id.time);
        timeView.setText(formatTime(time));
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        actionTimeView = (TextView) findViewById(R.id.action_time);
        actionTimeView.setText(describeAlarmTime(time));
        SeekBar seekBar = (SeekBar) findViewById(R.id.SeekBar02);
        seekBar.setMax(MAX_REMIND_BEFORE);
        seekBar.setProgress(remindBefore);
        seekBar.setOnSeekBarChangeListener(new AlarmAddSeekBarListener(this));
        BongSwitchButton lazySwitch = (BongSwitchButton) findViewById(R.id.mSwitchButton);
        lazySwitch.setChecked(lazyMode);
        lazySwitch.setOnSwitchChangeListener(new AlarmAddSwitchListener(this));

        rightTextView.setText("保存");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void showTimePicker() {
        TimePicker timePicker = new TimePicker(this);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(time / 60);
        timePicker.setCurrentMinute(time % 60);
        new AlertDialog.Builder(this).setTitle(R.string.alarm_clock_setting_time).setView(timePicker)
                .setPositiveButton(R.string.sure, new TimePickerConfirmListener(this, timePicker))
                .setNegativeButton(R.string.cancel, null).show();
    }

    static String formatTime(int minutes) {
        minutes = ((minutes % 1440) + 1440) % 1440;
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * The span in which the band wakes the wearer: "07:00" without a window, else "06:30 - 07:00".
     */
    final String describeAlarmTime(int alarmTime) {
        if (remindBefore <= 0) {
            return formatTime(alarmTime);
        }
        return formatTime(alarmTime - remindBefore) + " - " + formatTime(alarmTime);
    }

    /**
     * The first band slot (1 to 5) that no other alarm uses; 0 when all are taken.
     */
    private int freeIndex() {
        for (int index = 1; index <= AlarmClockActivity.MAX_CLOCKS; index++) {
            boolean used = false;
            for (ClockSettings clock : clocks) {
                if (clock.getIndex() == index && !clock.isDelete()) {
                    used = true;
                    break;
                }
            }
            if (!used) {
                return index;
            }
        }
        return 0;
    }

    final void save() {
        ClockSettings settings = editing;
        if (settings == null) {
            settings = new ClockSettings();
            settings.index = freeIndex();
            settings.week = "1111111";
            settings.name = getString(R.string.alarm_clock_wake_up);
            if (settings.index == 0) {
                dataStore.showToast(R.string.alarm_clock_upto_max);
                return;
            }
            clocks.add(settings);
            // A retry after a failed save updates this alarm instead of adding another.
            editing = settings;
        } else {
            // The extra is a copy: the list's entry with the same slot is replaced.
            for (int i = 0; i < clocks.size(); i++) {
                if (clocks.get(i).getIndex() == settings.getIndex()) {
                    clocks.set(i, settings);
                }
            }
        }
        settings.time = formatTime(time);
        settings.preTime = remindBefore;
        settings.lazyMode = lazyMode ? 1 : 0;
        settings.setOn(true);
        settings.setUpload(false);
        if (sdk.user.isBongXOrXX()) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.save_ing));
            progressDialog.setCancelable(true);
            sdk.sendCommand(new BaseCommand(BongCommands.encodeClocks(clocks),
                    new AlarmSaveCallback(this, settings, clocks), new AlarmAddFailListener(this)));
        } else {
            new AlarmClockManager().addAlarmClock(clocks, settings, this, new AlarmAddCallback(this, clocks));
        }
    }

    /**
     * Hands the list back to AlarmClockActivity.
     */
    final void returnClocks(ArrayList list) {
        setResult(RESULT_OK, new Intent().putExtra(AlarmClockActivity.EXTRA_CLOCKS, list));
        finish();
    }
}
