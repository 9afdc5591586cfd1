/*
 * Seven drawable ids in page order for GuiderForXXPagerAdapter: pager position n shows entry n,
 * and the adapter falls back to 0 for positions outside the list.
 */
package com.dalrerel.bong.guider;

import com.dalrerel.bong.R;

import java.util.ArrayList;

final class GuiderForXXImageList extends ArrayList<Integer> {

    final GuiderForXXActivity activity;

    GuiderForXXImageList(GuiderForXXActivity activity) {
        this.activity = activity;
        // The first page reuses guider_1, which GuiderImageList also uses.
        add(R.drawable.guider_1);
        add(R.drawable.guider_for_xx_2);
        add(R.drawable.guider_for_xx_3);
        add(R.drawable.guider_for_xx_4);
        add(R.drawable.guider_for_xx_5);
        add(R.drawable.guider_for_xx_6);
        add(R.drawable.guider_for_xx_7);
    }
}
