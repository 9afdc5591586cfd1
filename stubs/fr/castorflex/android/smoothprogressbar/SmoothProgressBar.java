// Stand-in for the SmoothProgressBar library (fr.castorflex.android.smoothprogressbar, not served as a
// jar): a horizontal ProgressBar whose indeterminate drawable runs evenly spaced coloured sections
// across the bar. Determinate mode keeps the platform's horizontal progress drawable.
package fr.castorflex.android.smoothprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SmoothProgressBar extends ProgressBar {

    private final Sections sections = new Sections();

    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        // Only the platform ProgressBar attributes are read here, and the library's spb_ XML
        // attributes (colour, sections count, separator length and the rest) are ignored, so only
        // the setters below change the look.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminateDrawable(sections);
    }

    public void setSmoothProgressDrawableColor(int color) {
        sections.paint.setColor(color);
        sections.invalidateSelf();
    }

    public void setSmoothProgressDrawableSectionsCount(int count) {
        sections.count = Math.max(1, count);
        sections.invalidateSelf();
    }

    /** Gap in pixels between two sections. */
    public void setSmoothProgressDrawableSeparatorLength(int length) {
        sections.separator = Math.max(0, length);
        sections.invalidateSelf();
    }

    /** Sections that slide to the right, one section width every 40 frames. */
    private static final class Sections extends Drawable implements Animatable, Runnable {
        private static final long FRAME_MS = 16;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int count = 4;
        int separator = 4;
        float offset;
        boolean running;

        Sections() {
            paint.setColor(0xff33b5e5);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Each section fills the full height of the bounds and slides at a constant speed; the
            // library's drawable draws stroke-wide lines and moves them with an interpolator.
            float section = bounds.width() / (float) count;
            for (int i = -1; i < count; i++) {
                float left = Math.max(bounds.left, bounds.left + (i + offset) * section);
                float right = Math.min(bounds.right, bounds.left + (i + 1 + offset) * section - separator);
                if (right > left) {
                    canvas.drawRect(left, bounds.top, right, bounds.bottom, paint);
                }
            }
        }

        @Override
        public void run() {
            offset += 1f / 40;
            if (offset >= 1f) {
                offset -= 1f;
            }
            invalidateSelf();
            if (running) {
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
            }
        }

        @Override
        public void start() {
            if (!running) {
                running = true;
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
            }
        }

        @Override
        public void stop() {
            running = false;
            unscheduleSelf(this);
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
