/*
 * Makes the given view visible when run; GuiderPageFragment posts it with a 3000 ms delay to
 * reveal a page's next button.
 */
package com.dalrerel.curve.curve;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    final GuiderPageFragment fragment;
    final View view;

    ShowViewRunnable(GuiderPageFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.VISIBLE);
    }
}
