// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a
// jar): the common part of the line and bar charts. It draws, on a Canvas, the grid background,
// horizontal and vertical grid lines, y labels, x labels (top or bottom), the data (in the
// subclass), the legend and the description, or a "no data" text. A tap highlights the nearest x
// index; double tap and pinch zoom along x, and a drag pans the zoomed chart.
package com.b.a.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.b.a.a.b.ChartData;
import com.b.a.a.b.ChartDataSet;
import com.b.a.a.b.l;

import java.text.DecimalFormat;

public abstract class BarLineChart<D extends ChartData<?>> extends View {

    private static final int Y_STEPS = 4;

    D data;
    boolean drawYValues = true;
    boolean highlightIndicatorEnabled = true;
    int highlighted = -1;
    final RectF content = new RectF();
    final float density;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint gridBackgroundPaint = new Paint();
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");
    private final com.b.a.a.f.l xLabels = new com.b.a.a.f.l();
    private final com.b.a.a.f.m yLabels = new com.b.a.a.f.m();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;
    private String description = "";
    private String noDataTextDescription;
    private boolean startAtZero = true;
    private boolean drawLegend = true;
    private boolean drawVerticalGrid = true;
    private boolean drawHorizontalGrid = true;
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean doubleTapToZoom = true;
    private boolean pinchZoom = true;
    private float yMin;
    private float yMax;
    private float zoom = 1f;
    private float pan;

