/*
 * Analog clock view with an hour hand and a minute hand drawn over a dial. The constructor reads
 * the dial and hand drawables (with fallbacks), a starting hour and minute, and a followSystemTime
 * flag from attributes. On attach, a following clock registers a receiver for time tick, time
 * change and time zone broadcasts and shows the current time; otherwise it shows the stored hour
 * and minute. Every setTime overload ends in updateDisplay, which turns hours, minutes and seconds
 * into fractional hand positions, refreshes the content description and requests a redraw. onDraw
 * rotates each hand around the centre by its fraction of a turn, scaling everything down when the
 * view is smaller than the dial.
 */
package com.dalrerel.sdk.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import com.dalrerel.sdk.ResourceIds;

import java.util.Calendar;
import java.util.Date;

/**
 * This widget display an analogic clock with two hands for hours and minutes.
 */
@RemoteViews.RemoteView
public class ClockView extends View {
	
	/**
	 * Fractional minutes, for example 30.5 for 30 minutes 30 seconds.
	 */
	private float minute;
	/**
	 * Fractional hours; onDraw divides by 12, so 13.5 and 1.5 draw the same angle.
	 */
	private float hour;
	private float hourRaw;
	/**
	 * True only while the receiver is registered, which guards against double registration or
	 * unregistration.
	 */
	private boolean attached;
	/**
	 * Created on the thread that builds the view; registered broadcasts are delivered on it.
	 */
	private final Handler handler = new Handler();

	/**
	 * Receiver class to update the time
	 */
	private final BroadcastReceiver receiver = new TimeTickReceiver(this);

	private boolean followSystemTime = false;
	
	private Drawable dialDrawable;
	private Drawable hourHandDrawable;
	private Drawable minuteHandDrawable;
	private int dialWidth;
	private int dialHeight;
	
	
	public ClockView(Context context) {
		this(context, null);
	}

	public ClockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources r = context.getResources();

		TypedArray a = context.obtainStyledAttributes(attrs,
				ResourceIds.StyleableRes.ClockView, defStyle, 0);

		// A missing dial falls back to a transparent colour drawable, and missing hands fall back
		// to the default hand drawables.
		dialDrawable = a.getDrawable(ResourceIds.StyleableRes.ClockView_clock_dial);
		if (dialDrawable == null) {
			dialDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
		}
		
		hourHandDrawable = a.getDrawable(ResourceIds.StyleableRes.ClockView_hand_hour);
		if (hourHandDrawable == null) {
			hourHandDrawable = r.getDrawable(ResourceIds.DrawableRes.clock_hand_hour);
		}
		
		minuteHandDrawable = a.getDrawable(ResourceIds.StyleableRes.ClockView_hand_minute);
		if (minuteHandDrawable == null) {
			minuteHandDrawable = r.getDrawable(ResourceIds.DrawableRes.clock_hand_minute);
		}
		
		followSystemTime = a.getBoolean(
				ResourceIds.StyleableRes.ClockView_followSystemTime, false);
		
		// Hour and minute are read as whole numbers; the fractional parts come only from
		// updateDisplay.
		minute = (float) a.getInt(ResourceIds.StyleableRes.ClockView_minute, 0);
		
		hour = (float) a.getInt(ResourceIds.StyleableRes.ClockView_hour, 0);

		hourRaw = (float) a.getInt(ResourceIds.StyleableRes.ClockView_hour, 0);
		a.recycle();
		
		// Must exist before any updateDisplay call, because that method writes into it.
		time = new Time();
		
