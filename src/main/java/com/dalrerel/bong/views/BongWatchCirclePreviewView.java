/*
 * Draws a round watch-face preview: a disc bitmap scaled to the inner diameter and centred, plus,
 * when hasOutCircle is set, a ring of twelve coloured segments laid out clockwise from the top.
 * Sizes are fixed once at construction from the screen width, so the XML attributes are read first
 * and initSize then derives the stroke and radii from them. Each onDraw reloads and rescales the
 * bitmap, then paints segments 0 to 11, each coloured by looking up its type code in mapColor
 * through getLightColor. Setters only store values and do not request a redraw.
 */
package com.dalrerel.bong.views;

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

import com.dalrerel.sdk.ResourceIds.ColorRes;
import com.dalrerel.sdk.ResourceIds.DimenRes;
import com.dalrerel.curve.ResourceIds.DrawableIds;
import com.dalrerel.sdk.ResourceIds.StyleableRes;
import com.dalrerel.bong.sdk.BongSdk;

public class BongWatchCirclePreviewView extends View {

    private static final String TAG = BongWatchCirclePreviewView.class.getSimpleName();

    /**
     * Rebuilt from the drawable on every draw; it holds only the most recent decoded result.
     */
    private Bitmap watchCircleBitmap;

    //画笔颜色
    private SparseIntArray mapColor;

    //圈宽度
    private int strokeWidth = 0;

    /**
     * Side length in px that all sizing derives from, e.g. a 1080 px screen with rate 4 gives 270.
     */
    private int viewSize;

    //外圈半径 内圈半径
    private int radius ;
    /**
     * Half the drawn bitmap size and the base of the ring radius, e.g. 270 * 0.3 = 81 px.
     */
    private int innerRadius;

    // 是否可编辑
    private boolean editEnable = false;

    /**
     * Recomputed from the current view size at the start of every draw.
     */
    float centerX;
    float centerY;

    private float scale = 0;

    /**
     * Divisor of the screen width; an XML value replaces it before initSize runs.
     */
    private float radiusRate = 4.0f;

    /**
     * Multiplier on the curve_width_expand dimension that is subtracted from innerRadius to get
     * the ring radius.
     */
    private float radiusOutRate = 2f;

    OnClockSelectedListener onClockSelectedListener;

    private boolean hasOutCircle = false;

    public BongWatchCirclePreviewView(Context context) {
        super(context);
        // Without attributes the default rates 4 and 2 are used.
        initSize(context);
    }

