/*
 * Long-click handler for SessionListAdapter rows. Only in list type 4 does it open
 * SubmitErrorActivity for a result, passing whether mode differs from -1, and it logs the tagged
 * block's selection state.
 */
package com.dalrerel.curve.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrerel.curve.curve.SubmitErrorActivity;
import com.dalrerel.sdk.algorithm.BongDailyBlock;

final class SessionLongClickListener implements View.OnLongClickListener {
    final SessionListAdapter adapter;

    SessionLongClickListener(SessionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final boolean onLongClick(View paramView) {
        if (adapter.listType == 4) {
            BongDailyBlock dailyBlock = (BongDailyBlock) paramView.getTag();
            Intent localIntent = new Intent(adapter.activity, SubmitErrorActivity.class);
            localIntent.putExtra("gps_mock",adapter.mode != -1);
            adapter.activity.startActivityForResult(localIntent, SessionListAdapter.SESSION_CODE_B);
            com.litesuits.android.b.a_2.c(adapter.tag, "Long Click Session : " + dailyBlock.isSelected());
        }
        // True is returned in every list type, so the long press is consumed and no click follows
        // it.
        return true;
    }
}
