/*
 * Seven drawable ids in page order for GuiderPagerAdapter; position n of the pager shows entry n,
 * which is also the index GuiderPageListener switches on.
 */
package com.dalrerel.bong.guider;

import com.dalrerel.bong.R;

import java.util.ArrayList;

final class GuiderImageList extends ArrayList<Integer> {

    final GuiderActivity activity;

    GuiderImageList(GuiderActivity activity) {
        this.activity = activity;
        add(R.drawable.guider_1);
        add(R.drawable.guider_2);
        add(R.drawable.guider_3);
        add(R.drawable.guider_4);
        add(R.drawable.guider_5);
        add(R.drawable.guider_6);
        add(R.drawable.guider_7);
    }
}