    public BongWatchCirclePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initSize, because radiusRate and radiusOutRate feed the
        // size calculation.
        readAttributes(attrs);
        initSize(context);
    }

    public BongWatchCirclePreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initSize(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWatch(canvas);

    }

    // 初始化尺寸
    private void initSize(Context context) {
        // 初始化默认画笔颜色
        int defColor = getResources().getColor(ColorRes.bkg_black);

        // All twelve ring positions get the same starting value, so getLightColor has an entry for
        // each index 0 to 11 before a caller supplies its own map.
        mapColor = new SparseIntArray();
        for (int position = 0; position < 12; position++) {
            mapColor.put(position, defColor);
        }

        //view尺寸为屏幕宽度除以radiusRate
        viewSize = (int) (BongSdk.getInstance().displayMetrics.widthPixels / radiusRate);

        // Example: 270 / 1080 = 0.25, so the 18 px reference stroke becomes (int) 4.5 = 4 px.
        scale = (float) (viewSize * 1.0 / 1080);

        strokeWidth = (int) (18 * scale);

        //内圈半径取决于view的大小
        innerRadius = (int) (viewSize *0.3f);

        // Example: innerRadius 81, rate 2 and a 10 px dimension give radius 61; the ring sits
        // inside the disc edge.
        radius = (int) (innerRadius - getResources().getDimensionPixelSize(DimenRes.curve_width_expand)* (radiusOutRate));


    }

    // 读取自定义属性
    private void readAttributes(AttributeSet attrs) {

        // Only attributes present in the set override the field defaults; the array is recycled
        // after all three are read.
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                StyleableRes.BongWatchCirclePreviewView);
        if (a.hasValue(StyleableRes.BongWatchCirclePreviewView_radiusRate)) {
            radiusRate = a.getFloat(StyleableRes.BongWatchCirclePreviewView_radiusRate, radiusRate);
        }
        if (a.hasValue(StyleableRes.BongWatchCirclePreviewView_radiusOutRate)) {
            radiusOutRate = a.getFloat(StyleableRes.BongWatchCirclePreviewView_radiusOutRate, radiusOutRate);
        }
        if(a.hasValue(StyleableRes.BongWatchCirclePreviewView_hasOutCircle)){
            hasOutCircle = a.getBoolean(StyleableRes.BongWatchCirclePreviewView_hasOutCircle,hasOutCircle);
        }
        a.recycle();
    }

    // 绘制表盘
    private void drawWatch(Canvas canvas) {
        Paint paint = new Paint();
        // The division is done in int before the float assignment, so an odd size drops the half
        // pixel.
        centerX = this.getWidth() / 2;
        centerY = this.getHeight() / 2;
        paint.setAntiAlias(true);

        //画内圈背景
        watchCircleBitmap = loadScaledBitmap(DrawableIds.watch_circle_out, innerRadius * 2, innerRadius * 2);

        canvas.drawBitmap(watchCircleBitmap, centerX - innerRadius, centerY - innerRadius, paint);



        if(hasOutCircle) {

            paint.setColor(getLightColor(0));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);

            // height is the chord length of the straight segments, radius * sin 30°, i.e. half the
            // radius; dis pulls those lines inward. Example radius 60: height 30, dis = sqrt(3600
            // + 225) - 60 ≈ 1.85 px.
            float height = (float) (radius * Math.sin(Math.toRadians(30)));
            float dis = (float) (Math.sqrt(radius * radius + height / 2 * (height / 2)) - radius);

            // Position 0 is a horizontal line centred at the top of the ring.
            canvas.drawLine(centerX - height / 2, centerY - radius + dis, centerX + height / 2, centerY - radius + dis, paint);

            paint.setColor(getLightColor(1));
            // Arc angles run clockwise from 3 o'clock: position 1 spans 288° to 315° and position
            // 2 spans 318° to 342°, leaving 3° gaps; each quarter repeats this line, 27° arc, 24°
            // arc pattern shifted by 90°.
            canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 288, 27, false, paint);

            paint.setColor(getLightColor(2));
            canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 318, 24, false, paint);

            paint.setColor(getLightColor(3));
            // Position 3 is the vertical line at the right edge.
            canvas.drawLine(centerX + radius - dis, centerY - height / 2, centerX + radius - dis, centerY + height / 2, paint);

            paint.setColor(getLightColor(4));
            canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 18, 27, false, paint);

            paint.setColor(getLightColor(5));
            canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 48, 24, false, paint);

            paint.setColor(getLightColor(6));
            // Position 6 sits at the bottom, mirroring position 0.
            canvas.drawLine(centerX - height / 2, centerY + radius - dis, centerX + height / 2, centerY + radius - dis, paint);

            paint.setColor(getLightColor(7));
            canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 108, 27, false, paint);

            paint.setColor(getLightColor(8));
            canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 138, 24, false, paint);

            paint.setColor(getLightColor(9));
            // Position 9 is the left vertical line; positions 10 and 11 close the last quarter,
            // ending at 252°.
            canvas.drawLine(centerX - radius + dis, centerY - height / 2, centerX - radius + dis, centerY + height / 2, paint);

            paint.setColor(getLightColor(10));
            canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 198, 27, false, paint);

            paint.setColor(getLightColor(11));
            canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 228, 24, false, paint);

        }


    }

    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the disc diameter plus 20 px above and below, e.g. 81 * 2 + 40 = 202; the
        // width argument is the incoming spec passed through unchanged.
        setMeasuredDimension(widthMeasureSpec, (int) (innerRadius * 2 + 20 * 2));
    }

    /**
     * 根据传入的尺寸(单位px)缩放位图
     */
    private Bitmap loadScaledBitmap(int resId, int newWidth, int newHeight) {

        // Decodes the resource at its natural size, closes the stream, then scales with a filtered
        // matrix so the result is exactly newWidth × newHeight; e.g. a 400 × 400 source scaled to
        // 162 × 162 uses a factor of 0.405 on both axes.
        Bitmap bitmap = null;
         InputStream is = getResources().openRawResource(resId);
		/* 传入参数ID获取到相应资源的输入流 */
        bitmap = BitmapFactory.decodeStream(is);
        // A failure while closing is ignored because decoding has already finished.
        try {
            is.close();
        } catch (IOException ignored) {
        }
		/* 使用decodeStream解码成为Bitmap */
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = (float) (newWidth) / width;
        float scaleHeight = (float) (newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    // 获取颜色
    private int getLightColor(int position) {

        // mapColor holds a type code, not a colour: codes 1 to 6 pick a light colour and any other
        // value, including a missing key read as 0, falls back to black.
        int type = mapColor.get(position);
        int color = getResources().getColor(ColorRes.black);
        switch (type) {
            case 1:
                color = getResources().getColor(ColorRes.bong_light_color_1);
                break;
            case 2:
                color = getResources().getColor(ColorRes.bong_light_color_2);
                break;
            case 3:
                color = getResources().getColor(ColorRes.bong_light_color_3);
                break;
            case 4:
                color = getResources().getColor(ColorRes.bong_light_color_4);
                break;
            case 5:
                color = getResources().getColor(ColorRes.bong_light_color_5);
                break;
            case 6:
                color = getResources().getColor(ColorRes.bong_light_color_6);
                break;

            default:
                break;
        }
        return color;
    }



    public OnClockSelectedListener getOnClockSelectedListener() {
        return onClockSelectedListener;
    }

    public void setOnClockSelectedListener(
            OnClockSelectedListener onClockSelectedListener) {
        this.onClockSelectedListener = onClockSelectedListener;
    }

    /**
     * Returns the live map, so changes made through it affect the next draw.
     */
    public SparseIntArray getMapColor() {
        return mapColor;
    }

    /**
     * Stored by reference; keys 0 to 11 are read during drawing.
     */
    public void setMapColor(SparseIntArray mapColor) {
        this.mapColor = mapColor;
    }

    public void setHasOutCircle(boolean hasOutCircle) {
        this.hasOutCircle = hasOutCircle;
    }

}
