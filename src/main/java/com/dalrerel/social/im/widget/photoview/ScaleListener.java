/*
 * Relays pinch-scale callbacks from a ScaleGestureDetector to the GestureListener of its owning
 * ScaleTouchDetector, passing scale factor and focus point; it accepts every scale begin and does
 * nothing at scale end.
 */
package com.dalrerel.social.im.widget.photoview;

import android.view.ScaleGestureDetector;

final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final TouchDetector.ScaleTouchDetector owner;

    ScaleListener(TouchDetector.ScaleTouchDetector scaleTouchDetector) {
        this.owner = scaleTouchDetector;
    }

    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // owner.listener is read with no null check, so it must be set before the first pinch.
        this.owner.listener.onScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        return true;
    }

    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }
}
