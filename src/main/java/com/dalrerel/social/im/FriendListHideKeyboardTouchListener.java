/*
 * Hides the soft keyboard on any touch of the friend list; returning false leaves the event
 * unconsumed, so scrolling and item clicks still happen.
 */
package com.dalrerel.social.im;

import android.view.MotionEvent;
import android.view.View;

final class FriendListHideKeyboardTouchListener implements View.OnTouchListener {
    final FriendListFragment fragment;

    FriendListHideKeyboardTouchListener(FriendListFragment f) {
        fragment = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard();
        return false;
    }

}
