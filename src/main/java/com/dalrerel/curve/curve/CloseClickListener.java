/*
 * Finishes the host activity of the given GuiderPageFragment on click; the fragment attaches it to
 * each page's close icon.
 */
package com.dalrerel.curve.curve;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final GuiderPageFragment fragment;

    CloseClickListener(GuiderPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}
