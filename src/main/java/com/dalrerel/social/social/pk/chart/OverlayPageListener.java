package com.dalrerel.social.social.pk.chart;

import android.support.v4.view.ViewPager;

/**
 * Forwards a(int) positions to owner.selectPage; the other callbacks do nothing.
 */
final class OverlayPageListener implements ViewPager.f {
  final PageViewHelper owner;
  
  OverlayPageListener(PageViewHelper owner) {
    this.owner = owner;
  }

  @Override
  public void a(int position) {
    owner.selectPage(position);
  }
  @Override
  public void b(int state) {
  }
  @Override
  public void a(int position, float offset) {
  }
}
