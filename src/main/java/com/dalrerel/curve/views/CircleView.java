/*
 * Draws a square ring chart for one of three daily measures, picked by clickCircle: 0 for
 * calories, 1 for active minutes, 2 for sleep. onDraw paints a full background ring and a progress
 * arc from the top, whose sweep comes from the chosen ratio field. Unless hidden is set, it then
 * draws the value with its unit, a label, a percentage and, for modes 0 and 1, an active-point
 * count. Values arrive through public fields and setters, and none of the setters requests a
 * redraw. Sizes scale with the screen width against a 1080 px base.
 */
package com.dalrerel.curve.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.dalrerel.curve.ResourceIds;
import com.dalrerel.sdk.model.Theme;
import com.dalrerel.sdk.sdk.BongSdk;

public class CircleView extends View {

	private static final String TAG = CircleView.class.getSimpleName();

	boolean animating = false;

	private int strokeWidthCopy = 0;

	private int smallStrokeWidthCopy = 0;

	private int strokeWidth = 0;

	private int smallStrokeWidth = 0;

	/**
	 * Height of the big number, written during onDraw and read in the same pass to line the unit
	 * text up with the number's top.
	 */
	private float textHeight = 0.0f;

	private float lineSpacing = 0.0f;

	/**
	 * Screen width divided by 1080, set in init. Every text size and most offsets are multiplied
	 * by it.
	 */
	private float scale = 0.0f;

	private boolean showRing = true;

	private Theme theme;

	/**
	 * When true, onDraw draws only the ring and arc, with no text.
	 */
	private boolean hidden = false;

	// 分钟
	public int sleepTime = 0;

	// 千卡
	public int calorie = 0;

	// 分钟
	public int actTime = 0;

	private double weight = 0;

	/**
	 * Targets are only stored here; onDraw takes the arc sweep from the ratio fields instead.
	 */
	public int targetSleepTime = 0;

	public int targetCalorie = 0;

	public int targetActTime = 0;

	private Context context;

	private int pad = 0;

	/**
	 * Shown after the active-point label in modes 0 and 1.
	 */
	private int bongCount = 0;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	private int position = 0;

	private boolean loaded = false;

	/**
	 * 数字的字体
	 */
	private Typeface typeface = null;

    /**
     * 文字的字体
     */
    private Typeface numberTypeface = null;



