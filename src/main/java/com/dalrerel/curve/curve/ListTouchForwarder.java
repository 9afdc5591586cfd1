/*
 * Forwards every touch on the session info list to the curve list too, returning false so the info
 * list still handles the event itself.
 */
package com.dalrerel.curve.curve;

import android.view.MotionEvent;
import android.view.View;

final class ListTouchForwarder implements View.OnTouchListener {
    final GuiderPageFragment fragment;

    ListTouchForwarder(GuiderPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        fragment.sessionCurveList.dispatchTouchEvent(event);
        return false;
    }
}
