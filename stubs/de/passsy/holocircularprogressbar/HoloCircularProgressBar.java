// Stand-in for HoloCircularProgressBar (de.passsy.holocircularprogressbar, not served as a jar): a view
// that draws a ring in the background colour and, over it, a clockwise arc from 12 o'clock covering
// the progress fraction (0..1), with a round thumb at the arc's end and an optional marker. It reads
// the app's styleable attributes R.styleable.HoloCircularProgressBar.
package de.passsy.holocircularprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.dalrerel.bong.R;

public class HoloCircularProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect square = new Rect();
    private final Rect container = new Rect();
    private final RectF ring = new RectF();
    private final int gravity;
    private final float strokeWidth;
    /**
     * Set only from XML in this stub; the library also lets code switch the thumb at run time with
     * setThumbEnabled.
     */
    private final boolean thumbVisible;
    private final boolean markerVisible;
    /**
     * Set only from XML in this stub, together with markerVisible; the library also changes these
     * at run time with setMarkerProgress and setMarkerEnabled.
     */
    private final float markerProgress;
    private float progress;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HoloCircularProgressBar);
        try {
            gravity = a.getInt(R.styleable.HoloCircularProgressBar_android_gravity, Gravity.CENTER);
            strokeWidth = a.getDimension(R.styleable.HoloCircularProgressBar_stroke_width, 10 * density);
            progress = clamp(a.getFloat(R.styleable.HoloCircularProgressBar_progress, 0f));
            markerProgress = clamp(a.getFloat(R.styleable.HoloCircularProgressBar_marker_progress, 0f));
            progressPaint.setColor(a.getColor(R.styleable.HoloCircularProgressBar_progress_color, 0xff33b5e5));
            backgroundPaint.setColor(a.getColor(R.styleable.HoloCircularProgressBar_progress_background_color, 0xffdddddd));
            thumbVisible = a.getBoolean(R.styleable.HoloCircularProgressBar_thumb_visible, true);
            markerVisible = a.getBoolean(R.styleable.HoloCircularProgressBar_marker_visible, false);
        } finally {
            a.recycle();
        }
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /** The covered fraction of the ring, 0 to 1. */
    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        container.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        int size = Math.min(container.width(), container.height());
        if (size <= 0) {
            return;
        }
        Gravity.apply(gravity, size, size, container, square, getLayoutDirection());
        // The thumb is a circle one stroke wide around the ring, so the ring is inset by a stroke.
        float inset = thumbVisible ? strokeWidth : strokeWidth / 2;
        ring.set(square.left + inset, square.top + inset, square.right - inset, square.bottom - inset);
        canvas.drawArc(ring, 0, 360, false, backgroundPaint);
        canvas.drawArc(ring, -90, progress * 360, false, progressPaint);
        float radius = ring.width() / 2;
        if (markerVisible) {
            double angle = Math.toRadians(markerProgress * 360 - 90);
            float inner = radius - strokeWidth;
            float outer = radius + strokeWidth;
            canvas.drawLine(ring.centerX() + (float) Math.cos(angle) * inner, ring.centerY() + (float) Math.sin(angle) * inner,
                    ring.centerX() + (float) Math.cos(angle) * outer, ring.centerY() + (float) Math.sin(angle) * outer, progressPaint);
        }
        if (thumbVisible) {
            double angle = Math.toRadians(progress * 360 - 90);
            thumbPaint.setColor(progressPaint.getColor());
            canvas.drawCircle(ring.centerX() + (float) Math.cos(angle) * radius,
                    ring.centerY() + (float) Math.sin(angle) * radius, strokeWidth, thumbPaint);
        }
    }
}
