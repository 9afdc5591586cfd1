/*
 * Draws a square progress ring for one of three daily metrics, chosen by clickCircle: 0 calories,
 * 1 activity minutes, 2 sleep. Callers set values and targets, call computePercents to fill the
 * public percent fields, and the next onDraw paints a full background circle. Over it goes a white
 * arc clockwise from 12 o'clock sized by the chosen percent, plus centred text built by
 * drawCenterText. Stroke widths, radius and text sizes all scale from the screen width against a
 * 1080 px reference. The static measurers return glyph-bound sizes that the text layout uses to
 * stack and align labels.
 */
package com.dalrerel.bong.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.dalrerel.sdk.ResourceIds.ColorRes;
import com.dalrerel.bong.model.Theme;
import com.dalrerel.bong.sdk.BongSdk;

public class CircleView extends View {
    private static final String TAG = CircleView.class.getSimpleName();
    /**
     * 图像上下文
     */
    private Context context;

    /**
     * 主题
     */
    private Theme theme;
    boolean enabled = false;
    /**
     * 最外圈宽度
     */
    private int outerStrokeWidth = 0;
    /**
     * 中圈宽度
     */
    private int innerStrokeWidth = 0;
    /**
     * 圈宽度
     */
    private int strokeWidth = 0;
    /**
     * A 16 px reference scaled like strokeWidth, e.g. 16 at 1080 px and (int) 10.67 = 10 at 720
     * px.
     */
    private int smallStrokeWidth = 0;
    /**
     * 文本高度
     */
    private float textHeight = 0;
    /**
     * 文本宽度
     */
    private float textWidth = 0;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 圆的半径
     */
    private int radius;
    /**
     * 按照屏幕宽度1080为标准进行缩放
     */
    private float scale = 0;

    private boolean visible = true;

    /**
     * 是否隐藏中间文本
     */
    private boolean hideText = false;

    /**
     * 睡眠时长
     */
    private int sleepTime = 0;

    /**
     * 热量
     */
    private int calorie = 0;

    /**
     * 运动时长
     */
    private int actTime = 0;

    /**
     * 体重
     */
    private double weight = 0;

    /**
     * 睡眠时长目标值
     */
    private int targetSleepTime = 0;

    /**
     * 热量目标值
     */
    private int targetCalorie = 0;

    /**
     * 运动时长目标值
     */
    private int targetActTime = 0;
    /**
     * 活跃点目标值
     */
    private int targetBongCount = 0;
    /**
     * 活跃点
     */
    private int bongCount = 0;

    /**
     * 点击号
     */
    private int position = 0;

    /**
     * 当前被选中
     */
    private boolean highlighted = false;

    /**
     * A null typeface makes the paint use the default one.
     */
    private Typeface boldTypeface = null;
    private Typeface regularTypeface = null;

    /**
     * Written only by computePercents and read at draw time; values are not capped at 100.
     */
    public int sleepPercent = 0;
    public int caloriePercent =0;
    public int actPercent = 0;
    /**
     * Selects the metric for both arc and text; any value other than 0, 1 or 2 draws only the
     * background ring.
     */
    private int clickCircle = 0;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Value and target setters only store; the percents stay as they were until computePercents
     * runs and the view redraws.
     */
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

    public int getBongCount() {
        return bongCount;
    }

