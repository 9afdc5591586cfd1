/*
 * Touch listener for the conversation list that hides the soft keyboard whenever the list is
 * touched while some view holds focus.
 */
package com.dalrerel.social.im;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class ConversationHideKeyboardTouchListener implements View.OnTouchListener {
    final ConversationHistoryFragment fragment;

    ConversationHideKeyboardTouchListener(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // getCurrentFocus must be non-null because its window token is what the keyboard is hidden
        // from.
        if (fragment.getActivity().getWindow()
                    .getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && fragment.getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = fragment.inputMethodManager;
            Activity activity = fragment.getActivity();
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the event unconsumed, so scrolling and item clicks on the list
        // still work.
        return false;
    }

}
