/*
 * Hides the keyboard on any touch of the friend list; returning false leaves the event unconsumed,
 * so scrolling and item taps still work.
 */
package com.dalrerel.social.im;

import android.view.MotionEvent;
import android.view.View;

final class TouchHideKeyboardListener implements View.OnTouchListener {

    final FriendSelectFragment fragment;

    TouchHideKeyboardListener(FriendSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.fragment.hideKeyboard();
        return false;
    }
}
