/*
 * Draws a round watch preview. On every draw it decodes a raw drawable, scales it to a square of
 * twice radius and centres it in the view. When hasOutCircle is set, it also draws twelve stroked
 * segments on a circle of innerRadius: four short straight lines and eight arcs. Each segment's
 * colour comes from looking up its index in mapColor, where states 1 to 6 pick palette colours and
 * any other value draws black. All sizes are computed once in init from the display width, so the
 * XML constructors must read radiusRate and radiusOutRate before init runs.
 */
package com.dalrerel.sdk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.sdk.BongSdk;

public class BongWatchCirclePreviewView extends View {

	private static final String TAG = BongWatchCirclePreviewView.class
			.getSimpleName();

	/**
	 * Rebuilt from the raw resource on every onDraw, so it always matches the current radius.
	 */
	private Bitmap bitmap;

	/**
	 * Half the side of the drawn background square; onMeasure also derives the view height from
	 * it.
	 */
	private int radius;
	/**
	 * Radius of the circle that the twelve coloured segments follow; it is smaller than radius by
	 * the curve_width_expand dimension times radiusOutRate.
	 */
	private int innerRadius;
	private int strokeWidth = 0;
	private boolean editEnabled = false;
	private float scale = 0;
	private int baseSize;
	/**
	 * Divisor applied to the screen width to get baseSize; a larger value gives a smaller dial.
	 */
	private float radiusRate = 4;
	/**
	 * Multiplier on the curve_width_expand dimension that is subtracted from radius to get
	 * innerRadius.
	 */
	private float radiusOutRate = 2;
	private boolean hasOutCircle = false;

	/**
	 * Declares no methods; this view only stores and returns the listener.
	 */
	public interface OnClockSelectedListener {
	}

	/**
	 * Recomputed at the start of each draw from the current width and height.
	 */
	float centerX;
	float centerY;
	/**
	 * Maps segment index 0 to 11 to a state number that colorForIndex turns into a colour.
	 */
	private SparseIntArray mapColor;
	OnClockSelectedListener listener;

	public BongWatchCirclePreviewView(Context context) {
		super(context);
		init();
	}

