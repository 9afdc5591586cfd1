/*
 * Toggles a session's expansion when a row of the curve list is clicked on page 0 or 1. It then
 * rebuilds the whole block list from the fragment's bongDaily and pushes it to both adapters.
 */
package com.dalrerel.curve.curve;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.curve.ResourceIds.ViewIds;
import com.dalrerel.sdk.algorithm.BongDailyBlock;
import com.dalrerel.sdk.algorithm.BongDailySession;

import java.util.ArrayList;

final class SessionItemClickListener implements AdapterView.OnItemClickListener {
    final GuiderPageFragment fragment;

    SessionItemClickListener(GuiderPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with a negative id are ignored.
        int pos = id >= 0 ? (int) id : -1;
        if (pos < 0) {
            return;
        }
        if (fragment.pageType < 2) {
            Object o = parent.getAdapter().getItem(position);
            if (o != null) {
                fragment.clickCount++;
                final BongDailyBlock block = ((BongDailyBlock) o);
                // A plain block without a parent session cannot be toggled; a child block toggles
                // the first entry of its parentSession.
                if (!block.isSession() && block.parentSession == null) {
                    return;
                }
                BongDailyBlock session = block.isSession() ? block : block.parentSession.get(0);
                // Charging and take-off sessions never toggle, and an unexpandable session may
                // only collapse, never expand.
                if (session.isChargingType() || session.isTakeOffType() || (session.isUnexpandable() && session.isExpand())) {
                    return;
                }
                session.setExpand(!session.isExpand());
                // The header's third section switches its hint to match the new expanded state.
                TextView section3 = (TextView) fragment.headerView.findViewById(ViewIds.tv_section_third);
                if (session.isExpand()) {
                    section3.setText(fragment.getString(StringIds.new_guider_more_action_detail_2));
                } else {
                    section3.setText(fragment.getString(StringIds.new_guider_expand_action_detail));
                }

                ArrayList<BongDailyBlock> blockList = new ArrayList<>();
                for (BongDailySession session1 : fragment.bongDaily.bongDaySessionList) {
                    blockList.addAll(session1.getSessionBlocks(session1.isSession(), session1.isExpand()));
                }
                // An empty rebuilt list leaves the adapters unchanged; otherwise both lists jump
                // back to the top together so their rows stay aligned.
                if (blockList.size() > 0) {
                    fragment.showBlocks(blockList);
                    fragment.sessionCurveList.setSelection(0);
                    fragment.sessionInfoList.setSelection(0);
                }
            }
            if (fragment.clickCount > 1) {
                fragment.getActivity();
                int pageType = fragment.pageType;
            }
        }

    }
}
