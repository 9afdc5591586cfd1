/*
 * Returns the fragment's loading view to its loading state and starts a fresh load for the
 * fragment's current dateString, the same pair of steps onCreateView and onActivityCreated
 * perform.
 */
package com.dalrerel.social.social.friends;

import android.view.View;

import com.dalrerel.social.AppResources;

final class RetryClickListener
        implements android.view.View.OnClickListener {

    final PkListFragment fragment;

    RetryClickListener(PkListFragment pklistfragment) {
        fragment = pklistfragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadingView.showLoading(AppResources.String.load_ing);
        fragment.loadPkList();
    }
}
