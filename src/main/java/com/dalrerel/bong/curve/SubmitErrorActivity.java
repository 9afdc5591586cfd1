/*
 * Shows a form filled from the TimeLineBlock that the block holder keeps as its submit block. If
 * no block is held, it finishes at once. The start and end times fill date (MM/dd) and time
 * (HH:mm) fields in the device's zone. A spinner offers a fixed list of 13 sport-type names. The
 * submit button and all four date and time fields share one click listener. onDestroy clears the
 * held submit block, so every launch needs a block set beforehand.
 */
package com.dalrerel.bong.curve;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalrerel.bong.BaseActivity;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.bong.algorithm.TimeLineBlock;
import com.dalrerel.bong.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SubmitErrorActivity extends BaseActivity
{
    EditText startDateView;

    EditText endDateView;

    EditText startTimeView;

    EditText endTimeView;

    EditText sportTypeEdit;

    View sportTypeView;

    Spinner sportTypeSpinner;

    ArrayAdapter<String> sportTypeAdapter;

    View submitButton;

    /**
     * Set from the block's start and end times in initWithBlock. They stay null when the activity
     * finishes for lack of a block.
     */
    Calendar startCalendar, endCalendar;

    TimeLineBlock timeBlock;

    private String TAG = "SubmitErrorActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.act_submit_block);

        startDateView = (EditText) findViewById(IdRes.startDate);

        endDateView = (EditText) findViewById(IdRes.endDate);

        startTimeView = (EditText) findViewById(IdRes.startTime);

        endTimeView = (EditText) findViewById(IdRes.endTime);

        sportTypeEdit = (EditText) findViewById(IdRes.sportType);

        sportTypeView = findViewById(IdRes.sportTypeView);

        sportTypeSpinner = (Spinner) findViewById(IdRes.spinner);

        submitButton = findViewById(IdRes.button);
        submitButton.setOnClickListener(clickListener);

        startDateView.setOnClickListener(clickListener);
        startTimeView.setOnClickListener(clickListener);
        endDateView.setOnClickListener(clickListener);
        endTimeView.setOnClickListener(clickListener);

        timeBlock = CalorieUtils.getBlockHolder().getSubmitBlock();
        com.litesuits.a.b.a_2.c(TAG, timeBlock + "");
        // finish does not leave onCreate early, so the views above are still looked up. The else
        // branch keeps initWithBlock from running with a null block.
        if (timeBlock == null)
        {
            finish();
        } else
        {
            // Read only when a block exists. It is false when the extra is absent.
            gpsMock = getIntent().getBooleanExtra("gps_mock", false);
            initWithBlock(timeBlock);
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so this default never overwrites
     * the value read there.
     */
    boolean gpsMock = false;

    private void fillDateFields(Date sDate, Date eDate)
    {
        SimpleDateFormat sdf1 = DateUtils.getDateFormat("MM/dd");
        // Forces the device's default zone onto whatever zone the returned formatter carried, so
        // the fields show local time.
        sdf1.setTimeZone(TimeZone.getDefault());

        SimpleDateFormat sdf2 = DateUtils.getDateFormat("HH:mm");
        sdf2.setTimeZone(TimeZone.getDefault());

        // Either date may be null; that leaves its pair of fields untouched.
        if (sDate != null)
        {
            startDateView.setText(sdf1.format(sDate));
            startTimeView.setText(sdf2.format(sDate));

        }

        if (eDate != null)
        {
            endDateView.setText(sdf1.format(eDate));
            endTimeView.setText(sdf2.format(eDate));
        }
    }

    /**
     * Treats the block's startTime and endTime as epoch milliseconds. The selection listener is
     * attached before the adapter, so any selection reported after setAdapter reaches it.
     */
    public void initWithBlock(TimeLineBlock block)
    {
        startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(block.startTime);
        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(block.endTime);
        fillDateFields(startCalendar.getTime(), endCalendar.getTime());

        sportTypeAdapter = new ArrayAdapter<String>(this, LayoutIds.item_spinner, sportTypeNames);
        sportTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sportTypeSpinner.setOnItemSelectedListener(new SportTypeSelectedListener(this));
        sportTypeSpinner.setAdapter(sportTypeAdapter);
    }

    /**
     * A spinner position is an index into this array: position 4 is "跑步". Reordering the entries
     * changes what each position means.
     */
    String[] sportTypeNames = { "静", "活动", "散步", "健走", "跑步", "游泳", "骑车", "睡觉", "交通工具", "摘下", "充电", "洗澡", "距离" };

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clearing the shared block means a later launch finds null and finishes, unless a new
        // block is set first.
        CalorieUtils.getBlockHolder().setSubmitBlock((TimeLineBlock) null);
    }

    /**
     * One listener serves all five views. As a field initializer it already exists when onCreate
     * attaches it.
     */
    private View.OnClickListener clickListener = new FriendChatStarter(this);
}
