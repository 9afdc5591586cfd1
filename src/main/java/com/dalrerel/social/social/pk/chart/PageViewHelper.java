/*
 * Keeps one companion view per adapter page in a container beside a ViewPager and tells each view
 * whether its page is current. setViewPager registers an OverlayPageListener, swaps out earlier
 * views for new ones from createPageView, and selects page 0. Later page changes arrive through
 * selectPage. Subclasses supply the views and react through updatePageView and onPageSelected.
 */
package com.dalrerel.social.social.pk.chart;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class PageViewHelper {
  protected Context context;
  protected ViewPager viewPager;
  protected ViewGroup container;
  protected List<View> pageViews;
  
  public PageViewHelper(Context context, ViewGroup container) {
    this.context = context;
    this.container = container;
    
    pageViews = new ArrayList<>();
  }
  
  public final void setViewPager(final ViewPager viewPager) {
    this.viewPager = viewPager;
    
    if (null != viewPager) {
      // This setter replaces any page-change listener set on the pager before.
      viewPager.setOnPageChangeListener(new OverlayPageListener(this));
      
      if (null != container) {
        for (final View pageView : pageViews) {
          container.removeView(pageView);
        }
      }
      pageViews.clear();
      // The adapter must be set before this call; otherwise no views are created. The base
      // createPageView returns null, which also yields none.
      if (null != viewPager.getAdapter()) {
        for (int index = 0; index < viewPager.getAdapter().getCount(); ++index) {
          final View pageView = createPageView();
          // Skipping a null view shifts later list indices, so after a skip a pageViews index no
          // longer equals its page position.
          if (null != pageView) {
            pageViews.add(pageView);
            
            if (null != container) {
              container.addView(pageView);
            }
          }
        }
      }
      if (null != container) container.invalidate();
      
      selectPage(0);
    }
  }
  public View createPageView() {
    return null;
  }
  protected void updatePageView(final View view, final int position, final boolean isOpen) {
  }
  protected void onPageSelected(final int position) {
  }
  
  final protected void selectPage(final int position) {
    final int size = pageViews.size();
    // If position is past the last view, no view is updated, but onPageSelected still runs.
    if (position < size) {
      for (int i = 0; i < size; ++i) {
        final View pageView = pageViews.get(i);
        if (null != pageView) {
          if (i == position) {
            updatePageView(pageView, i, true);
          } else {
            updatePageView(pageView, i, false);
          }
        }
      }
    }
    onPageSelected(position);
  }
}