    BarLineChart(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(10 * scaled);
        textPaint.setColor(0xff555555);
        valuePaint.setTextSize(9 * scaled);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(0xff3f3f3f);
        gridPaint.setColor(0xffdddddd);
        gridPaint.setStrokeWidth(density);
        gridBackgroundPaint.setColor(0xfff0f0f0);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (highlightIndicatorEnabled) {
                    int index = nearestIndex(e.getX());
                    highlighted = highlighted == index ? -1 : index;
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapToZoom) {
                    return false;
                }
                zoomAt(zoom > 1f ? 1f / zoom : 2f, e.getX());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (zoom <= 1f) {
                    return false;
                }
                pan -= dx;
                clampPan();
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAt(detector.getScaleFactor(), detector.getFocusX());
                return true;
            }
        });
    }

    public void setData(D data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description != null ? description : "";
        invalidate();
    }

    /** Extra text shown under "No chart data available." when there is no data. */
    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
        invalidate();
    }

    /** True lets the y axis start at 0; false fits it to the values. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** True writes each value above its point or bar. */
    public void setDrawYValues(boolean draw) {
        drawYValues = draw;
        invalidate();
    }

    /** True lets a tap highlight the nearest x index. */
    public void setHighlightIndicatorEnabled(boolean enabled) {
        highlightIndicatorEnabled = enabled;
        if (!enabled) {
            highlighted = -1;
        }
        invalidate();
    }

    public void setValueTextColor(int color) {
        valuePaint.setColor(color);
        invalidate();
    }

    public void setDrawLegend(boolean draw) {
        drawLegend = draw;
        invalidate();
    }

    public void setDrawVerticalGrid(boolean draw) {
        drawVerticalGrid = draw;
        invalidate();
    }

    public void setDrawHorizontalGrid(boolean draw) {
        drawHorizontalGrid = draw;
        invalidate();
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
        invalidate();
    }

    public void setDrawYLabels(boolean draw) {
        yLabels.i = draw;
        invalidate();
    }

    public com.b.a.a.f.l getXLabels() {
        return xLabels;
    }

    public com.b.a.a.f.m getYLabels() {
        return yLabels;
    }

    /** Where x index i lies across the unzoomed data area, from 0 (left) to 1 (right). */
    abstract float slot(int index, int count);

    abstract void drawData(Canvas canvas);

    float xPx(int index) {
        return content.left + slot(index, data.xVals.size()) * content.width() * zoom + pan;
    }

    float yPx(float value) {
        return content.bottom - (value - yMin) / (yMax - yMin) * content.height();
    }

    /** Width of one x slot on screen. */
    float slotWidth() {
        return content.width() * zoom / Math.max(1, data.xVals.size());
    }

    void drawValue(Canvas canvas, float value, float x, float y) {
        if (drawYValues) {
            canvas.drawText(valueFormat.format(value), x, y, valuePaint);
        }
    }

    private boolean hasData() {
        if (data == null || data.xVals.isEmpty()) {
            return false;
        }
        for (ChartDataSet<?> set : data.sets) {
            if (!set.entries.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return false;
        }
        if (pinchZoom) {
            scaler.onTouchEvent(event);
        }
        gestures.onTouchEvent(event);
        return true;
    }

    private int nearestIndex(float x) {
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.xVals.size(); i++) {
            float distance = Math.abs(xPx(i) - x);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    private void zoomAt(float factor, float focusX) {
        float newZoom = Math.max(1f, Math.min(10f, zoom * factor));
        pan = focusX - content.left - (focusX - content.left - pan) * (newZoom / zoom);
        zoom = newZoom;
        clampPan();
        invalidate();
    }

    private void clampPan() {
        pan = Math.min(0, Math.max(content.width() * (1 - zoom), pan));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float margin = 8 * density;
        float lineHeight = textPaint.getFontSpacing();
        if (!hasData()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            if (noDataTextDescription != null) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + lineHeight, textPaint);
            }
            return;
        }
        computeYRange();
        DecimalFormat yFormat = new DecimalFormat(yLabels.g > 0 ? "0." + "0000000000".substring(0, Math.min(10, yLabels.g)) : "0");
        float left = getPaddingLeft() + margin;
        float top = getPaddingTop() + margin;
        float right = getWidth() - getPaddingRight() - margin;
        float bottom = getHeight() - getPaddingBottom() - margin;
        float footer = bottom;
        if (drawLegend || description.length() > 0) {
            bottom -= lineHeight + margin / 2;
        }
        boolean labelsAtBottom = xLabels.k == com.b.a.a.f.l.a_2.BOTTOM;
        if (labelsAtBottom) {
            bottom -= lineHeight;
        } else {
            top += lineHeight;
        }
        if (yLabels.i) {
            left += Math.max(textPaint.measureText(yFormat.format(yMin)), textPaint.measureText(yFormat.format(yMax))) + margin / 2;
        }
        content.set(left, top, right, Math.max(top + 1, bottom));
        clampPan();

        if (drawGridBackground) {
            canvas.drawRect(content, gridBackgroundPaint);
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= Y_STEPS; i++) {
            float value = yMin + (yMax - yMin) * i / Y_STEPS;
            float y = yPx(value);
            if (drawHorizontalGrid) {
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            if (yLabels.i) {
                canvas.drawText(yFormat.format(value), content.left - margin / 2, y + lineHeight / 3, textPaint);
            }
        }

        canvas.save();
        canvas.clipRect(content.left - margin, 0, content.right + margin, getHeight());
        int count = data.xVals.size();
        float labelY = labelsAtBottom ? content.bottom + lineHeight * 0.9f : content.top - lineHeight * 0.3f;
        for (int i = 0; i < count; i += xLabels.f + 1) {
            float x = xPx(i);
            if (drawVerticalGrid) {
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
            Paint.Align align = Paint.Align.CENTER;
            if (!xLabels.h && zoom == 1f && i == 0) {
                align = Paint.Align.LEFT;
            } else if (!xLabels.h && zoom == 1f && i == count - 1) {
                align = Paint.Align.RIGHT;
            }
            textPaint.setTextAlign(align);
            String label = data.xVals.get(i);
            canvas.drawText(label != null ? label : "", x, labelY, textPaint);
        }
        canvas.clipRect(content.left - margin, 0, content.right + margin, content.bottom);
        drawData(canvas);
        canvas.restore();

        float footerY = footer - textPaint.descent();
        if (drawLegend) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            float x = getPaddingLeft() + margin;
            float box = lineHeight * 0.6f;
            for (ChartDataSet<?> set : data.sets) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.color);
                canvas.drawRect(x, footerY - box, x + box, footerY, paint);
                x += box + margin / 2;
                String label = set.label != null ? set.label : "";
                canvas.drawText(label, x, footerY, textPaint);
                x += textPaint.measureText(label) + margin * 1.5f;
            }
        }
        if (description.length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - margin, footerY, textPaint);
        }
    }

    /** The y range covers every value (and 0 when starting at zero), with room above for the value texts. */
    private void computeYRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ChartDataSet<?> set : data.sets) {
            for (l entry : set.entries) {
                min = Math.min(min, entry.value);
                max = Math.max(max, entry.value);
            }
        }
        if (startAtZero) {
            min = Math.min(0, min);
            max = Math.max(0, max);
        }
        if (max - min < 1e-6f) {
            max += 1;
            if (!startAtZero || min < 0) {
                min -= 1;
            }
        }
        float space = (max - min) * 0.15f;
        yMax = max + space;
        yMin = startAtZero && min >= 0 ? min : min - space;
    }
}
