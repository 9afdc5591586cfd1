/*
 * Lets a BongX or BongXX user set a countdown length in minutes; for any other band it shows a
 * hint and closes. The value is kept in seconds under preference key_count_time and shown as whole
 * minutes. Tapping the field opens a picker through ShowCountdownPickerListener, whose choice
 * arrives in onValueSelected, and the top-bar save text hands off to StartCountdownClickListener.
 */
package com.dalrerel.bong.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.views.NumberPickerDialog;

public class CountDownTimerForBongXXActivity extends BaseSupportActivity implements NumberPickerDialog.ValueListener {
    private static final String TAG = CountDownTimerForBongXXActivity.class.getSimpleName();

    EditText timeEdit;
    int countDownSeconds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_count_down_timer_bongxx);
        setTopBarTitle(R.string.bong_count_down_timer_title);
        if(!sdk.user.isBongXOrXX()) {
            dataStore.showText("不能支持呢...");
            finish();
            // finish() alone does not stop onCreate, so the return keeps the views from being set
            // up.
            return;
        }
        if(sdk.user.isBongXX()) {
            ((ImageView)findViewById(R.id.iv_count_down_guider)).setImageResource(R.drawable.bongxx_count_down);
        }
        countDownSeconds = sdk.preferences.getInt("key_count_time",0);
        timeEdit = (EditText)findViewById(R.id.clock_time);
        // Integer division shows whole minutes, e.g. 90 stored seconds show as "1".
        timeEdit.setText(countDownSeconds/60+ "");
        timeEdit.setOnClickListener(new ShowCountdownPickerListener(this));
        rightTextView.setText("保存");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new StartCountdownClickListener(this));

    }


    @Override
    public final void onValueSelected(int minute) {
        // A pick of 25 minutes stores 1500 seconds and shows 25 again.
        countDownSeconds = minute * 60;
        timeEdit.setText((countDownSeconds/60)+"");
    }


}
