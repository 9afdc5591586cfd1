/*
 * Smaller variant of the segmented dial that draws only after setHasOutCircle(true): a scaled
 * background bitmap, then the same twelve top-first clockwise segments on an inner ring. Sizes
 * come from a third of the screen width, and each segment's color is chosen by colorForIndex,
 * which maps the numbers 1–6 stored in mapColor to light-color resources and everything else to
 * black. It handles no touch input.
 */
package com.dalrerel.bong.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.sdk.BongSdk;

import java.io.IOException;
import java.io.InputStream;

public class BongWatchLineCircle extends View {
    private static final String TAG = BongWatchCircleView.class.getSimpleName();
    float centerX, centerY;
    OnClockSelectedListener listener;
    private int circleSize;
    private int outerRadius;
    private int innerRadius;
    private SparseIntArray mapColor;
    private int strokeWidth = 0;
    private float scale = 0;
    /**
     * False by default, so a new view draws nothing until setHasOutCircle(true) and a redraw.
     */
    private boolean hasOutCircle = false;
    /**
     * Replaced with a newly scaled bitmap on every draw while hasOutCircle is true.
     */
    private Bitmap outCircleBitmap;

    public BongWatchLineCircle(Context context) {
        super(context);
        init();
    }

    public BongWatchLineCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BongWatchLineCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        // Integer halves of the view size; with the measured height of 2*outerRadius+40 the
        // bitmap's top sits 20 px down.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        paint.setAntiAlias(true);

        if (hasOutCircle) {
            int w = outerRadius * 2;
            int h = outerRadius * 2;
            Resources r = getResources();
            InputStream is = r.openRawResource(R.drawable.watch_circle_out);
            Bitmap oldbmp = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (IOException ignored) {
            }
            int width = oldbmp.getWidth();
            int height = oldbmp.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = (float) w / width;
            float scaleHeight = (float) h / height;
            matrix.postScale(scaleWidth, scaleHeight);
            outCircleBitmap = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
            canvas.drawBitmap(outCircleBitmap, centerX - outerRadius, centerY - outerRadius, paint);

            paint.setColor(colorForIndex(0));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // Same flat-segment geometry as the larger dial but on innerRadius: a = innerRadius/4
            // and b is the inward offset √(r²+a²) − r, e.g. r = 80 gives a = 20 and b ≈ 2.5.
            float a = (float) (innerRadius * Math.sin(Math.toRadians(30)) / 2);
            float b = (float) (Math.sqrt(innerRadius * innerRadius + a * a) - innerRadius);
            canvas.drawLine(centerX - a, centerY - innerRadius + b, centerX + a, centerY - innerRadius + b, paint);//1

            paint.setColor(colorForIndex(1));
            // Start angles count clockwise from 3 o'clock, so 288° begins just past 12 o'clock and
            // index 1 is the first arc after the top line.
            canvas.drawArc(new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius), 288, 27, false, paint);//2

            paint.setColor(colorForIndex(2));
            canvas.drawArc(new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius), 318, 24, false, paint);//3

            paint.setColor(colorForIndex(3));
            canvas.drawLine(centerX + innerRadius - b, centerY - a, centerX + innerRadius - b, centerY + a, paint);//4

            paint.setColor(colorForIndex(4));
            canvas.drawArc(new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius), 18, 27, false, paint);//5


            paint.setColor(colorForIndex(5));
            canvas.drawArc(new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius), 48, 24, false, paint);//6


            paint.setColor(colorForIndex(6));
            canvas.drawLine(centerX - a, centerY + innerRadius - b, centerX + a, centerY + innerRadius - b, paint);//7


            paint.setColor(colorForIndex(7));
            canvas.drawArc(new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius), 108, 27, false, paint);//8


            paint.setColor(colorForIndex(8));
            canvas.drawArc(new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius), 138, 24, false, paint);//9


            paint.setColor(colorForIndex(9));
            canvas.drawLine(centerX - innerRadius + b, centerY - a, centerX - innerRadius + b, centerY + a, paint);//10


            paint.setColor(colorForIndex(10));
            canvas.drawArc(new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius), 198, 27, false, paint);//11


            paint.setColor(colorForIndex(11));
            canvas.drawArc(new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius), 228, 24, false, paint);//12
        }

    }

    private void init() {
        int bkg_black_color = getResources().getColor(R.color.bkg_black);
        mapColor = new SparseIntArray();
        for (int i = 0; i <= 12; i++) {
            mapColor.put(i, bkg_black_color);
        }
        BongSdk sdk = BongSdk.getInstance();
        // At 1080 px wide: circleSize 360, scale 1/3, strokeWidth 6 and outerRadius 108;
        // innerRadius then subtracts four curve_width_expand dimensions, so the ring sits inside
        // the bitmap's edge.
        circleSize = sdk.displayMetrics.widthPixels / 3;
        scale = (float) (1.0 * circleSize / 1080);
        strokeWidth = (int) (18 * scale);
        outerRadius = (int) (circleSize * 0.3f);
        innerRadius = outerRadius - getResources().getDimensionPixelSize(R.dimen.curve_width_expand) * 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, outerRadius * 2 + 40);
    }

    /**
     * Looks up the stored number for the index; only 1 to 6 pick bong_light_color_1 to _6, and any
     * other value, including a missing key (read as 0), resolves to black.
     */
    private int colorForIndex(int index) {
        int showColor = mapColor.get(index);
        int color = getResources().getColor(R.color.black);
        switch (showColor) {
            case 1:
                color = getResources().getColor(R.color.bong_light_color_1);
                break;
            case 2:
                color = getResources().getColor(R.color.bong_light_color_2);
                break;
            case 3:
                color = getResources().getColor(R.color.bong_light_color_3);
                break;
            case 4:
                color = getResources().getColor(R.color.bong_light_color_4);
                break;
            case 5:
                color = getResources().getColor(R.color.bong_light_color_5);
                break;
            case 6:
                color = getResources().getColor(R.color.bong_light_color_6);
                break;
        }
        return color;
    }

    public void setHasOutCircle(boolean hasOutCircle) {
        // Does not call invalidate, so the change shows on the next redraw.
        this.hasOutCircle = hasOutCircle;
    }

    public interface OnClockSelectedListener {
    }

    public OnClockSelectedListener getOnClockSelectedListener() {
        return listener;
    }

    public void setOnClockSelectedListener(OnClockSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live map; edits take effect on the next draw.
     */
    public SparseIntArray getMapColor() {
        return mapColor;
    }

    public void setMapColor(SparseIntArray mapColor) {
        // The replacement map should hold the numbers colorForIndex understands for keys 0–11; the
        // view does not redraw by itself.
        this.mapColor = mapColor;
    }
}
