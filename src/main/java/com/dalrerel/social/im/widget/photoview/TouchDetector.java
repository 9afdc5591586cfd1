/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on one shared GestureListener.
 * The detectors form a chain: ScaleTouchDetector feeds each event to a platform
 * ScaleGestureDetector and then to MultiPointerDetector. MultiPointerDetector picks which pointer
 * is active and then passes the event to SinglePointerDetector, which reads that pointer's
 * coordinates for drag and fling detection. Touch slop and minimum fling velocity come from the
 * device's ViewConfiguration. The listener field must be assigned before events arrive, since
 * every callback goes through it.
 */
package com.dalrerel.social.im.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class TouchDetector {
    /**
     * Read with no null check by the drag, fling and scale paths.
     */
    GestureListener listener;

    public abstract boolean isInProgress();

    public abstract boolean onTouchEvent(MotionEvent motionEvent);

    public interface GestureListener {

        /**
         * dx and dy are the movement in pixels since the last reported drag point.
         */
        public void onDrag(float dx, float dy);

        /**
         * Start is the release position; velocities are pixels per second, negated from the
         * tracker's, so they point against the finger's motion.
         */
        public void onFling(float startX, float startY, float velocityX, float velocityY);

        /**
         * Values come straight from ScaleGestureDetector: current-to-previous span ratio and pinch
         * centre.
         */
        public void onScale(float scaleFactor, float focusX, float focusY);
    }

    /**
     * Adds pinch detection on top of pointer tracking; ScaleGestureDetector needs API level 8.
     */
    @TargetApi(value=8)
    static final class ScaleTouchDetector
    extends MultiPointerDetector {
        private final ScaleGestureDetector detector;
        private final ScaleGestureDetector.OnScaleGestureListener scaleListener;

        public ScaleTouchDetector(Context context) {
            super(context);
            // The ScaleListener holds this detector so it can reach listener when a scale callback
            // fires.
            this.scaleListener = new ScaleListener(this);
            this.detector = new ScaleGestureDetector(context, this.scaleListener);
        }

        @Override
        public final boolean isInProgress() {
            return this.detector.isInProgress();
        }

        @Override
        public final boolean onTouchEvent(MotionEvent motionEvent) {
            // The scale detector sees each event first and its result is ignored; nothing here
            // stops drag callbacks during a pinch.
            this.detector.onTouchEvent(motionEvent);
            return super.onTouchEvent(motionEvent);
        }
    }

    /**
     * Keeps drag tracking on one pointer id across multi-touch, so positions always come from the
     * same finger.
     */
    @TargetApi(value=5)
    private static class MultiPointerDetector
    extends SinglePointerDetector {
        /**
         * -1 means no gesture is active.
         */
        private int activePointerId = -1;
        /**
         * Recomputed on every event because pointer indexes shift as fingers come and go.
         */
        private int activePointerIndex = 0;

        public MultiPointerDetector(Context context) {
            super(context);
        }

        @Override
        final float getActiveX(MotionEvent motionEvent) {
            // findPointerIndex returns -1 when the active id is absent, and getX then throws; this
            // falls back to the primary pointer.
            try {
                float f = motionEvent.getX(this.activePointerIndex);
                return f;
            }
            catch (Exception e) {
                return motionEvent.getX();
            }
        }

        @Override
        final float getActiveY(MotionEvent motionEvent) {
            try {
                float f = motionEvent.getY(this.activePointerIndex);
                return f;
            }
            catch (Exception e) {
                return motionEvent.getY();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            // Masking drops the pointer-index bits, so secondary events match 0 down, 1 up, 3
            // cancel and 6 pointer-up.
            switch (0xFF & motionEvent.getAction()) {
                case 0: {
                    this.activePointerId = motionEvent.getPointerId(0);
                    break;
                }
                case 1: 
                case 3: {
                    this.activePointerId = -1;
                    break;
                }
                case 6: {
                    // a pointer went up: if it was the active one, switch to the other
                    int pointerIndex = (65280 & motionEvent.getAction()) >> 8;
                    if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                        int newIndex = 0;
                        // A pointer-up event has at least two pointers, so the other index is 1
                        // when index 0 left and 0 otherwise.
                        if (pointerIndex == 0) {
                            newIndex = 1;
                        }
                        this.activePointerId = motionEvent.getPointerId(newIndex);
                        // Rebasing the last position on the new finger stops the next move from
                        // jumping by the gap between the two fingers.
                        this.lastX = motionEvent.getX(newIndex);
                        this.lastY = motionEvent.getY(newIndex);
                    }
                }
            }
            // After up or cancel, id 0 is used; this must run before super so the base class reads
            // the fresh index.
            int pointerId = this.activePointerId != -1 ? this.activePointerId : 0;
            this.activePointerIndex = motionEvent.findPointerIndex(pointerId);
            return super.onTouchEvent(motionEvent);
        }
    }

    private static class SinglePointerDetector
    extends TouchDetector {
        float lastX;
        float lastY;
        final float minFlingVelocity;
        /**
         * Becomes true once movement from the down point reaches touchSlop, and stays true until
         * the next down.
         */
        private boolean dragging;
        final float touchSlop;
        /**
         * Obtained on down, recycled and set to null on up or cancel.
         */
        private VelocityTracker velocityTracker;

        public SinglePointerDetector(Context context) {
            // Both values are scaled to pixels for this screen's density.
            ViewConfiguration viewConfiguration = ViewConfiguration.get((Context)context);
            this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
            this.touchSlop = viewConfiguration.getScaledTouchSlop();
        }

        float getActiveX(MotionEvent motionEvent) {
            return motionEvent.getX();
        }

        float getActiveY(MotionEvent motionEvent) {
            return motionEvent.getY();
        }

        @Override
        public boolean isInProgress() {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            // The raw action is used here, so pointer down and up codes with index bits set match
            // no case.
            switch (motionEvent.getAction()) {
                case 0: {
                    this.velocityTracker = VelocityTracker.obtain();
                    this.velocityTracker.addMovement(motionEvent);
                    this.lastX = this.getActiveX(motionEvent);
                    this.lastY = this.getActiveY(motionEvent);
                    this.dragging = false;
                    break;
                }
                case 2: {
                    float x = this.getActiveX(motionEvent);
                    float y = this.getActiveY(motionEvent);
                    float dx = x - this.lastX;
                    float dy = y - this.lastY;
                    if (!this.dragging) {
                        // lastX stays at the down point until dragging starts, so the distance
                        // builds up; with slop 16, a move of (9, 12) gives 15 and no drag, and
                        // (12, 16) gives 20 and starts one.
                        this.dragging = FloatMath.sqrt((float)(dx * dx + dy * dy)) >= this.touchSlop;
                    }
                    if (this.dragging) {
                        // The first drag delta includes the whole slop distance already covered.
                        this.listener.onDrag(dx, dy);
                        this.lastX = x;
                        this.lastY = y;
                        if (this.velocityTracker != null) {
                            this.velocityTracker.addMovement(motionEvent);
                        }
                    }
                    break;
                }
                case 1: {
                    // Only a drag can fling; a tap cannot.
                    if (this.dragging && this.velocityTracker != null) {
                        this.lastX = this.getActiveX(motionEvent);
                        this.lastY = this.getActiveY(motionEvent);
                        this.velocityTracker.addMovement(motionEvent);
                        // 1000 makes the units pixels per second.
                        this.velocityTracker.computeCurrentVelocity(1000);
                        float velocityX = this.velocityTracker.getXVelocity();
                        float velocityY = this.velocityTracker.getYVelocity();
                        // Either axis is enough: with a minimum of 50, velocities (-30, 80) fling
                        // on Y.
                        if (Math.max(Math.abs(velocityX), Math.abs(velocityY)) >= this.minFlingVelocity) {
                            this.listener.onFling(this.lastX, this.lastY, -velocityX, -velocityY);
                        }
                    }
                    // Released whether or not a fling fired, and set to null so a stale tracker is
                    // never reused.
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                    break;
                }
                case 3: {
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                    break;
                }
            }
            return true;
        }
    }

}
