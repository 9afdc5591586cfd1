/*
 * Turns the pages managed by PageViewHelper into indicator dots. Each page view is inflated from
 * default_indicator_item, and its background switches between the active and normal drawables by
 * selection. A page selection is forwarded to the optional PageSelectListener after the base class
 * has handled it.
 */
package com.dalrerel.social.social.pk.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrerel.bong.R;

public final class PageIndicatorHelper extends PageViewHelper {
    public static interface PageSelectListener {
        void onPageSelected(int position);
    }

    /**
     * May stay null; onPageSelected checks for null before calling it.
     */
    public PageSelectListener listener;

    public PageIndicatorHelper(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public final View createPageView() {
        // Inflated without attaching: container only supplies the layout parameters, and the view
        // is returned unattached.
        return LayoutInflater.from(context).inflate(R.layout.default_indicator_item, container, false);
    }

    @Override protected final void updatePageView(View view, int position, boolean selected) {
        // The base update runs first, so the background set next is the last word on the dot's
        // look.
        super.updatePageView(view, position, selected);
        view.setBackgroundResource(selected ? R.drawable.default_indicator_active : R.drawable.default_indicator_normal);
    }

    @Override protected final void onPageSelected(int position) {
        super.onPageSelected(position);

        if (listener != null) {
            listener.onPageSelected(position);
        }
    }
}