    public void setBongCount(int bongCount) {
        this.bongCount = bongCount;
    }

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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
    }


    /**
     * 初始化尺寸
     */
    private void init(Context context) {
        this.context = context;

        theme = BongSdk.getInstance().getTheme();
        // Screen width is read once here, so sizes do not follow later display changes.
        screenWidth = BongSdk.getInstance().displayMetrics.widthPixels;


        // Example: a 720 px screen gives scale 0.6667, stroke 16, small stroke 10 and radius 720 *
        // 0.3 = 216.
        scale = (float) (screenWidth * 1.0 / 1080);

        strokeWidth = (int) (24 * scale);
        smallStrokeWidth = (int) (16 * scale);

        // The inner and outer widths are copies of the small and normal stroke widths.
        innerStrokeWidth = smallStrokeWidth;
        outerStrokeWidth = strokeWidth;

        radius = (int) (screenWidth * 0.3f);

    }


    /**
     * Rounds value/target to a whole percent, e.g. sleep 450 of 480 gives 93.75 → 94. A positive
     * value that rounds to 0 is raised to 1 so slight progress still shows. A value of 0 or less
     * gives 0, and a value above target exceeds 100, e.g. 600 of 480 gives 125.
     */
    public void computePercents() {
        // A zero target skips the metric entirely, avoiding division by zero and keeping its
        // previous percent.
        if (0 != targetSleepTime) {
            sleepPercent = (int) Math.round(sleepTime * 1.0 / targetSleepTime * 100);
            sleepPercent = sleepTime>0 ? Math.max(1, sleepPercent) : 0;
        }
        if (0 !=targetCalorie) {
            caloriePercent = (int) Math.round((calorie) * 1.0 / targetCalorie * 100);
            caloriePercent = calorie>0 ? Math.max(1, caloriePercent) : 0;
        }
        if (0 !=targetActTime) {
            actPercent = (int) Math.round(actTime * 1.0 / targetActTime * 100);
            actPercent = actTime>0 ? Math.max(1, actPercent) : 0;
        }
    }


    /**
     * 画圈
     */
    private void drawCircle(Canvas canvas) {
        Paint paint = new Paint();
        // 圆心横纵坐标都取宽度的一半
        float center = this.getWidth() / 2;
        paint.setAntiAlias(true);
        //画背景
        int color = ColorRes.line_circle_bg;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(color));
        // The full background circle is drawn first so the progress arc lies on top of it.
        canvas.drawCircle(center, center, radius, paint);
        //画弧度
        paint.setStyle(Paint.Style.STROKE);
        int bigColor = ColorRes.bkg_white;
        paint.setColor(getResources().getColor(bigColor));
        RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius);
        // Arcs start at 270° (12 o'clock) and sweep clockwise by percent × 3.6°, truncated to
        // whole degrees: 37% gives 133°. A percent of 100 or more gives 360° or more, which draws
        // the whole ring.
        switch (clickCircle) {
            case 0:
                canvas.drawArc(rectF, 270, (int) ((caloriePercent * 1.0 / 100) * 360), false, paint);
                break;
            case 1:
                canvas.drawArc(rectF, 270, (int) ((actPercent * 1.0 / 100) * 360), false, paint);
                break;
            case 2:
                canvas.drawArc(rectF, 270, (int) ((sleepPercent * 1.0 / 100) * 360), false, paint);
                break;
        }
        // The same paint is reused, so drawCenterText resets style, size and typeface before each
        // piece of text.
        drawCenterText(center, center, caloriePercent, sleepPercent, actPercent, canvas, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width spec value is used for both dimensions, keeping the view square.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

    public int getClickCircle() {
        return clickCircle;
    }

    public void setClickCircle(int clickCircle) {
        this.clickCircle = clickCircle;
    }

    /**
     * 计算字符宽度
     */
    public static float textWidth(Paint paint, String text) {
        // Measures the tight glyph bounding box at the paint's current size and typeface, so
        // callers must set both first; this can be narrower than the advance drawText uses.
        Rect rect = new Rect();
        String temp = "" + text;

        paint.getTextBounds(temp, 0, text.length(), rect);
        return rect.width();

    }

    /**
     * Numeric variant: measures the decimal digits of the value, e.g. 1234 as "1234".
     */
    public static float textWidth(Paint paint, long text) {
        Rect rect = new Rect();
        String temp = "" + text;

        paint.getTextBounds(temp, 0, temp.length(), rect);
        return rect.width();

    }

    /**
     * 计算字符高度
     */
    public static float textHeight(Paint paint, String text) {
        // The bounding-box height depends on the glyphs present, so it is smaller than the font's
        // line height.
        Rect rect = new Rect();
        String temp = "" + text;

        paint.getTextBounds(temp, 0, text.length(), rect);
        return rect.height();

    }

    public static float textHeight(Paint paint, long text) {
        Rect rect = new Rect();
        String temp = "" + text;

        paint.getTextBounds(temp, 0, temp.length(), rect);
        return rect.height();

    }

    /**
     * 绘制中间文本
     */
    private void drawCenterText(float centerX, float centerY, int caloriePercent, int sleepPercent, int actPercent, Canvas canvas, Paint paint) {
        float bongHeight = 0;
        switch (clickCircle) {
            case 0:
                // hideText suppresses all text in every case, leaving only the ring.
                if (!hideText) {
						/* 绘制内容 */
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(136 * scale);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTypeface(boldTypeface);
                    // The calorie value goes through scaleValue and is truncated to a whole number
                    // for display.
                    long count = (long) BongSdk.getInstance().scaleValue((double) calorie);

                    float bongWidth = textWidth(paint, count);
                    bongHeight = this.textHeight = textHeight(paint, count);


                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    String energytUnit = BongSdk.getInstance().energyUnit + " ";
                    float caltWidth = textWidth(paint, energytUnit);
                    float caltHeight = textHeight(paint, energytUnit);

                    paint.setColor(getResources().getColor(ColorRes.bkg_white));
                    paint.setTextSize(136 * scale);
                    paint.setTypeface(boldTypeface);
                    canvas.drawText(count + " ", centerX, centerY, paint);

                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    // With CENTER alignment the unit's centre sits half of each width plus 5 px
                    // right of centre: number width 200 and unit width 60 give x = centerX + 100 +
                    // 30 + 5.
                    canvas.drawText(energytUnit, centerX + (bongWidth / 2) + (caltWidth / 2) + 5, centerY - bongHeight + caltHeight, paint);


                    paint.setTextSize(55 * scale);
                    paint.setTypeface(null);

                    String huoyueduText = "热量消耗 " + caloriePercent;
                    // When all three percents reach 100 the label switches to the alternate
                    // wording but still shows this metric's percent.
                    if(caloriePercent>=100 && sleepPercent>=100 && actPercent>=100) {
                        huoyueduText = "平衡天 " + caloriePercent;
                    }

                    float huoyueduWidth = textWidth(paint, huoyueduText);
                    float huoyueduHeight = textHeight(paint, huoyueduText);
                    // The label baseline sits its own height below centerY + 27 × scale, so its
                    // top starts at that offset.
                    canvas.drawText(huoyueduText+"", centerX, centerY + 27 * scale + huoyueduHeight, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(regularTypeface);
                    float bongWidth2 = textWidth(paint, "%");
                    float bongHeight2 = textHeight(paint, "%");

                    // The percent sign goes just right of the label and is top-aligned with it,
                    // since its baseline also uses its own height from the same offset.
                    canvas.drawText("%", centerX + huoyueduWidth / 2 + bongWidth2 / 2 + 5 * scale, centerY + 27 * scale + bongHeight2, paint);
                    String hhhText = "活跃点 "+bongCount;
                    // The width result is discarded; only the height is used for the
                    // activity-points baseline.
                    textWidth(paint, hhhText);
                    float hhhHeight = textHeight(paint,hhhText);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(regularTypeface);
                    // The baseline adds the label and line heights to 74 × scale, placing this
                    // line below the label.
                    canvas.drawText("" +hhhText, centerX , centerY + 74 * scale + huoyueduHeight+hhhHeight,paint);
                }
                break;
            case 1:
                if (!hideText) {
						/* 绘制内容 */
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(136 * scale);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTypeface(boldTypeface);

                    // Activity minutes are shown as-is with a minutes unit; the layout mirrors the
                    // calorie case.
                    float caltWidth = textWidth(paint, actTime);
                    bongHeight = this.textHeight = textHeight(paint, actTime);


                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    String energyUnit = " 分钟";
                    float energyWidth = textWidth(paint, energyUnit);
                    float energyHeight = textHeight(paint, energyUnit);

                    paint.setColor(getResources().getColor(ColorRes.bkg_white));
                    paint.setTextSize(136 * scale);
                    paint.setTypeface(boldTypeface);
                    canvas.drawText(actTime + "", centerX, centerY, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    canvas.drawText(energyUnit, centerX + (caltWidth / 2) + (energyWidth / 2) + 5, centerY - bongHeight + energyHeight, paint);


                    paint.setTextSize(55 * scale);
                    paint.setTypeface(null);

                    String huoyueduText = "起身时间 " + actPercent;
                    if(caloriePercent>=100 && sleepPercent>=100 && actPercent>=100) {
                        huoyueduText = "平衡天 " + actPercent;
                    }

                    float huoyueduWidth = textWidth(paint, huoyueduText);
                    float huoyueduHeight = textHeight(paint, huoyueduText);
                    canvas.drawText(huoyueduText+"", centerX, centerY + 27 * scale + huoyueduHeight, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(regularTypeface);
                    float bongWidth2 = textWidth(paint, "%");
                    float bongHeight2 = textHeight(paint, "%");

                    canvas.drawText("%", centerX + huoyueduWidth / 2 + bongWidth2 / 2 + 5 * scale, centerY + 27 * scale + bongHeight2, paint);

                   String hhhText = "活跃点 "+bongCount;
                    textWidth(paint, hhhText);
                    float hhhHeight = textHeight(paint,hhhText);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(regularTypeface);
                    canvas.drawText(""+hhhText, centerX , centerY + 74 * scale + huoyueduHeight+hhhHeight,paint);
                }
                break;
            case 2:
                if (!hideText) {
						/* 绘制内容 */
                    int sleep1 = sleepTime / 60;
                    int sleep2 = sleepTime % 60;
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(136 * scale);
                    paint.setTypeface(boldTypeface);
                    float sleep1Width = textWidth(paint, sleep1);
                    bongHeight = textHeight(paint, sleep1);
                    this.textHeight = bongHeight;
                    float sleep2Width = textWidth(paint, sleep2);
                    textHeight(paint, sleep2);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    String shizhongText = "小时";
                    String fenzhongText = "分";
                    float shizhongWidth = textWidth(paint, shizhongText);
                    float shizhongHeight = textHeight(paint, shizhongText);
                    float fenzhongWidth = textWidth(paint, fenzhongText);
                    textHeight(paint, fenzhongText);
                    // This local shadows the textWidth field; it sums the four piece widths so the
                    // row can start at centerX minus half the total.
                    float textWidth = sleep1Width + sleep2Width + shizhongWidth + fenzhongWidth;
                    paint.setColor(getResources().getColor(ColorRes.bkg_white));
                    // LEFT alignment lets each piece start where the previous one ends; CENTER is
                    // restored below for the label lines.
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(136 * scale);
                    paint.setTypeface(boldTypeface);
                    // The hour digits start 20 × scale further left than the computed row start.
                    canvas.drawText(sleep1 + "", centerX - textWidth / 2 - 20 * scale, centerY, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    canvas.drawText(shizhongText, centerX - textWidth / 2 + sleep1Width, centerY - bongHeight + shizhongHeight, paint);
                    paint.setTextSize(136 * scale);
                    paint.setTypeface(boldTypeface);
                    canvas.drawText(sleep2 + "", centerX - textWidth / 2 + sleep1Width + shizhongWidth, centerY, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(null);
                    // The minute unit reuses the hour unit's height for top alignment and sits 15
                    // px past the minute digits.
                    canvas.drawText(fenzhongText, centerX - textWidth / 2 + sleep1Width + shizhongWidth + sleep2Width + 15, centerY - bongHeight + shizhongHeight, paint);
                    // Restoring CENTER is required because the label and percent lines are
                    // positioned by their centres.
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(55 * scale);
                    paint.setTypeface(null);

                    String huoyueduText = "睡眠时长";
                    if(caloriePercent>=100 && sleepPercent>=100 && actPercent>=100) {
                        huoyueduText = "平衡天";
                    }

                    float huoyueduHeight = textHeight(paint, huoyueduText);
                    canvas.drawText(huoyueduText+"", centerX, centerY + 27 * scale + huoyueduHeight, paint);
                    paint.setTextSize(55 * scale);
                    paint.setTypeface(regularTypeface);
                    // The sleep percent is drawn as its own line below the label, so it is
                    // measured at 55 × scale first.
                    float bongWidth2 = textWidth(paint, sleepPercent);
                    float bongHeight2 = textHeight(paint, sleepPercent);

                    paint.setTextSize(40 * scale);
                    paint.setTypeface(regularTypeface);
                    float bongHeight3 = textHeight(paint, "%");
                    float bongWidth3 = textWidth(paint, "%");
                    paint.setTextSize(55 * scale);
                    paint.setTypeface(regularTypeface);
                    canvas.drawText(sleepPercent + "", centerX, centerY + 74 * scale + huoyueduHeight + bongHeight2, paint);
                    paint.setTextSize(40 * scale);
                    paint.setTypeface(regularTypeface);
                    // The height terms reduce to bongHeight3, so the top of the % sign lines up
                    // with the top of the percent digits.
                    canvas.drawText("%", centerX + bongWidth2 / 2 + bongWidth3 / 2 + 5 * scale, centerY + 74 * scale + huoyueduHeight + bongHeight2 - bongHeight2 + bongHeight3, paint);
                }
                break;
        }
    }

}
