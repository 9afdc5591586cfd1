/*
 * Custom CheckBox drawn from bitmaps, whose thumb can be tapped or dragged and then slides to an
 * end. Touch events move thumbPos between uncheckedPos and checkedPos. On release, a tap calls
 * performClick and a drag picks the nearer end, and both start AnimationRunnable, which repeats
 * itself through SwitchHandler messages every 16 ms. When the thumb reaches an end, CheckedSetter
 * applies the value through setChecked, the only place where checked changes and listeners are
 * called. onDraw reads thumbLeft and thumbBitmap, which the touch, animation and setChecked paths
 * keep in step with thumbPos.
 */
package com.dalrerel.bong.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dalrerel.bong.R;

public class SwitchButton extends CheckBox {
    private Bitmap bottomBitmap;
    private float checkedPos;
    private boolean checked;
    private boolean animating;
    private float animDistancePx;
    private float animPosition;
    private float animVelocity;
    private Handler animHandler;
    private final float animDistanceDp = 350.0F;
    private ViewParent parentView;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private CompoundButton.OnCheckedChangeListener widgetCheckedListener;
    private Bitmap frameBitmap;
    private float uncheckedPos;
    private Bitmap maskBitmap;
    private float maskHeight;
    private float maskWidth;
    /**
     * Set while setChecked runs the listeners, so a setChecked call made from a listener updates
     * the state but sends no nested notification.
     */
    private boolean notifyingChange;
    private float downX;
    private float offsetPx;
    private final float offsetDp = 15.0F;
    private Bitmap thumbBitmap;
    private float thumbLeft;
    /**
     * thumbPos is the x of the thumb's centre in pixels, kept between uncheckedPos and checkedPos;
     * thumbLeft is that centre minus half the thumb width.
     */
    private float thumbPos;
    private float thumbWidth;
    private Paint paint;
    private Bitmap pressBitmap;
    private Bitmap unpressBitmap;
    private RectF clipRect;
    private int clickTimeout;
    private int touchSlop;
    private float dragStartPos;
    private float downY;
    private PorterDuffXfermode xfermode;
    /**
     * Result of the last move event: true when the thumb is past the track midpoint. The release
     * after a drag animates to this value.
     */
    private boolean checkedAfterDrag;
    private ClickRunnable clickRunnable;
    private final int maxAlpha = 255;
    private int drawAlpha;

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        drawAlpha = maxAlpha;
        animHandler = new SwitchHandler(this);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        Resources res = context.getResources();
        // A release counts as a tap only if it comes within the pressed-state duration plus the
        // tap timeout after the down event, and the finger moved less than touchSlop on both axes.
        clickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        bottomBitmap = BitmapFactory.decodeResource(res, R.drawable.switch_btn_bottom);
        pressBitmap = BitmapFactory.decodeResource(res, R.drawable.switch_btn_press);
        unpressBitmap = BitmapFactory.decodeResource(res, R.drawable.switch_btn_unpress);
        frameBitmap = BitmapFactory.decodeResource(res, R.drawable.switch_btn_frame);
        maskBitmap = BitmapFactory.decodeResource(res, R.drawable.switch_btn_mask);
        thumbBitmap = unpressBitmap;
        thumbWidth = pressBitmap.getWidth();
        maskWidth = maskBitmap.getWidth();
        maskHeight = maskBitmap.getHeight();
        // These are the ends of the thumb centre's travel; for example, a 40 px wide thumb in a
        // 100 px mask gives uncheckedPos 20 and checkedPos 80.
        uncheckedPos = thumbWidth / 2.0F;
        checkedPos = maskWidth - thumbWidth / 2.0F;
        thumbPos = checked ? checkedPos : uncheckedPos;
        thumbLeft = thumbLeftFor(thumbPos);
        float density = getResources().getDisplayMetrics().density;
        // The dp values are converted to whole pixels with rounding; at density 2 the animation
        // speed is 700 px per second and the vertical offset is 30 px.
        animDistancePx = (int) (350F * density + 0.5F);
        offsetPx = (int) (15F * density + 0.5F);
        clipRect = new RectF(0.0F, offsetPx, maskBitmap.getWidth(), maskBitmap.getHeight() + offsetPx);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setEnabled(boolean enabled) {
        drawAlpha = enabled ? maxAlpha : maxAlpha / 2;
        super.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void setCheckedDelayed(final boolean isChecked) {
        postDelayed(new CheckedSetter(this, isChecked), 10L);
    }

    @Override
    public void setChecked(boolean isChecked) {
        // Nothing happens when the value is unchanged, so listeners fire only on real changes; the
        // thumb jumps to the matching end without animating.
        if (checked != isChecked) {
            checked = isChecked;
            thumbPos = isChecked ? checkedPos : uncheckedPos;
            thumbLeft = thumbLeftFor(thumbPos);
            invalidate();
            if (!notifyingChange) {
                notifyingChange = true;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(this, checked);
                }
                if (widgetCheckedListener != null) {
                    widgetCheckedListener.onCheckedChanged(this, checked);
                }
                notifyingChange = false;
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener) {
        widgetCheckedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float currentX = event.getX();
        float currentY = event.getY();
        float deltaX = Math.abs(currentX - downX);
        float deltaY = Math.abs(currentY - downY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                parentView = getParent();
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
                downX = currentX;
                downY = currentY;
                thumbBitmap = pressBitmap;
                dragStartPos = checked ? checkedPos : uncheckedPos;
                break;

            case MotionEvent.ACTION_MOVE:
                long eventTime = event.getEventTime() - event.getDownTime();
                // The new position is the starting end plus the finger's horizontal travel,
                // clamped to the track. With ends 20 and 80, starting at 20 and moving 45 px gives
                // 65, which is past the midpoint 50, so checkedAfterDrag becomes true.
                float newPos = dragStartPos + event.getX() - downX;
                if (newPos >= checkedPos) {
                    newPos = checkedPos;
                }
                if (newPos <= uncheckedPos) {
                    newPos = uncheckedPos;
                }
                thumbPos = newPos;
                checkedAfterDrag=((thumbPos > checkedPos + (uncheckedPos - checkedPos) / 2F));
                thumbLeft = thumbLeftFor(thumbPos);
                break;

            case MotionEvent.ACTION_UP:
                thumbBitmap = unpressBitmap;
                eventTime = event.getEventTime() - event.getDownTime();
                if (deltaY < touchSlop && deltaX < touchSlop && eventTime < clickTimeout) {
                    if (clickRunnable == null) {
                        clickRunnable = new ClickRunnable();
                    }
                    if (!post(clickRunnable)) {
                        performClick();
                    }
                    break;
                }
                animateTo(checkedAfterDrag);
                break;
            default:
                break;
        }
        invalidate();
        // When disabled this returns false, so the rest of the gesture is not delivered here,
        // though the down event has already been processed above.
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        // The superclass is not called, and the checked state changes only when the animation
        // reaches an end, not here.
        animateTo(!checked);
        return true;
    }

    private float thumbLeftFor(float pos) {
        return pos - thumbWidth / 2.0F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything is drawn into an offscreen layer that is restored at drawAlpha, so a disabled
        // switch (alpha 127) fades as a whole.
        canvas.saveLayerAlpha(clipRect, drawAlpha, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawBitmap(maskBitmap, 0.0F, offsetPx, paint);
        // SRC_IN keeps the bottom bitmap only where the mask was drawn, so the track slides with
        // thumbLeft but stays inside the mask outline; the mode is cleared before the frame and
        // the thumb are drawn.
        paint.setXfermode(xfermode);
        canvas.drawBitmap(bottomBitmap, thumbLeft, offsetPx, paint);
        paint.setXfermode(null);
        canvas.drawBitmap(frameBitmap, 0.0F, offsetPx, paint);
        canvas.drawBitmap(thumbBitmap, thumbLeft, offsetPx, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) maskWidth, (int) (maskHeight + 2.0F * offsetPx));
    }

    private void animateTo(boolean targetChecked) {
        animating = true;
        // The velocity is in pixels per second, and its sign picks the direction. The animation
        // starts from the current thumb position, so a half-dragged thumb only travels the
        // remaining distance.
        animVelocity = (targetChecked ? animDistancePx : -animDistancePx);
        animPosition = thumbPos;
        (new AnimationRunnable()).run();
    }

    private final class AnimationRunnable
            implements Runnable {

        @Override
        public final void run() {
            if (animating) {
                // Each 16 ms step moves velocity times 0.016 px; at 700 px/s that is 11.2 px, so a
                // 60 px track from 20 to 80 takes six steps.
                animPosition = animPosition + animVelocity * 16F / 1000F;
                // On reaching or passing an end, the position is clamped and the value is applied
                // 10 ms later through CheckedSetter. Because animating is now false, the message
                // still sent below runs once more and then stops.
                if (animPosition >= checkedPos) {
                    animating = false;
                    animPosition = checkedPos;
                    setCheckedDelayed(true);
                } else if (animPosition <= uncheckedPos) {
                    animating = false;
                    animPosition = uncheckedPos;
                    setCheckedDelayed(false);
                }
                thumbPos = animPosition;
                thumbLeft = thumbLeftFor(thumbPos);
                invalidate();
                // The message carries this runnable; SwitchHandler runs it, which schedules the
                // next step.
                Message message = animHandler.obtainMessage();
                message.obj = this;
                animHandler.sendMessageDelayed(message, 16L);
            }
        }
    }

    private final class ClickRunnable
            implements Runnable {

        @Override
        public final void run() {
            performClick();
        }

        private ClickRunnable() {

        }

    }
}