	public BongWatchCirclePreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before init because init turns radiusRate and radiusOutRate into
		// pixel sizes.
		readAttributes(attrs);
		init();
	}

	public BongWatchCirclePreviewView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		// getWidth() / 2 is integer division before the float assignment, so a width of 301 gives
		// 150.
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		paint.setAntiAlias(true);

		int id = ResourceIds.DrawableRes.watch_circle_out;
		int width = radius * 2;
		int height = radius * 2;
		// The stream is closed in the finally block even if decoding throws; any IOException from
		// close is ignored.
		InputStream in = getResources().openRawResource(id);
		Bitmap temp;
		try {
			temp = BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
		int bmpWidth = temp.getWidth();
		int bmpHeight = temp.getHeight();

		Matrix matrix = new Matrix();
		// The factors map the bitmap onto a square of side 2 * radius; for radius 81 and a
		// 324-pixel-wide bitmap, scalewidth is 162 / 324 = 0.5.
		float scalewidth = ((float) width / bmpWidth);
		float scaleheight = ((float) height / bmpHeight);
		matrix.postScale(scalewidth, scaleheight);
		bitmap = Bitmap
				.createBitmap(temp, 0, 0, bmpWidth, bmpHeight, matrix, true);

		// The top-left corner is offset by radius from the centre, so the scaled square is
		// centred.
		canvas.drawBitmap(bitmap, centerX - radius, centerY - radius, paint);

		if (hasOutCircle) {
			// Twelve segments around the dial: straight lines at 12, 3, 6 and 9 o'clock, arcs in between
			paint.setColor(colorForIndex(0));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			// b is a quarter of innerRadius, since sin 30° is 0.5; a is how far the line moves
			// inward. For innerRadius 60, b = 15 and a = sqrt(3600 + 225) - 60 ≈ 1.85.
			float b = (float) (innerRadius * Math.sin(Math.toRadians(30)) / 2);
			float a = (float) (Math.sqrt(innerRadius * innerRadius + b * b) - innerRadius);
			canvas.drawLine(centerX - b, centerY - innerRadius + a, centerX + b,
					centerY - innerRadius + a, paint);

			paint.setColor(colorForIndex(1));
			// Canvas angles run clockwise from the 3 o'clock direction. This arc spans 288° to
			// 315°, and the next one spans 318° to 342°. The same pair repeats every 90° (18/48,
			// 108/138, 198/228), with spans alternating 27° and 24°.
			canvas.drawArc(
					new RectF(centerX - innerRadius, centerY - innerRadius,
							centerX + innerRadius, centerY + innerRadius),
					288, 27, false, paint);

			paint.setColor(colorForIndex(2));
			canvas.drawArc(
					new RectF(centerX - innerRadius, centerY - innerRadius,
							centerX + innerRadius, centerY + innerRadius),
					318, 24, false, paint);

			paint.setColor(colorForIndex(3));
			// Vertical counterpart of the top line, at x = centerX + innerRadius - a and spanning
			// 2b.
			canvas.drawLine(centerX + innerRadius - a, centerY - b, centerX
					+ innerRadius - a, centerY + b, paint);

			paint.setColor(colorForIndex(4));
			canvas.drawArc(
					new RectF(centerX - innerRadius, centerY - innerRadius,
							centerX + innerRadius, centerY + innerRadius),
					18, 27, false, paint);

			paint.setColor(colorForIndex(5));
			canvas.drawArc(
					new RectF(centerX - innerRadius, centerY - innerRadius,
							centerX + innerRadius, centerY + innerRadius),
					48, 24, false, paint);
			paint.setColor(colorForIndex(6));
			canvas.drawLine(centerX - b, centerY + innerRadius - a, centerX + b,
					centerY + innerRadius - a, paint);

			paint.setColor(colorForIndex(7));
			canvas.drawArc(
					new RectF(centerX - innerRadius, centerY - innerRadius,
							centerX + innerRadius, centerY + innerRadius),
					108, 27, false, paint);

			paint.setColor(colorForIndex(8));
			canvas.drawArc(
					new RectF(centerX - innerRadius, centerY - innerRadius,
							centerX + innerRadius, centerY + innerRadius),
					138, 24, false, paint);

			paint.setColor(colorForIndex(9));
			canvas.drawLine(centerX - innerRadius + a, centerY - b, centerX
					- innerRadius + a, centerY + b, paint);
			paint.setColor(colorForIndex(10));
			canvas.drawArc(
					new RectF(centerX - innerRadius, centerY - innerRadius,
							centerX + innerRadius, centerY + innerRadius),
					198, 27, false, paint);

			paint.setColor(colorForIndex(11));
			canvas.drawArc(
					new RectF(centerX - innerRadius, centerY - innerRadius,
							centerX + innerRadius, centerY + innerRadius),
					228, 24, false, paint);
		}

	}

	private void init() {
		// One colour value is written into all twelve indices as the starting map.
		int c = getResources().getColor(ResourceIds.ColorRes.bkg_black);

		mapColor = new SparseIntArray();
		for (int i = 0; i < 12; i++) {
			mapColor.put(i, c);
		}

		// Example: a 1080-pixel screen width with radiusRate 4 gives baseSize 270, scale 0.25,
		// strokeWidth (int) 4.5 = 4 and radius (int) 81.0 = 81.
		baseSize = (int) (BongSdk.getInstance().displayMetrics.widthPixels / radiusRate);
		scale = (float) (baseSize * 1.0d / 1080);
		strokeWidth = (int) (18f * scale);
		radius = (int) (baseSize * 0.3f);
		innerRadius = (int) (radius - getResources().getDimensionPixelSize(
				ResourceIds.DimenRes.curve_width_expand)
				* radiusOutRate);
	}

	private void readAttributes(AttributeSet attrs) {
		// Each field keeps its default unless the attribute is present, and the TypedArray is
		// recycled once all three have been read.
		TypedArray array = getContext().obtainStyledAttributes(attrs,
				ResourceIds.StyleableRes.BongWatchCirclePreviewView);

		if (array.hasValue(ResourceIds.StyleableRes.BongWatchCirclePreviewView_radiusRate)) {
			radiusRate = array.getFloat(
					ResourceIds.StyleableRes.BongWatchCirclePreviewView_radiusRate,
					radiusRate);
		}
		if (array.hasValue(ResourceIds.StyleableRes.BongWatchCirclePreviewView_radiusOutRate)) {
			radiusOutRate = array.getFloat(
					ResourceIds.StyleableRes.BongWatchCirclePreviewView_radiusOutRate,
					radiusOutRate);
		}
		if (array
				.hasValue(ResourceIds.StyleableRes.BongWatchCirclePreviewView_hasOutCircle)) {
			hasOutCircle = array
					.getBoolean(
							ResourceIds.StyleableRes.BongWatchCirclePreviewView_hasOutCircle,
							hasOutCircle);
		}
		array.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height ignores the parent's constraint and is always the diameter plus 40, for
		// example 202 for radius 81.
		setMeasuredDimension(widthMeasureSpec, radius * 2 + 40);
	}

	private int colorForIndex(int i) {
		// SparseIntArray.get returns 0 for a missing index, which falls through the switch to
		// black.
		int state = mapColor.get(i);

		int c = getResources().getColor(ResourceIds.ColorRes.black);

		switch (state) {
		case 1:
			c = getResources().getColor(ResourceIds.ColorRes.bong_light_color_1);
			break;
		case 2:
			c = getResources().getColor(ResourceIds.ColorRes.bong_light_color_2);
			break;
		case 3:
			c = getResources().getColor(ResourceIds.ColorRes.bong_light_color_3);
			break;
		case 4:
			c = getResources().getColor(ResourceIds.ColorRes.bong_light_color_4);
			break;
		case 5:
			c = getResources().getColor(ResourceIds.ColorRes.bong_light_color_5);
			break;
		case 6:
			c = getResources().getColor(ResourceIds.ColorRes.bong_light_color_6);
			break;
		}

		return c;

	}

	public void setEditEnable(boolean enable) {
		editEnabled = enable;
	}
 
	/**
	 * Does not invalidate, so the change shows only on the next draw.
	 */
	public void setHasOutCircle(boolean enable) {
		hasOutCircle = enable;
	}

	public OnClockSelectedListener getOnClockSelectedListener() {
		return listener;
	}

	public void setOnClockSelectedListener(OnClockSelectedListener l) {
		listener = l;
	}

	/**
	 * Returns the live array, so changes made through it affect the next draw.
	 */
	public SparseIntArray getMapColor() {
		return mapColor;
	}

	/**
	 * Indices missing from the new array draw black.
	 */
	public void setMapColor(SparseIntArray colors) {
		mapColor = colors;
	}

}
