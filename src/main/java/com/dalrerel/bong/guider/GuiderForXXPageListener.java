/*
 * Relabels GuiderForXXActivity's close view whenever a page is selected: pages 0 to 5 show "跳过"
 * and the last page, index 6, shows "关闭". This matches the seven entries in the image list.
 */
package com.dalrerel.bong.guider;

import com.dalrerel.social.social.pk.chart.PageIndicatorHelper;

final class GuiderForXXPageListener implements PageIndicatorHelper.PageSelectListener {

    final GuiderForXXActivity activity;

    GuiderForXXPageListener(GuiderForXXActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int index) {
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                activity.closeView.setText("跳过");
                break;
            case 6:
                activity.closeView.setText("关闭");
                break;
            // Any other index leaves the current text as it is.
            default:
                break;
        }
    }
}
