/*
 * Shows the user's activity points: a today bar capped at 24 and a week bar capped at 60, plus
 * totals, once a PointLoader started from onCreate runs. Three share buttons capture one of three
 * layouts as a bitmap and hand it to ShareUtil. The buy and about buttons open BongWebActivity
 * with a page address under the "url" extra.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.web.BongWebActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.support.ViewCapture;

public class ActPointActivityOld extends BaseSupportActivity {

    /**
     * Each limit is both the label text and the progress bar maximum, since onCreate uses it for
     * both; changing one value updates both.
     */
    int todayMax = 24;
    int weekMax = 60;

    TextView myFlagText;
    TextView todayFlagText;
    ProgressBar todayProgress;
    private TextView todayFlagMaxText;
    TextView weekFlagText;
    ProgressBar weekProgress;
    private TextView weekFlagMaxText;
    TextView allFlagText;
    TextView allMinuteText;
    TextView hasConsumeText;

    private boolean sharing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_active_point_old);
        myFlagText = (TextView) findViewById(R.id.mTvMyFlag);
        myPointLayout = (RelativeLayout) findViewById(R.id.mRlMyPoint);
        myPointDayLayout = (RelativeLayout) findViewById(R.id.mRlMyPointDay);
        myPointWeekLayout = (RelativeLayout) findViewById(R.id.mRlMyPointWeek);
        todayFlagText = (TextView) findViewById(R.id.mTvTodayFlag);
        todayProgress = (ProgressBar) findViewById(R.id.mPbToday);
        todayFlagMaxText = (TextView) findViewById(R.id.mTvTodayFlagMax);
        weekFlagText = (TextView) findViewById(R.id.mTvWeekFlag);
        weekProgress = (ProgressBar) findViewById(R.id.mPbWeek);
        weekFlagMaxText = (TextView) findViewById(R.id.mTvWeekFlagMax);
        allFlagText = (TextView) findViewById(R.id.mTvAllFalg);
        allMinuteText = (TextView) findViewById(R.id.mTvAllMinute);
        hasConsumeText = (TextView) findViewById(R.id.mTvHasConsue);

        // Appending "" turns the int into a String; setText(int) would treat 24 as a string
        // resource id instead.
        todayFlagMaxText.setText(todayMax + "");
        weekFlagMaxText.setText(weekMax + "");
        todayProgress.setMax(todayMax);
        weekProgress.setMax(weekMax);
        setTopBarTitle(R.string.setting_actpoint);
        // Starts loading only after every view is bound and the maxima are set.
        loadPoints();
    }

    /**
     * These are assigned in onCreate; the share handlers read them, so they are only valid after
     * onCreate has run.
     */
    private RelativeLayout myPointLayout;
    private RelativeLayout myPointDayLayout;
    private RelativeLayout myPointWeekLayout;

    private void loadPoints() {
        new PointLoader(this).start();
    }

    public void clickBack(View v) {
        finish();
    }

    public void clickShareTotal(View v) {
        shareView(myPointLayout);
    }

    public void clickShareToday(View v) {
        shareView(myPointDayLayout);
    }

    public void clickShareWeek(View v) {
        shareView(myPointWeekLayout);
    }

    public void clickBuy(View v) {
        Intent intent = new Intent(this, BongWebActivity.class);
        intent.putExtra("url", "https://shop.wearable.example/");
        startActivity(intent);
    }

    public void clickAboutPoint(View v) {
        Intent intent = new Intent(this, BongWebActivity.class);
        intent.putExtra("url", "http://wearable.example/actPoint");
        startActivity(intent);
    }


    /**
     * The flag is set and cleared within the same synchronous call. It only turns away a share
     * that starts while a capture or share is still running.
     */
    private void shareView(ViewGroup groupView) {
        if (!sharing) {
            sharing = true;
            // Captures the whole group as it is currently drawn, so what is shared is whatever
            // values are on screen at the moment of the tap.
            Bitmap bitmap = ViewCapture.captureView(groupView);
            ShareUtil.shareBitmap(activity, bitmap);
            sharing = false;
        }
    }
}
