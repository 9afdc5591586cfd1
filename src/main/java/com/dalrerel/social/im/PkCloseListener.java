/*
 * Listens to the recommendation grid's adapter and, when its list becomes empty, clears the
 * pending counter, redraws the host activity's top bar and hides the header's upload and
 * new-friends panels. It casts the fragment's activity to ImSessionActivity, so the fragment must
 * be hosted there.
 */
package com.dalrerel.social.im;

import android.view.View;

import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.social.social.pk.chart.RecommendContactAdapter;

final class PkCloseListener implements RecommendContactAdapter.RecommendContactListener {
    final ConversationHistoryFragment fragment;

    PkCloseListener(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onListEmpty() {
        // Resets the msg_pk_new counter (the top bar then hides its red dot) and hides both
        // recommendation panels.
        BongSdk.getInstance().preferences.putInt("msg_pk_new", 0);
        ((ImSessionActivity) fragment.getActivity()).initTopBar();
        fragment.recommendFriendLayout.setVisibility(View.GONE);
        fragment.recommendFriendSplit.setVisibility(View.GONE);
        fragment.newFriendsLayout.setVisibility(View.GONE);
        fragment.newFriendsSplit.setVisibility(View.GONE);
    }

}
