/*
 * Forwards each ViewPager page selection to its owning PageViewHelper's selectPage, ignoring
 * scroll offsets and scroll-state changes.
 */
package com.dalrerel.social.social.pk.chart;

import android.support.v4.view.ViewPager;

final class OverlayPageListener implements ViewPager.OnPageChangeListener {
  final PageViewHelper owner;
  
  OverlayPageListener(PageViewHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onPageSelected(int position) {
    owner.selectPage(position);
  }
  @Override
  public void onPageScrollStateChanged(int state) {
  }
  @Override
  public void onPageScrolled(int position, float offset, int offsetPixels) {
  }
}
