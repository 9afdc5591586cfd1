/*
 * Shared click handler for the views of a SessionListAdapter row; each view carries its
 * BongDailyBlock as its tag. The start checkbox toggles selection in list types 2 and 4. The
 * title, the map or, in list type 3, the middle map opens SportRecordActivity for the block. The
 * share icons share a bitmap of the row when mode is -1. The checks run in that order, and the
 * first match returns.
 */
package com.dalrerel.curve.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.dalrerel.bong.gps.SportRecordActivity;
import com.dalrerel.bong.R;
import com.dalrerel.curve.curve.UserGuiderActivity;
import com.dalrerel.sdk.algorithm.BongDailyBlock;

final class SessionClickListener implements View.OnClickListener {
    final SessionListAdapter adapter;

    SessionClickListener(SessionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View paramView) {
        CheckBox checkBox;
        // The checkbox is handled only in list types 2 and 4; a click on it in other list types
        // falls through to the later checks, which do not match its id.
        if ((R.id.mCbSessionStart == paramView.getId())
                && ((adapter.listType == 2) || (adapter.listType == 4))) {
            checkBox = (CheckBox) paramView;
            BongDailyBlock bongDailyBlock = (BongDailyBlock) paramView.getTag();
            // In list type 4, a click always clears the selection and unticks the box.
            if (adapter.listType == 4) {
                bongDailyBlock.setSelected(false);
                checkBox.setChecked(false);
                return;
            }
            // Charging and take-off blocks cannot be selected; the click is ignored.
            if ((bongDailyBlock.isChargingType()) || (bongDailyBlock.isTakeOffType())) {
                return;
            }

            bongDailyBlock.setSelected(!bongDailyBlock.isSelected());
            com.litesuits.android.b.a_2.c(adapter.tag, "Click Session : " + bongDailyBlock.isSelected());
            adapter.notifyDataSetChanged();
            // In the user guide, each successful toggle increments the adapter's sessionType
            // counter.
            if ((adapter.activity instanceof UserGuiderActivity)) {
                adapter.sessionType++;
            }
            return;
        }

        // Because of the grouping, the title and map ids match in any list type, and the middle
        // map matches only in type 3.
        if ((R.id.mTvTitle == paramView.getId()) || (R.id.mIvMap == paramView.getId())
                || ((R.id.mIvMapMid == paramView.getId())
                && (adapter.listType == 3))) {
            BongDailyBlock bongDailyBlock = (BongDailyBlock) paramView.getTag();
            // Only non-sessions and unexpandable sessions open the record screen; other sessions
            // show a tip instead.
            if ((!bongDailyBlock.isSession()) || (bongDailyBlock.isUnexpandable())) {
                Intent localIntent = new Intent(adapter.activity,
                        SportRecordActivity.class);
                localIntent.putExtra("begin_time", bongDailyBlock.getStartTime().getTime());
                localIntent.putExtra("end_time", bongDailyBlock.getEndTime().getTime());
                localIntent.putExtra("distance", bongDailyBlock.getDistance());
                localIntent.putExtra("gps_type", bongDailyBlock.getSubType());
                // gps_mock is true whenever mode is anything other than -1.
                localIntent.putExtra("gps_mock", adapter.mode != -1);
                adapter.activity.startActivityForResult(localIntent,
                        SessionListAdapter.SESSION_CODE_A);
            } else {
                adapter.sdk.errorListener.showToast(R.string.gps_is_session_tips);
            }

            return;
        }
        if ((-1 == adapter.mode)
                && ((R.id.mIvShareSession == paramView.getId()) || (R.id.mIvShareSleep == paramView
                .getId()))) {
            com.dalrerel.sdk.helper.ShareUtil.shareBitmap(
                    adapter.activity, SessionListAdapter.createShareBitmap(adapter, paramView));
            adapter.notifyDataSetChanged();
        }
    }
}
