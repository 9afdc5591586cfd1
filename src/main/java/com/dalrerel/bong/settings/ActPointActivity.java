/*
 * Shows an activity-point screen with a main progress bar, seven labeled vertical bars and the
 * date span of the current Monday-to-Sunday week. onCreate binds every view, derives that span
 * from today's day of week, and only then starts ActPointLoadTask with this activity, so all view
 * fields are already assigned. animateProgress moves a bar from count toward points, one slice per
 * call, and each call posts the next ProgressAnimator 3000 ms later. The click handlers close the
 * screen, open pages, or capture and share a picture of the layout.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.web.BongWebActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DateCalendarUtils;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.support.ViewCapture;
import com.dalrerel.sdk.views.VerticalProgressBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActPointActivity extends BaseSupportActivity {
	static final String TAG = ActPointActivity.class.getSimpleName();
	TextView tvPoint;
	ProgressBar progressBar;
	int maxPoint = 100;
	private TextView maxActPointView;
	/**
	 * The number of slices a full climb in animateProgress is split into. The method's own
	 * stepCount parameter is the current slice, hence this.stepCount there.
	 */
	private int stepCount = 60;
	private int maxActPoint = 400;
	/**
	 * Integer division: 400 / 60 gives 6, and the remainder is dropped.
	 */
	private int pointsPerStep = maxActPoint/stepCount;
	TextView tvWeekPoint;
	private TextView tipsView;
	private TextView labelView;

	TextView tvMon;
	VerticalProgressBar barMon;
	TextView tvTue;
	VerticalProgressBar barTue;
	TextView tvWed;
	VerticalProgressBar barWed;
	TextView tvThu;
	VerticalProgressBar barThu;
	TextView tvFri;
	VerticalProgressBar barFri;
	TextView tvSat;
	VerticalProgressBar barSat;
	TextView tvSun;
	VerticalProgressBar barSun;

	private int weekDay;
	private TextView weekDateView;
	TextView tvTotalPoint;
	TextView tvEstimate;
	TextView tvConsumePoint;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_active_point);
		labelView = (TextView) findViewById(R.id.tvLabel);
		tipsView = (TextView) findViewById(R.id.tvTips);
		tvPoint = (TextView) findViewById(R.id.tvPoint);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		maxActPointView = (TextView) findViewById(R.id.tvMaxActPoint);
		tvWeekPoint = ((TextView) findViewById(R.id.tvWeekPoint));
		weekDateView = ((TextView) findViewById(R.id.tvWeekDay));

		tvMon = (TextView) findViewById(R.id.tv1);
		barMon = (VerticalProgressBar) findViewById(R.id.progressbar1);
		tvTue = (TextView) findViewById(R.id.tv2);
		barTue = (VerticalProgressBar) findViewById(R.id.progressbar2);
		tvWed = (TextView) findViewById(R.id.tv3);
		barWed = (VerticalProgressBar) findViewById(R.id.progressbar3);
		tvThu = (TextView) findViewById(R.id.tv4);
		barThu = (VerticalProgressBar) findViewById(R.id.progressbar4);
		tvFri = (TextView) findViewById(R.id.tv5);
		barFri = (VerticalProgressBar) findViewById(R.id.progressbar5);
		tvSat = (TextView) findViewById(R.id.tv6);
		barSat = (VerticalProgressBar) findViewById(R.id.progressbar6);
		tvSun = (TextView) findViewById(R.id.tv7);
		barSun = (VerticalProgressBar) findViewById(R.id.progressbar7);

		tvTotalPoint = (TextView) findViewById(R.id.mTvAllFalg);
		tvEstimate = (TextView) findViewById(R.id.mTvAllMinute);
		tvConsumePoint = (TextView) findViewById(R.id.mTvHasConsue);

		tipsView.setVisibility(View.GONE);
		setTopBarTitle(R.string.setting_actpoint);

		maxActPointView.setText("300");

		Date today = new Date();
		Calendar todayCalendar = Calendar.getInstance();
		todayCalendar.setTime(today);
		weekDay = todayCalendar.get(Calendar.DAY_OF_WEEK);

		com.litesuits.android.b.a_2.c(TAG,"week: " + weekDay);

		// Sunday belongs to the week that started on the previous Monday
		Date monday;
		if (weekDay == 1){
			monday = DateCalendarUtils.addDays(today, -6);
		}else {
			// Calendar counts Sunday as 1 and Monday as 2, so this steps back weekDay - 2 days; on
			// a Wednesday (4) it goes back 2 days.
			monday = DateCalendarUtils.addDays(today, 2 - weekDay);
		}

		Date sunday = DateCalendarUtils.addDays(monday, 6);
		// Month and day, two digits each and separated by a dot; the two dates are joined with a
		// hyphen.
		SimpleDateFormat sf = new SimpleDateFormat("MM.dd");
		weekDateView.setText(sf.format(monday)+"-"+sf.format(sunday));
		new ActPointLoadTask(this).c(new Object[0]);
	}

	final void animateProgress(ProgressBar progressBar, int count,
			int points, int stepCount) {
		// When the target is not above the start, the bar jumps straight to points with no
		// animation.
		if (points > count) {
			// Slice 0 first sets the bar to count; the formula below gives count there too.
			if (stepCount == 0) {
				progressBar.setProgress(count);
			}
			// Linear interpolation, with the cast dropping any fraction: with count 20, points 80,
			// slice 30 and 60 slices, (60 × 30 / 60) + 20 gives 50.
			int result = (int) ((double) (points - count) * stepCount / this.stepCount)
					+ count;
			// With the same numbers, slice 60 gives exactly 80. Slice 61 gives 81, which exceeds
			// points, so the else branch pins the bar to 80 and posts nothing more.
			if (result <= points) {
				progressBar.setProgress(result);
				Runnable runnable = new ProgressAnimator(this, progressBar,
						count, points, stepCount + 1);
				postDelayed(runnable, 3000);
			} else {
				progressBar.setProgress(points);
			}
		} else {
			progressBar.setProgress(points);
		}
	}

	public void clickBack(View view) {
		finish();
	}

	public void clickBuy(View view) {
		Uri uri = Uri.parse("http://maker.example/products");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	public void clickAboutPoint(View view) {
		Intent intent = new Intent(this, BongWebActivity.class);
		intent.putExtra("url", "http://maker.example/actPoint");
		startActivity(intent);
	}

	private boolean sharing = false;

	public void clickShare(View view) {
		if (!sharing) {
			sharing = true;
			// The share button is hidden so it does not appear in the capture, then shown again
			// right after.
			view.setVisibility(View.INVISIBLE);
			// The capture covers the view two levels above the button, not the whole window.
			Bitmap bitmap = ViewCapture.captureView((ViewGroup) view
					.getParent().getParent());
			view.setVisibility(View.VISIBLE);
			ShareUtil.shareBitmap(this.activity, bitmap);
			sharing = false;
		}
	}
}