		dialWidth = dialDrawable.getIntrinsicWidth();
		dialHeight = dialDrawable.getIntrinsicHeight();
	}
	
	Time time;
	/**
	 * EXACTLY returns the spec size. AT_MOST returns the desired size unless it is larger, in
	 * which case it returns the spec size with MEASURED_STATE_TOO_SMALL set, for example desired
	 * 300 and AT_MOST 200 give 200 with the flag. UNSPECIFIED returns the desired size.
	 */
	private static int measureDimension(int desiredSize, int measureSpec) {
		int result = desiredSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
		case MeasureSpec.AT_MOST:
			if (specSize < desiredSize) {
				result = specSize | View.MEASURED_STATE_TOO_SMALL;
			}
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		return result;
	}

	/**
	 * Update the time when is attached to a window.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (followSystemTime) {
			// Registration happens once per attach cycle, but time is refreshed on every attach.
			if (!attached) {
				attached = true;
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_TIME_TICK);
				filter.addAction(Intent.ACTION_TIME_CHANGED);
				filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
				getContext().registerReceiver(receiver, filter, null, handler);
			}
			time = new Time();
			updateTime();
		} else {
			// Casting truncates the stored fractions; with hour 3.5 and minute 30, this passes 3
			// and 30, and updateDisplay rebuilds hour as 3.5.
			updateDisplay((int)hour, (int)minute, 0);
		}

	}

	/**
	 * If the clock is registered as a receiver, unregister it.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (attached) {
			getContext().unregisterReceiver(receiver);
			attached = false;
		}
	}

	/**
	 * Sets the clock to the current time.
	 */
	final void updateTime() {
		// Reads the current time into the shared Time object before passing it on.
		time.setToNow();
		setTime(time);
	}

	public void setTime(Time time) {
		// Time.hour runs 0 to 23; the drawing divides by 12, so the afternoon wraps around.
		updateDisplay(time.hour, time.minute, time.second);
	}
	
	public void setTime(Date time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(time);
		setTime(calendar);
	}
	
	public void setTime(Calendar time) {
		// Calendar.HOUR is the 12-hour field, 0 to 11.
		updateDisplay(time.get(Calendar.HOUR), time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
	}

	/**
	 * Update the time and call for redraw
	 */
	private void updateDisplay(int hours, int minutes, int seconds) {
		// Example: 4:30:30 gives minute 30.5 and hour 4 + 30.5 / 60 ≈ 4.508.
		minute = (float) minutes + ((float) seconds / 60f);
		hour = (float) hours + (minute / 60f);
		
		// Copies the arguments into the time field so the description matches the hands.
		time.hour = hours;
		time.minute = minutes;
		time.second = seconds;
		// The description is formatted in 24-hour style from the Time's fields, including whatever
		// date it already holds.
		setContentDescription(DateUtils.formatDateTime(getContext(), time.toMillis(false),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR));
		
		invalidate();
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize =  MeasureSpec.getSize(heightMeasureSpec);
		
		float scale = 1f;

		// Mode 0 is UNSPECIFIED. The scale stays 1 when each axis is unconstrained or large
		// enough; otherwise the smaller per-axis ratio wins. For a 400x300 dial with width limited
		// to 200, the scale is 0.5 and the wanted size is 200x150.
		if ((widthMode == 0 || widthSize >= dialWidth) && (heightMode == 0 || heightSize >= dialHeight)) {
			scale = 1f;
		} else {
			float scaleWidth = 1f;
			float scaleHeight = 1f;
			
			if (widthMode != 0 && widthSize < dialWidth) {
				scaleWidth = (float)widthSize / (float)dialWidth;
			}
			if (heightMode != 0 && heightSize < dialHeight) {
				scaleHeight = (float)heightSize / (float)dialHeight;
			}
			
			scale = Math.min(scaleWidth, scaleHeight);			
		}
		
		float measuredWidth = dialWidth * scale;
		float measuredHeight = dialHeight * scale;

		// The scaled size is then reconciled with each spec by measureDimension.
		setMeasuredDimension(measureDimension((int) measuredWidth, widthMeasureSpec), measureDimension((int) measuredHeight, heightMeasureSpec));
	}
	
	@Override protected void onSizeChanged(int w, int h, int oldw,
			int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw( canvas);
         
		final int width = getRight() - getLeft();
		final int height = getBottom() - getTop();

		final int cX = width / 2;
		final int cY = height / 2;
		
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		
		int cooler = ResourceIds.ColorRes.line_time_circle;
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3f);
		paint.setColor(
				getResources().getColor(cooler)
				);

		final Drawable dial = dialDrawable;
		int w = dial.getIntrinsicWidth();
		int h = dial.getIntrinsicHeight();

		boolean scaled = false;

		// The canvas is scaled uniformly around the centre only when the view is smaller than the
		// dial; this save is balanced by the restore guarded by scaled.
		if (width < w || height < h) {
			scaled = true;
			float scale = Math.min((float) width / (float) w,
					(float) height / (float) h);
			canvas.save();
			canvas.scale(scale, scale, cX, cY);
		}

		dial.setBounds(cX - (w / 2), cY - (h / 2), cX + (w / 2), cY + (h / 2));
		dial.draw(canvas);

		canvas.save();
		// Example: hour 4.5 rotates by 4.5 / 12 * 360 = 135°.
		canvas.rotate(hour / 12.0f * 360.0f, cX, cY);
		final Drawable hourHand = hourHandDrawable;
		w = hourHand.getIntrinsicWidth();
		// With an intrinsic height of 200, h is 180; the top goes to cY - 90 and the bottom to cY
		// + 100, so the hand sits 10 pixels lower than a centred box.
		h = hourHand.getIntrinsicHeight() - 20;
		hourHand.setBounds(cX - (w / 2), cY - (h / 2), cX
				+ (w / 2), cY + ((h + 20) / 2));
		hourHand.draw(canvas);
		canvas.restore();

		canvas.save();
		// Example: minute 30.5 rotates by 183°.
		canvas.rotate(minute / 60.0f * 360.0f, cX, cY);
		final Drawable minuteHand = minuteHandDrawable;
		w = minuteHand.getIntrinsicWidth();

		h = minuteHand.getIntrinsicHeight() - 20;
		minuteHand.setBounds(cX - (w / 2), cY - (h / 2), cX
				+ (w / 2), cY + ((h + 20) / 2));
		minuteHand.draw(canvas);

		canvas.restore();

		if (scaled) {
			canvas.restore();
		}
		
		// Drawn after all restores, so it is not scaled. Its radius comes from the minute hand's
		// reduced height, for example h 180 gives 95.
		canvas.drawCircle(cX, cY, h / 2 + 5, paint);


	}
}
