/*
 * Handles clicks on a timeline row's expand icon by replacing the TimeLineAdapter's rows in place.
 * Clicking a session swaps in the day's blocks for that session's end time and records that time
 * on the adapter. Clicking any other block swaps the list back to the day's sessions.
 */
package com.dalrerel.curve.adapter;

import android.view.View;

import com.dalrerel.sdk.algorithm.TimeLineBlock;

import java.util.ArrayList;

final class ExpandClickListener implements View.OnClickListener {
    final TimeLineAdapter adapter;

    ExpandClickListener(TimeLineAdapter adapter) {
        this.adapter = adapter;
    }


    public final void onClick(View paramView) {
        // The row index comes from the Integer tag that TimeLineAdapter.getView puts on the icon.
        Integer index = (Integer) paramView.getTag();
        TimeLineBlock timeLineBlock = adapter.blocks.get(index);
        if (adapter.day != null && timeLineBlock != null && timeLineBlock.isSession()) {
            ArrayList<TimeLineBlock> timeLineBlocks = adapter.day.getTimeLineBlocks(timeLineBlock.endTime);
            // Both times are set before the check below, so they change even when the rows are
            // left as they were.
            adapter.pivotTime = timeLineBlock.endTime;
            adapter.blockEndTime = timeLineBlock.endTime;
            // The list is cleared and refilled only when this check on the new blocks is false;
            // otherwise the current rows stay.
            if (!com.litesuits.common.a.b_2.a(timeLineBlocks)) {
                adapter.blocks.clear();
                adapter.blocks.addAll(timeLineBlocks);
                adapter.notifyDataSetChanged();
            }
        } else if (adapter.day != null && timeLineBlock != null) {
            ArrayList<TimeLineBlock> timeLineSessions = adapter.day.getTimeLineSession();
            if (!com.litesuits.common.a.b_2.a(timeLineSessions)) {
                adapter.blocks.clear();
                adapter.blocks.addAll(timeLineSessions);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
