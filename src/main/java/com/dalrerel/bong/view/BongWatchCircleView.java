/*
 * Draws a round dial sized from the screen width: a scaled background bitmap, then twelve segments
 * on a ring, each tinted by passing its mapColor value to the SDK's getLightColor. It also turns
 * touches into a segment index 0–11 for the registered listener. Index 0 sits at the top and
 * indices run clockwise every 30 degrees, with straight lines at top, right, bottom and left (0,
 * 3, 6, 9) and arcs between. init fixes the radii and stroke, and onDraw records the center that
 * onTouchEvent and sectorAt then use.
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
import android.view.MotionEvent;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.sdk.BongSdk;

import java.io.IOException;
import java.io.InputStream;

public class BongWatchCircleView extends View {
    private static final String TAG = BongWatchCircleView.class.getSimpleName();
    /**
     * Set on each onDraw from the view size and read by the touch code; they stay 0 until the
     * first draw.
     */
    float centerX, centerY;
    boolean touching = false;
    OnClockSelectedListener listener;
    private int screenWidth;
    private int ringRadius;
    private int outerRadius;
    private SparseIntArray mapColor;
    private int strokeWidth = 0;
    private float scale = 0;

    public BongWatchCircleView(Context context) {
        super(context);
        init();
    }

    public BongWatchCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BongWatchCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        // Integer division: a width of 1081 gives a center of 540, not 540.5.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        paint.setAntiAlias(true);
        BongSdk sdk = BongSdk.getInstance();

        // The background bitmap is decoded and scaled to a 2*outerRadius square on every draw,
        // then placed so its center matches the view center.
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
        Bitmap resizedBitmap = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
        canvas.drawBitmap(resizedBitmap, centerX - outerRadius, centerY - outerRadius, paint);

        paint.setColor(sdk.getLightColor(mapColor.get(0)));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // a is a quarter of the radius (sin 30° = 0.5, halved) and b pulls the flat segments
        // inward: with ringRadius 324, a = 81 and b = √(324²+81²) − 324 ≈ 10, so the top line
        // spans 162 px about 10 px below the ring's top.
        float a = (float) (ringRadius * Math.sin(Math.toRadians(30)) / 2);
        float b = (float) (Math.sqrt(ringRadius * ringRadius + a * a) - ringRadius);
        canvas.drawLine(centerX - a, centerY - ringRadius + b, centerX + a, centerY - ringRadius + b, paint);//1

        paint.setColor(sdk.getLightColor(mapColor.get(1)));
        // Arcs start at 3 o'clock and sweep clockwise, so 288° to 315° runs from just past 12
        // o'clock to 1:30, the first arc after the top line.
        canvas.drawArc(new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius), 288, 27, false, paint);//2

        paint.setColor(sdk.getLightColor(mapColor.get(2)));
        canvas.drawArc(new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius), 318, 24, false, paint);//3

        paint.setColor(sdk.getLightColor(mapColor.get(3)));
        canvas.drawLine(centerX + ringRadius - b, centerY - a, centerX + ringRadius - b, centerY + a, paint);//4

        paint.setColor(sdk.getLightColor(mapColor.get(4)));
        canvas.drawArc(new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius), 18, 27, false, paint);//5


        paint.setColor(sdk.getLightColor(mapColor.get(5)));
        canvas.drawArc(new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius), 48, 24, false, paint);//6


        paint.setColor(sdk.getLightColor(mapColor.get(6)));
        canvas.drawLine(centerX - a, centerY + ringRadius - b, centerX + a, centerY + ringRadius - b, paint);//7


        paint.setColor(sdk.getLightColor(mapColor.get(7)));
        canvas.drawArc(new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius), 108, 27, false, paint);//8


        paint.setColor(sdk.getLightColor(mapColor.get(8)));
        canvas.drawArc(new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius), 138, 24, false, paint);//9


        paint.setColor(sdk.getLightColor(mapColor.get(9)));
        canvas.drawLine(centerX - ringRadius + b, centerY - a, centerX - ringRadius + b, centerY + a, paint);//10


        paint.setColor(sdk.getLightColor(mapColor.get(10)));
        canvas.drawArc(new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius), 198, 27, false, paint);//11


        paint.setColor(sdk.getLightColor(mapColor.get(11)));
        canvas.drawArc(new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius), 228, 24, false, paint);//12

    }

    private void init() {
        int bkg_black_color = getResources().getColor(R.color.bkg_black);
        mapColor = new SparseIntArray();
        for (int i = 0; i < 12; i++) {
            // Every segment starts with the bkg_black color value, which getLightColor receives
            // like any other stored value.
            mapColor.put(i, bkg_black_color);
        }
        BongSdk sdk = BongSdk.getInstance();
        screenWidth = sdk.displayMetrics.widthPixels;
        // Sizes scale from a 1080-px-wide screen: at 1080 px scale is 1, stroke 18 px and
        // ringRadius 324; at 720 px stroke becomes 12 and ringRadius 216.
        scale = (float) (1.0 * screenWidth / 1080);
        strokeWidth = (int) (18 * scale);
        ringRadius = (int) (screenWidth * 0.3f);
        outerRadius = ringRadius + getResources().getDimensionPixelSize(R.dimen.session_info_padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height adds 40 px to the dial; since centerY is half the height, the bitmap's top edge
        // lands 20 px from the view's top.
        setMeasuredDimension(widthMeasureSpec, outerRadius * 2 + 40);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps the following move and up events coming to this
                // view.
                touching = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move reports the segment under the finger, so a drag can fire the listener
                // many times with the same index.
                float x = event.getX();
                float y = event.getY();
                // touches well below the dial are ignored
                if (y > centerY + ringRadius * 1.5) {
                    break;
                }
                if (listener != null)
                    listener.onClockSelected(sectorAt(x, y));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel report a segment only after a down event has been seen.
                if (!touching)
                    break;
                if (event.getY() > centerY + ringRadius * 1.5) {
                    break;
                }
                if (listener != null)
                    listener.onClockSelected(sectorAt(event.getX(), event.getY()));
                break;
        }
        return false;
    }

    private int sectorAt(float x, float y) {
        // atan2 on screen coordinates (y down) gives degrees clockwise from 3 o'clock in
        // −180..180; the cast truncates toward zero and negatives are then shifted into 0..359.
        int angel = (int) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        com.litesuits.android.b.a_2.b(TAG, angel);
        if (angel < 0) angel += 360;
        // Each 30° band centered on a segment maps to its index, e.g. a touch straight below the
        // center gives 90°, so 6, the bottom line. Angles up to 15 and from 345 fall through to 3,
        // the right-hand line.
        if (angel > 15) {
            if (angel < 45) {
                return 4;
            } else if (angel < 75) {
                return 5;
            } else if (angel < 105) {
                return 6;
            } else if (angel < 135) {
                return 7;
            } else if (angel < 165) {
                return 8;
            } else if (angel < 195) {
                return 9;
            } else if (angel < 225) {
                return 10;
            } else if (angel < 255) {
                return 11;
            } else if (angel < 285) {
                return 0;
            } else if (angel < 315) {
                return 1;
            } else if (angel < 345) {
                return 2;
            }
        }
        return 3;
    }

    public interface OnClockSelectedListener {
        void onClockSelected(int sec);
    }

    public OnClockSelectedListener getOnClockSelectedListener() {
        return listener;
    }

    public void setOnClockSelectedListener(OnClockSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live map, so edits change what the next draw shows; nothing here calls
     * invalidate.
     */
    public SparseIntArray getMapColor() {
        return mapColor;
    }

    public void setMapColor(SparseIntArray mapColor) {
        // The replacement map should hold keys 0–11; SparseIntArray.get returns 0 for a missing
        // key.
        this.mapColor = mapColor;
    }
}
