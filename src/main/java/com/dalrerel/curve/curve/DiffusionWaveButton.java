/*
 * Draws a fixed icon over an expanding, fading circle. onMeasure sizes the view to the icon's
 * larger side and centres the icon. Each onDraw then grows the circle by 2 px and lowers its alpha
 * by 5. Once the radius reaches half the size, the circle restarts at a quarter of the size with
 * alpha 150. Each draw posts a redraw 60 ms later, so the animation keeps itself going.
 */
package com.dalrerel.curve.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrerel.bong.R;

public class DiffusionWaveButton extends View {
    private boolean animating = true;
    private Paint paint = null;
    private int size;
    private float radius;
    private int alpha = 150;
    private int waveColor = 0x9064eaec;

    private Drawable icon;
    private int iconWidth;
    private int iconHeight;
    private Context context;

    public DiffusionWaveButton(Context context) {
        this(context, null);
    }

    public DiffusionWaveButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiffusionWaveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        icon = getContext().getResources().getDrawable(R.drawable.click_it);
        iconWidth = icon.getIntrinsicWidth();
        iconHeight = icon.getIntrinsicHeight();

        paint.setAntiAlias(true);
        paint.setColor(waveColor);
        paint.setAlpha(alpha);
    }

    /**
     * setColor also replaces the paint's alpha; the next onDraw puts the current alpha back with
     * setAlpha.
     */
    public void setDefaultWaveColor(int waveColor) {
        this.waveColor = waveColor;
        paint.setColor(this.waveColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 100×80 icon gives size 100, centre 50 and a starting radius of 25; 13 frames
        // take the radius to 51 and the alpha to 85, and the next draw resets both.
        size = Math.max(iconWidth, iconHeight) * 1;
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));

        int x = size / 2;
        int y = size / 2;
        icon.setBounds(x - iconWidth / 2, y - iconHeight / 2, x + iconWidth / 2, y + iconHeight / 2);

        radius = x * 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = size / 2;
        int y = size / 2;
        if (animating) {
            if (radius >= x) {
                radius = x * 0.5f;
                alpha = 150;
                paint.setColor(waveColor);
                animating = true;
            } else {
                radius += 2;
                alpha -= 5;
                alpha = alpha < 0 ? 0 : alpha;
            }
            paint.setAlpha(alpha);
            canvas.drawCircle(x, y, radius, paint);
            // Schedule the next animation frame
            postDelayed(new DiffusionInvalidateRunnable(DiffusionWaveButton.this), 60);
        } else {
            paint.setAlpha(alpha);
            canvas.drawCircle(x, y, radius, paint);
        }
        icon.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch unhandled by this view, so the gesture goes on to its
        // parent.
        return false;
    }
}
