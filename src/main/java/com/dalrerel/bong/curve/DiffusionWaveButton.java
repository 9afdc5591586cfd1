/*
 * A view that draws the click_it drawable centred over a circle that keeps growing and fading.
 * onMeasure sizes the view to the larger side of the drawable, centres the drawable and resets the
 * wave radius to a quarter of that size. Each onDraw, while waving, grows the radius by 2 and
 * lowers alpha by 5. Once the radius reaches half the size, it restarts at the initial radius and
 * alpha. Every such draw posts an ImChatStarter 60 ms later. Touches are never consumed.
 */
package com.dalrerel.bong.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrerel.curve.ResourceIds.DrawableIds;
public class DiffusionWaveButton extends View
{

    /**
     * The current wave radius in pixels. onMeasure sets it to diameter / 4, and onDraw grows or
     * resets it.
     */
    private float radius;
    private int alpha = 150;// 设置水波的透明度
    private Paint wavePaint = new Paint();
    private int waveColor = 0x9064eaec;// 设置水波的颜色
    private int diameter;// 圆的直径,取图片宽高中较大的一个
    private boolean waving = true;// 设置是否开始画水波

    private Context context;

    private int drawableWidth;

    private int drawableHeight;

    private Drawable drawable;

    public DiffusionWaveButton(Context context)
    {
        this(context, null);
    }

    public void setDefaultWaveColor(int color)
    {
        waveColor = color;
        wavePaint.setColor(waveColor);
    }

    public DiffusionWaveButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DiffusionWaveButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;

        drawable = getContext().getResources().getDrawable(DrawableIds.click_it);
        drawableWidth = drawable.getIntrinsicWidth();
        drawableHeight = drawable.getIntrinsicHeight();

        // 设置画水波纹画笔的属性
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(waveColor);
        // Set after setColor, because setColor also replaces the paint's alpha with the colour's
        // own alpha byte.
        wavePaint.setAlpha(alpha);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // 取图片宽高中的最大值作为宽高
        diameter = Math.max(drawableWidth, drawableHeight) * 1;
        // resolveSize lets a parent's EXACTLY or AT_MOST limit win over diameter. The circle
        // centre and drawable bounds below still use diameter, so a smaller view clips them.
        setMeasuredDimension(resolveSize(diameter, widthMeasureSpec), resolveSize(diameter, heightMeasureSpec));

        int circle = diameter / 2;
        int circleY = diameter / 2;
        int drawableWidth2 = this.drawableWidth;
        int drawableHeight2 = this.drawableHeight;
        // Integer halving drops a pixel for odd sizes. A width of 101 gives bounds spanning 100
        // pixels.
        drawable.setBounds(circle - drawableWidth2 / 2, circleY - drawableHeight2 / 2, circle + drawableWidth2 / 2, circleY + drawableHeight2 / 2);

        // 设置水波的初始半径
        radius = circle * 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Example: a 100x80 drawable gives circle 50 and a starting radius of 25. Thirteen frames
        // of +2 reach 51 with alpha 85; the next frame resets to 25 and 150.
        int circle = diameter / 2;
        if (waving)
        {
            if (radius < circle)
            {
                radius += 2;
                alpha -= 5;
                // The clamp matters only for large views. Alpha reaches 0 after 30 steps, that is,
                // 60 pixels of growth.
                alpha = alpha < 0 ? 0 : alpha;
            } else
            {
                radius = circle * 0.5f;
                alpha = 150;
                // Resetting the colour also resets the paint's alpha, which setAlpha just below
                // overrides.
                wavePaint.setColor(waveColor);
                waving = true;
            }
            wavePaint.setAlpha(alpha);
            canvas.drawCircle(circle, circle, radius, wavePaint);
            // A new delayed runnable is posted after every waving draw, so the wave continues
            // frame by frame.
            postDelayed(new ImChatStarter(this), 60);
        } else
        {
            wavePaint.setAlpha(alpha);
            canvas.drawCircle(circle, circle, radius, wavePaint);
        }

        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {

        // Returning false leaves every touch unconsumed, so the events pass on to the parent.
        return false;
    }
}
