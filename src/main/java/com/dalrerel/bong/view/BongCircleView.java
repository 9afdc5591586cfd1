/*
 * Draws a round swatch whose sizes come from density-scaled defaults that layout attributes may
 * replace. The constructors chain to the three-argument one, which resolves every colour, size and
 * text once. onDraw then paints in layers: the background disc, the fill disc, the ring when
 * selected, and the centred text. setFillColor and setSelected redraw the view at once.
 */
package com.dalrerel.bong.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalrerel.bong.R;

/**
 * A round swatch (the colour palette of the animation editor): a circle filled with fillColor on
 * backgroundColorValue, an outer ring in strokeColorValue while the view is selected, and an
 * optional title and subtitle in the middle. Attributes: R.styleable.BongCircleView.
 */
public class BongCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fillColor = Color.WHITE;
    private int backgroundColorValue = Color.TRANSPARENT;
    private int strokeColorValue = Color.WHITE;
    private float strokeWidthSize;
    /** Radius of the filled circle; 0 fills the view less the ring. */
    private float fillRadius;
    private String titleText;
    private String subtitleText;
    private int titleColor = Color.WHITE;
    private int subtitleColor = Color.WHITE;
    private float titleSize;
    private float subtitleSize;

    public BongCircleView(Context context) {
        this(context, null);
    }

    public BongCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BongCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The defaults are in dp and are turned into pixels here: at density 2 the ring is 4 px,
        // the title 28 px and the subtitle 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidthSize = 2 * density;
        titleSize = 14 * density;
        subtitleSize = 10 * density;
        if (attrs != null) {
            // Each attribute missing from the layout keeps the default passed as its fallback, so
            // the density-based sizes survive.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BongCircleView, defStyle, 0);
            fillColor = array.getColor(R.styleable.BongCircleView_fillColor, fillColor);
            backgroundColorValue = array.getColor(R.styleable.BongCircleView_backgroundColorValue, backgroundColorValue);
            strokeColorValue = array.getColor(R.styleable.BongCircleView_strokeColorValue, strokeColorValue);
            strokeWidthSize = array.getDimension(R.styleable.BongCircleView_strokeWidthSize, strokeWidthSize);
            fillRadius = array.getDimension(R.styleable.BongCircleView_fillRadius, 0);
            titleText = array.getString(R.styleable.BongCircleView_titleText);
            subtitleText = array.getString(R.styleable.BongCircleView_subtitleText);
            titleColor = array.getColor(R.styleable.BongCircleView_titleColor, titleColor);
            subtitleColor = array.getColor(R.styleable.BongCircleView_subtitleColor, subtitleColor);
            titleSize = array.getDimension(R.styleable.BongCircleView_titleSize, titleSize);
            subtitleSize = array.getDimension(R.styleable.BongCircleView_subtitleSize, subtitleSize);
            // The TypedArray is pooled by the framework and must be recycled after the last read.
            array.recycle();
        }
    }

    public void setFillColor(int color) {
        fillColor = color;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Redrawing here makes the ring appear or vanish as soon as the selection changes.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The outer radius is half the shorter side, so a 100x80 view gives 40.
        float outer = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        if (backgroundColorValue != Color.TRANSPARENT) {
            paint.setColor(backgroundColorValue);
            canvas.drawCircle(cx, cy, outer, paint);
        }
        // Without fillRadius, the fill leaves a band two ring widths deep: an outer radius of 40
        // with a 4 px ring gives 32. A fillRadius larger than the view is clamped to 40.
        float inner = fillRadius > 0 ? Math.min(fillRadius, outer) : outer - strokeWidthSize * 2;
        paint.setColor(fillColor);
        canvas.drawCircle(cx, cy, inner, paint);
        if (isSelected()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidthSize);
            paint.setColor(strokeColorValue);
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the ring inside the view: 40 - 2 = 38, painting from 36 to 40.
            canvas.drawCircle(cx, cy, outer - strokeWidthSize / 2, paint);
        }
        // The ring leaves the paint in STROKE style, which would draw the text as outlines.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (titleText != null) {
            paint.setColor(titleColor);
            paint.setTextSize(titleSize);
            // A lone title is centred vertically by moving its baseline by half of (ascent +
            // descent). With a subtitle, the baseline sits on the centre so the title stays above
            // it.
            float y = subtitleText == null ? cy - (paint.descent() + paint.ascent()) / 2 : cy;
            canvas.drawText(titleText, cx, y, paint);
        }
        if (subtitleText != null) {
            paint.setColor(subtitleColor);
            paint.setTextSize(subtitleSize);
            // Subtracting the negative ascent puts the subtitle's top on the centre line, so it
            // hangs just below the title.
            canvas.drawText(subtitleText, cx, cy - paint.ascent(), paint);
        }
    }
}
