/*
 * Turns touches into a pattern of grid points and reports it. onTouchEvent records the finger
 * position and updates the ordered list of chosen points, then asks for a redraw. onDraw paints
 * the points, the links between them and a trailing line to the finger. Both use the same geometry
 * helpers (cell, centerX, centerY, pointAt), so hits and drawing always agree. A pattern reaches
 * the listener only on ACTION_UP, and only if at least one point was chosen.
 */
package com.dalrerel.bong.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock screen's pattern pad: nine points in a 3×3 grid. A finger drawn over them links the
 * points it passes (each once); lifting it reports the pattern as the point numbers 1–9 in
 * order, e.g. "1235", and clears the pad.
 */
public class TouchLockView extends View {

    public interface OnCompleteListener {
        void onComplete(String password);
    }

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds 0-based point indices in the order they were touched, with no repeats.
     */
    private final List<Integer> selected = new ArrayList<Integer>();
    private OnCompleteListener listener;
    /**
     * The last finger position, which the trailing line follows while drawing is true.
     */
    private float touchX, touchY;
    private boolean drawing;

    public TouchLockView(Context context) {
        this(context, null);
    }

    public TouchLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    private float cell() {
        // A cell is a third of the shorter side, which keeps the grid square: a 300x450 view gives
        // 100 px cells.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        // The offset centres the grid in the longer dimension. In 300x450, point 4 sits at x
        // 0+150=150 and y 75+150=225.
        return (getWidth() - cell() * 3) / 2 + cell() * (point % 3 + 0.5f);
    }

    private float centerY(int point) {
        return (getHeight() - cell() * 3) / 2 + cell() * (point / 3 + 0.5f);
    }

    /** The point under (x, y), -1 when the finger is between points. */
    private int pointAt(float x, float y) {
        // Hits count within 0.3 of a cell of a centre, 30 px for 100 px cells, so the gaps between
        // points return -1.
        float radius = cell() * 0.3f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i), dy = y - centerY(i);
            // Comparing squared distances avoids a square root.
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                drawing = true;
                // fall through: the first point may be under the finger already
            case MotionEvent.ACTION_MOVE:
                int point = pointAt(touchX, touchY);
                // The contains check means passing back over a chosen point adds nothing.
                if (point >= 0 && !selected.contains(point)) {
                    selected.add(point);
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!selected.isEmpty() && listener != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int p : selected) {
                        // Indices become the digits 1–9 here, so points 0, 1, 2 and 4 give "1235".
                        sb.append(p + 1);
                    }
                    // The list is cleared before the callback, so the pad is already empty when
                    // the listener runs.
                    selected.clear();
                    listener.onComplete(sb.toString());
                }
                selected.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                selected.clear();
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the later MOVE and UP events are sent to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = cell() * 0.3f;
        // Stroke widths scale with the point radius, so the pad looks the same at any size.
        pointPaint.setStrokeWidth(radius / 8);
        linePaint.setStrokeWidth(radius / 4);
        for (int i = 0; i < 9; i++) {
            pointPaint.setStyle(selected.contains(i) ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            // Chosen points shrink to filled dots of half the radius, and the others stay as
            // outline circles.
            canvas.drawCircle(centerX(i), centerY(i), selected.contains(i) ? radius / 2 : radius, pointPaint);
        }
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                    centerX(selected.get(i)), centerY(selected.get(i)), linePaint);
        }
        // The trailing line to the finger is drawn only mid-gesture, so it disappears on UP or
        // CANCEL.
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
    }
}
