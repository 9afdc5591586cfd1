/*
 * Form for correcting a timeline block's times and sport type. onCreate takes the block from
 * sdk.timeLineWrapper.block and closes at once if it is null. Otherwise it fills the start and end
 * date and time fields from the block's startTime and endTime, and fills a spinner with the
 * sportTypes labels through SportTypeSelectListener. The four date/time fields and the submit
 * button share one SubmitErrorClickListener built at construction.
 */
package com.dalrerel.curve.curve;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.algorithm.TimeLineBlock;
import com.dalrerel.sdk.helper.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Edits the block stored in sdk.timeLineWrapper.block and clears it on destroy, so each block
 * reaches one screen instance.
 */
public class SubmitErrorActivity extends BaseSupportActivity {

    EditText startDateInput;
    EditText endDateInput;
    EditText sportTypeInput;
    EditText startTimeInput;
    EditText endTimeInput;
    ArrayAdapter<String> sportAdapter;
    Spinner sportSpinner;
    View sportTypeView;
    View submitButton;

    TimeLineBlock timeLineBlock;
    Calendar startCalendar;
    Calendar endCalendar;
    private String logTag = "SubmitErrorActivity";

    /**
     * Thirteen labels; the ArrayAdapter keeps this order, so a spinner position indexes this array
     * directly.
     */
    String[] sportTypes = {"静", "活动", "散步", "健走", "跑步", "游泳", "骑车", "睡觉",
            "交通工具", "摘下", "充电", "洗澡", "距离"};

    boolean gpsMock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_submit_block);

        startDateInput = (EditText) findViewById(R.id.startDate);
        endDateInput = (EditText) findViewById(R.id.endDate);
        startTimeInput = (EditText) findViewById(R.id.startTime);
        endTimeInput = (EditText) findViewById(R.id.endTime);
        sportTypeInput = (EditText) findViewById(R.id.sportType);
        sportTypeView = findViewById(R.id.sportTypeView);
        sportSpinner = (Spinner) findViewById(R.id.spinner);
        submitButton = findViewById(R.id.button);

        // clickListener is set by a field initializer, so it already exists when these lines run
        // even though it is declared further down.
        submitButton.setOnClickListener(clickListener);
        startDateInput.setOnClickListener(clickListener);
        startTimeInput.setOnClickListener(clickListener);
        endDateInput.setOnClickListener(clickListener);
        endTimeInput.setOnClickListener(clickListener);

        timeLineBlock = sdk.timeLineWrapper.block;
        com.litesuits.android.b.a_2.c(logTag, "" + timeLineBlock);
        if (timeLineBlock == null) {
            finish();
            // Returning skips the calendar and spinner setup; those fields stay null while the
            // activity finishes.
            return;
        }
        // False when the intent carries no "gps_mock" extra.
        gpsMock = this.getIntent().getBooleanExtra("gps_mock", false);

        TimeLineBlock block = timeLineBlock;
        startCalendar = Calendar.getInstance();
        // setTimeInMillis reads the block's times as epoch milliseconds into calendars in the
        // default zone.
        startCalendar.setTimeInMillis(block.startTime);
        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(block.endTime);
        setDateTimeTexts(startCalendar.getTime(), endCalendar.getTime());

        sportAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, sportTypes);
        sportAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sportSpinner.setOnItemSelectedListener(new SportTypeSelectListener(this));
        sportSpinner.setAdapter(sportAdapter);
    }

    /**
     * Writes "MM/dd" and "HH:mm" texts for both ends in the phone's zone; a null date leaves its
     * pair of fields as they were, so one end can be updated alone.
     */
    void setDateTimeTexts(Date date, Date date2) {
        SimpleDateFormat format = DateFormatUtils.createFormat("MM/dd");
        format.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat format2 = DateFormatUtils.createFormat("HH:mm");
        format2.setTimeZone(TimeZone.getDefault());
        if (date != null) {
            startDateInput.setText(format.format(date));
            startTimeInput.setText(format2.format(date));
        }
        if (date2 != null) {
            endDateInput.setText(format.format(date2));
            endTimeInput.setText(format2.format(date2));
        }
    }

    private View.OnClickListener clickListener = new SubmitErrorClickListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        sdk.timeLineWrapper.block = null;
    }
}
