// Stand-in for the edmodo cropper library (com.edmodo.cropper, not served as a jar): the crop window
// over a CropImageView's image. It dims what lies outside the window, draws its border (and
// thirds guidelines while touched), moves it when dragged inside and resizes it from a corner,
// keeping the aspect ratio when fixed and staying inside the image.
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A drag that starts within the touch radius of a corner resizes the window about the opposite
 * corner, and one that starts elsewhere inside the window moves it; any other touch is refused.
 * This stub has no side handles, unlike the edmodo library, whose overlay also lets each edge be
 * dragged alone.
 */
public class CropOverlayView extends View {

    private static final int MOVE = 4;

    final RectF window = new RectF();
    private final RectF image = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private final float minSize;
    private int ratioX = 1;
    private int ratioY = 1;
    private boolean fixedRatio;
    /** 0..3 = the corner being dragged (top-left, top-right, bottom-left, bottom-right), MOVE, or -1. */
    private int handle = -1;
    private float lastX;
    private float lastY;

    CropOverlayView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 40 * density;
        dimPaint.setColor(0xb0000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xaaffffff);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setColor(0x88ffffff);
        guidePaint.setStrokeWidth(density);
    }

    public void setAspectRatioX(int x) {
        if (x > 0) {
            ratioX = x;
            resetWindow();
        }
    }

    public void setAspectRatioY(int y) {
        if (y > 0) {
            ratioY = y;
            resetWindow();
        }
    }

    void setFixedAspectRatio(boolean fixed) {
        fixedRatio = fixed;
        resetWindow();
    }

    void setImageRect(RectF rect) {
        if (!rect.equals(image)) {
            image.set(rect);
            resetWindow();
        }
    }

    /** The largest window inside the image (with the aspect ratio when fixed), centred. */
    private void resetWindow() {
        if (image.isEmpty()) {
            window.setEmpty();
        } else {
            float w = image.width();
            float h = image.height();
            if (fixedRatio) {
                float target = ratioX / (float) ratioY;
                if (w / h > target) {
                    w = h * target;
                } else {
                    h = w / target;
                }
            }
            window.set(image.centerX() - w / 2, image.centerY() - h / 2, image.centerX() + w / 2, image.centerY() + h / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (window.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), window.top, dimPaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, dimPaint);
        if (handle >= 0) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, guidePaint);
                canvas.drawLine(window.left, y, window.right, y, guidePaint);
            }
        }
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (window.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handle = pick(x, y);
                if (handle < 0) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (handle == MOVE) {
                    window.offset(clamp(x - lastX, image.left - window.left, image.right - window.right),
                            clamp(y - lastY, image.top - window.top, image.bottom - window.bottom));
                } else if (handle >= 0) {
                    resize(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle = -1;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private int pick(float x, float y) {
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.left, window.bottom}, {window.right, window.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touchRadius) {
                return i;
            }
        }
        return window.contains(x, y) ? MOVE : -1;
    }

    /** Drags the handled corner to (x, y); the opposite corner stays where it is. */
    private void resize(float x, float y) {
        boolean leftSide = handle == 0 || handle == 2;
        boolean topSide = handle == 0 || handle == 1;
        float anchorX = leftSide ? window.right : window.left;
        float anchorY = topSide ? window.bottom : window.top;
        float maxW = leftSide ? anchorX - image.left : image.right - anchorX;
        float maxH = topSide ? anchorY - image.top : image.bottom - anchorY;
        float w = clamp(Math.abs(x - anchorX), minSize, maxW);
        float h = clamp(Math.abs(y - anchorY), minSize, maxH);
        if (fixedRatio) {
            h = w * ratioY / ratioX;
            if (h > maxH) {
                h = maxH;
                w = h * ratioX / ratioY;
            }
        }
        float left = leftSide ? anchorX - w : anchorX;
        float top = topSide ? anchorY - h : anchorY;
        window.set(left, top, left + w, top + h);
    }

    private static float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }
}
