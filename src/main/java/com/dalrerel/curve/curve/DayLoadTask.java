/*
 * Loads one day's timeline for a BongDayFragment with fetchTimeLineDay(dateKey). a() shows a
 * loading state while the fragment is added. a(result, e) either shows and saves the server day or
 * falls back to cachedDay and shows the exception. Either way it then starts DailyFetchTask.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.algorithm.TimeLineDay;
import com.litesuits.android.b.a_2;

/**
 * @Note: 从网络上读取数据
 */
final class DayLoadTask extends com.litesuits.android.a.n {

  final BongDayFragment fragment;

  final String dateKey;

  final TimeLineDay cachedDay;

  DayLoadTask(BongDayFragment fragment, String dateKey,
              TimeLineDay cachedDay) {
    this.fragment = fragment;
    this.dateKey = dateKey;
    this.cachedDay = cachedDay;
  }

  @Override
  protected final void a(Object result, Exception e) throws Exception {
    TimeLineDay serverDay = (TimeLineDay) result;
    if (serverDay != null) {
      // The weight comes from the server day's daily summary; it is stored on the fragment and
      // saved for queryDate before the day is shown and saved.
      fragment.weight = serverDay.bongDailySum.weight;
      fragment.sdk2.saveWeight(fragment.queryDate, fragment.weight,
          0);
      fragment.showDay(serverDay);
      fragment.sdk2.saveDay(fragment.queryDate, serverDay);
      fragment.syncCalories(serverDay);
    } else {
      // The cached day is shown only when it is non-null and non-empty. An empty cache keeps
      // whatever is already on screen, and the exception is shown in every case.
      if (null != cachedDay) {
        // 如果已经有缓存数据就显示
        if (!cachedDay.isEmpty()) {
          fragment.showDay(cachedDay);
        }
      }
      BongDayFragment.showException(fragment, e);
    }
    if (fragment.isAdded()) {
      fragment.refreshUi();
    }
    // DailyFetchTask runs on both branches, so the daily summary request follows every load,
    // whether it succeeded or not.
    new DailyFetchTask(this).c(new Object[0]);
    a_2.c(BongDayFragment.TAG, "日期 = " + fragment.queryDate
        + " 从服务器读取计算结果: use time = " + fragment.uploadLoader.elapsedMillis()
        + "ms");
  }

  @Override
  protected final Object b() throws Exception {
    return fragment.sdk2.fetchTimeLineDay(dateKey);
  }

  @Override
  protected final void a() throws Exception {
    if (fragment.isAdded()) {
      a_2.c(BongDayFragment.TAG, fragment.queryDate + " 开始加载 ");
      fragment.startRefreshing();
      fragment.centerSwitcher.setText(fragment
          .getString(R.string.tips_sync_server_data));
    }
  }
}