    public CircleView(Context context) {
        super(context);
        init(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private int radius = 0;
    private int screenWidth;


    //初始化
    private void init(Context context) {
        // Theme and screen width come from BongSdk.getInstance(), so the ring is sized from the
        // screen, not from the view's measured size. On a 1440 px wide screen, scale is about
        // 1.333, strokeWidth 32, smallStrokeWidth 21 and radius (int)(1440 * 0.3f) = 432.
        this.context = context;
        theme = BongSdk.getInstance().getTheme();
        screenWidth = BongSdk.getInstance().displayMetrics.widthPixels;
        scale = (float) (screenWidth * 1.0 / 1080);
        strokeWidth = (int) (24 * scale);
        smallStrokeWidth = (int) (16 * scale);
        smallStrokeWidthCopy = smallStrokeWidth;
        strokeWidthCopy = strokeWidth;
        radius = (int) (screenWidth * 0.3f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec value is passed for both dimensions. onDraw relies on this square shape
        // by using centerX as the vertical centre too.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

    //百分比的值
    public int sleepRatio = 0;
    /**
     * Percent of target. A value of 100 sweeps the full ring, and all three at 100 or more switch
     * the label to the balanced-day text.
     */
    public int calorieRatio = 0;
    public int actRatio = 0;

    /**
     * 为0代表圆环状态为热量 千卡
     * 为1代表圆环状态为活动 分钟
     * 为2代表圆环状态为睡眠 小时
     */
    private int clickCircle = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is built on every draw. Style, size, typeface, alignment and colour are
        // switched step by step, so each measure call must use the same settings as the draw call
        // it sizes.
        Paint paint = new Paint();
        // getWidth() / 2 is integer division before the float conversion, so an odd width of 1081
        // gives 540.
        float centerX = getWidth() / 2;
        paint.setAntiAlias(true);
        int lineCircleBGRes = ResourceIds.ColorIds.line_circle_bg;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(lineCircleBGRes));
        canvas.drawCircle(centerX, centerX, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        int color = ResourceIds.ColorIds.bkg_white;
        // The arc and all the text below use this colour.
        paint.setColor(getResources().getColor(color));

        RectF oval1 = new RectF(centerX - radius, centerX - radius, centerX + radius, centerX
                + radius);

        //按照状态来进行区分,三种情况的圆环不一样,需要单独进行绘制不同的圆环
        switch (clickCircle) {
            case 0:
                // The sweep starts at 270 degrees, the top, and runs clockwise by ratio * 3.6
                // degrees. For example, 75 gives (int)(0.75 * 360) = 270, three quarters of the
                // ring. A clickCircle outside 0 to 2 draws no arc and no text.
                int n = (int) (calorieRatio * 1.0 / 100 * 360);
                canvas.drawArc(oval1, 270, n, false, paint);
                break;
            case 1:
                int n1 = (int) (actRatio * 1.0 / 100 * 360);
                canvas.drawArc(oval1, 270, n1, false, paint);
                break;
            case 2:
                int n2 = (int) (sleepRatio * 1.0 / 100 * 360);
                canvas.drawArc(oval1, 270, n2, false, paint);
                break;
        }
        // Copies of the ratios used by all three cases to test for a balanced day, where every
        // ratio is at least 100.
        final int cal = calorieRatio;
        final int sleep = sleepRatio;
        final int act = actRatio;

        switch (clickCircle) {
            //代表点击的是热量圈
            case 0:
                if (!hidden) {
                    //填充
                    paint.setStyle(Paint.Style.FILL);
                    //设置文字大小
                    paint.setTextSize(136 * scale);
                    //设置对齐方式为居中
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTypeface(typeface);
                    // The energy value is converted by the SDK and truncated to a whole number.
                    // The unit text kjUnit comes from the same SDK.
                    long brunVal = (long) BongSdk.getInstance().convertEnergy(
                            calorie);
                    //获取文字的宽度和高度信息
                    float textWidth = measureTextWidth(
                            paint, brunVal);
                    // The big number is measured at 136 * scale in the number typeface, so the
                    // unit can be placed just past its right edge.
                    textHeight = measureTextHeight(paint,
                            brunVal);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    String unitStr = BongSdk.getInstance().kjUnit
                            + " ";
                    float unitTextWidth = measureTextWidth(
                            paint, unitStr);
                    float unitTextHeight = measureTextHeight(
                            paint, unitStr);
                    //设置颜色
                    paint.setColor(getResources().getColor(
                            ResourceIds.ColorIds.bkg_white));
                    paint.setTextSize(136 * scale);
                    //使用特殊字体
                    paint.setTypeface(typeface);
                    // With CENTER alignment the number is centred on centerX with its baseline on
                    // the vertical centre. The drawn text carries a trailing space that the
                    // measured value lacks.
                    canvas.drawText(brunVal + " ", centerX, centerX, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    // The unit's centre sits half the number width plus half its own width plus 5
                    // px right of centre, so its left edge starts about 5 px past the number. y =
                    // centerX - textHeight + unitTextHeight puts the unit's top level with the
                    // number's top. The 5 px is not scaled.
                    canvas.drawText(unitStr, centerX + textWidth / 2 + unitTextWidth / 2 + 5, centerX - textHeight + unitTextHeight, paint);
                    String ratio3 = "热量消耗 " + cal;
                    paint.setTextSize(55 * scale);
                    paint.setTypeface(null);
                    if (cal >= 100 && sleep >= 100 && act >= 100) {
                        ratio3 = "平衡天 " + cal;
                    }
                    float ratio3Width = measureTextWidth(paint, ratio3);
                    float ratio3Height = measureTextHeight(paint, ratio3);
                    // The label baseline is 27 * scale plus the label's own height below the
                    // centre. This leaves a 27 * scale gap between the number's baseline and the
                    // label's top.
                    canvas.drawText(ratio3, centerX, centerX + 27 * scale + ratio3Height, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(numberTypeface);
                    float ratio3LastWidth = measureTextWidth(paint, "%");
                    float ratio3LastHeight = measureTextHeight(paint, "%");
                    // The percent sign is drawn smaller, in numberTypeface, just right of the
                    // label, whose width was measured at 55 * scale.
                    canvas.drawText("%", centerX + ratio3Width / 2 + ratio3LastWidth / 2 + 5 * scale, centerX + 27 * scale + ratio3LastHeight, paint);

                    String bongNum = "活跃点 " + bongCount;
                    // Measured with the 40 * scale numberTypeface settings just applied, which
                    // match the draw call below.
                    float bongWidth = measureTextWidth(paint, bongNum);
                    float bongHeight = measureTextHeight(paint, bongNum);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(numberTypeface);
                    // Third line: 74 * scale plus both text heights below the centre.
                    canvas.drawText(bongNum, centerX, centerX + 74 * scale + ratio3Height + bongHeight, paint);
                }
                break;
            case 1:
                if (!hidden) {
                    //填充
                    paint.setStyle(Paint.Style.FILL);
                    //设置文字大小
                    paint.setTextSize(136 * scale);
                    //设置对齐方式为居中
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTypeface(typeface);
                    // Same layout as case 0, with actTime shown as is and a fixed minutes unit.
                    // actTime is an int, so it reaches the long overload through widening.
                    float textWidth = measureTextWidth(
                            paint, actTime);
                    textHeight = measureTextHeight(paint,
                            actTime);

                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);

                    String unitStr = " 分钟";
                    float unitTextWidth = measureTextWidth(
                            paint, unitStr);
                    float unitTextHeight = measureTextHeight(
                            paint, unitStr);

                    //设置颜色
                    paint.setColor(getResources().getColor(
                            ResourceIds.ColorIds.bkg_white));
                    paint.setTextSize(136 * scale);
                    //使用特殊字体
                    paint.setTypeface(typeface);
                    // Drawn without the trailing space used in case 0.
                    canvas.drawText("" + actTime, centerX, centerX, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    canvas.drawText(unitStr, centerX + textWidth / 2 + unitTextWidth / 2 + 5, centerX - textHeight + unitTextHeight, paint);
                    // The label carries actRatio and switches to the balanced-day text by the same
                    // test as case 0.
                    String ratio3 = "起身时间 " + act;
                    paint.setTextSize(55 * scale);
                    paint.setTypeface(null);
                    if (cal >= 100 && sleep >= 100 && act >= 100) {
                        ratio3 = "平衡天 " + act;
                    }
                    float ratio3Width = measureTextWidth(paint, ratio3);
                    float ratio3Height = measureTextHeight(paint, ratio3);
                    canvas.drawText(ratio3, centerX, centerX + 27 * scale + ratio3Height, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(numberTypeface);
                    float ratio3LastWidth = measureTextWidth(paint, "%");
                    float ratio3LastHeight = measureTextHeight(paint, "%");
                    canvas.drawText("%", centerX + ratio3Width / 2 + ratio3LastWidth / 2 + 5 * scale, centerX + 27 * scale + ratio3LastHeight, paint);
                    String bongNum = "活跃点 " + bongCount;
                    float bongWidth = measureTextWidth(paint, bongNum);
                    float bongHeight = measureTextHeight(paint, bongNum);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(numberTypeface);
                    canvas.drawText(bongNum, centerX, centerX + 74 * scale + ratio3Height + bongHeight, paint);
                }
                break;
            case 2:
                if (!hidden) {
                    //小时
                    int sleepHour = sleepTime / 60;
                    //分钟
                    int sleepMinute = sleepTime % 60;
                    //填充
                    paint.setStyle(Paint.Style.FILL);
                    //设置文字大小
                    paint.setTextSize(136 * scale);
                    // sleepTime is split into whole hours and remaining minutes, so 455 gives 7
                    // and 35. minuteWidth measures the hour digits and secondWidth the minute
                    // digits.
                    paint.setTypeface(typeface);
                    float minuteWidth = measureTextWidth(paint, sleepHour);
                    float minuteHeight = measureTextHeight(paint, sleepHour);
                    textHeight = minuteHeight;
                    float secondWidth = measureTextWidth(paint, sleepMinute);
                    float secondHeight = measureTextHeight(paint, sleepMinute);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    float unitTextWidth = measureTextWidth(paint, "小时");
                    float unitTextHeight = measureTextHeight(paint, "小时");
                    float unitSecondTextWidth = measureTextWidth(paint, "分");
                    float unitSecondTextHeight = measureTextHeight(paint, "分");
                    // Width of both numbers and both units together, used to centre the whole row
                    // by hand.
                    float totalWidth = minuteWidth + secondWidth + unitTextWidth + unitSecondTextWidth;
                    paint.setColor(getResources().getColor(ResourceIds.ColorIds.bkg_white));
                    // From here LEFT alignment makes each x a left edge. The hour starts at centre
                    // - totalWidth / 2 - 20 * scale, and its unit at centre - totalWidth / 2 +
                    // minuteWidth. The minutes follow that unit, and the minutes unit comes 15 px
                    // after them. Only the hour digits get the extra 20 * scale shift to the left.
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(136 * scale);
                    paint.setTypeface(typeface);
                    canvas.drawText(String.valueOf(sleepHour), centerX - totalWidth / 2 - 20 * scale, centerX, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    // The unit tops line up with the number tops as in cases 0 and 1; here
                    // textHeight is the height of the hour digits.
                    canvas.drawText("小时", centerX - totalWidth / 2 + minuteWidth, centerX - textHeight + unitTextHeight, paint);
                    paint.setTextSize(136 * scale);
                    paint.setTypeface(typeface);
                    canvas.drawText(String.valueOf(sleepMinute), centerX - totalWidth / 2 + minuteWidth + unitTextWidth, centerX, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    canvas.drawText("分", centerX - totalWidth / 2 + minuteWidth + unitTextWidth + secondWidth + 15, centerX - textHeight + unitTextHeight, paint);
                    // Back to CENTER alignment for the label and percentage lines.
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(55 * scale);
                    paint.setTypeface(null);
                    String ratio1 = "睡眠时长";
                    if (cal >= 100 && sleep >= 100 && act >= 100) {
                        ratio1 = "平衡天";
                    }
                    float ratio1Height = measureTextHeight(paint, ratio1);
                    canvas.drawText(ratio1, centerX, centerX + 27 * scale + ratio1Height, paint);
                    paint.setTextSize(55 * scale);
                    paint.setTypeface(numberTypeface);
                    // Unlike the other cases, the sleep ratio is not put inside the label but
                    // drawn as its own number on the third line at 55 * scale.
                    float ratio2Width = measureTextWidth(paint, sleep);
                    float ratio2Height = measureTextHeight(paint, sleep);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(numberTypeface);
                    float ratio2LastHeight = measureTextHeight(paint, "%");
                    float ratio2LastWidth = measureTextWidth(paint, "%");
                    paint.setTextSize(55 * scale);
                    paint.setTypeface(numberTypeface);
                    canvas.drawText(String.valueOf(sleep), centerX, centerX + 74 * scale + ratio1Height + ratio2Height, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(numberTypeface);
                    // The + ratio2Height - ratio2Height terms cancel, so the percent sign's
                    // baseline is centerX + 74 * scale + ratio1Height + ratio2LastHeight. This
                    // puts its top level with the ratio number's top.
                    canvas.drawText("%", centerX + ratio2Width / 2 + ratio2LastWidth / 2 + 5 * scale, centerX + 74 * scale + ratio1Height + ratio2Height - ratio2Height + ratio2LastHeight, paint);
                }
                break;
        }

    }

    public int getClickCircle() {
        return clickCircle;
    }

    /**
     * Selects mode 0, 1 or 2. The new mode shows only once the view is redrawn.
     */
    public void setClickCircle(int clickCircle) {
        this.clickCircle = clickCircle;
    }


    public int getBongCount() {
        return bongCount;
    }

    public void setBongCount(int bongCount) {
        this.bongCount = bongCount;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setActTime(int actTime) {
        this.actTime = actTime;
    }

    public void setTargetActTime(int targetActTime) {
        this.targetActTime = targetActTime;
    }

    public void setTargetSleepTime(int targetSleepTime) {
        this.targetSleepTime = targetSleepTime;
    }

    public void setTargetCalorie(int targetCalorie) {
        this.targetCalorie = targetCalorie;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Uses getTextBounds, so the result is the tight box of the drawn glyphs rather than the
     * advance width, and spacing around the text is left out.
     */
    private static float measureTextWidth(final Paint paint, final String text) {
        final Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * Long overload: the number is turned into text with String.valueOf, and int arguments such as
     * actTime or sleepHour reach it through widening.
     */
    private static float measureTextWidth(final Paint paint, final long text) {
        final Rect bounds = new Rect();
        paint.getTextBounds(String.valueOf(text), 0, String.valueOf(text).length(), bounds);
        return bounds.width();
    }

    /**
     * Glyph box height only. For digits, which have no descenders, this is about their height
     * above the baseline, and the top alignment in onDraw relies on that.
     */
    private static float measureTextHeight(final Paint paint, final String text) {
        final Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    private static float measureTextHeight(final Paint paint, final long text) {
        final Rect bounds = new Rect();
        paint.getTextBounds(String.valueOf(text), 0, String.valueOf(text).length(), bounds);
        return bounds.height();
    }
}
