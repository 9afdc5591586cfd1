/*
 * Dialog button handler that reloads the fragment's data for its current query date through
 * reloadFromCache, whichever button was pressed.
 */
package com.dalrerel.curve.curve;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final BongDayFragment fragment;

    RetryClickListener(BongDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BongDayFragment.reloadFromCache(fragment, fragment.queryDate);
    }
}
