/*
 * Drives the pull-to-refresh header for a BongDayFragment. a() starts a refresh: it asks for
 * Bluetooth if it is off, reloads from cache for days that cannot sync, reports a sync already
 * running, or else sets the sync range and starts a sync or a firmware query. b() picks the pull
 * hint from device type, day and sync state. c() restores the title and hides the top line.
 */
package com.dalrerel.curve.curve;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.sdk.BongSdk;

import java.util.Calendar;
import java.util.TimeZone;

final class RefreshListener implements uk.co.senab.actionbarpulltorefresh.library.a.b_2 {

  final BongDayFragment fragment;

  RefreshListener(BongDayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
      fragment.topLineView.setBackgroundColor(fragment.getResources()
          .getColor(R.color.sport));
      fragment.centerSwitcher.setText("加载中");
      // A cache reload needs both conditions: not today and not syncable. Today, or any syncable
      // day, goes on toward a sync.
      if (!fragment.isToday() && !fragment.canSync()) {
        BongDayFragment.reloadFromCache(fragment, fragment.queryDate);
      } else if (SdkHolder.cache.syncing.get()) {
        SdkHolder.dataStore.showMessageRes(R.string.syncing_conneting);
        fragment.refreshUi();
      } else {
        if (fragment.canSync()) {
          fragment.dataLoaded = true;
          // dataLoaded and hasPartialRange are set together with the range below; the else branch
          // clears all four, so a full sync carries no stale range.
          fragment.sdk2.appHelper.hasPartialRange = true;
          // Start of the selected day, one minute past midnight
          Calendar begin = Calendar.getInstance();
          begin.setTimeZone(TimeZone.getDefault());
          begin.set(Calendar.HOUR_OF_DAY, 0);
          begin.set(Calendar.MINUTE, 1);
          begin.set(Calendar.SECOND, 0);
          begin.set(Calendar.MILLISECOND, 0);
          // The day offset is dayPosition - 999. Position 999 gives 0, today, 995 gives -4, four
          // days back, and each position is one calendar day. The same offset is applied to the
          // end of the range.
          begin.add(Calendar.DATE, fragment.dayPosition - 1000 + 1);
          fragment.sdk2.appHelper.rangeBegin = begin.getTimeInMillis();
          // End of the selected day, 23:59
          Calendar end = Calendar.getInstance();
          end.setTimeZone(TimeZone.getDefault());
          end.set(Calendar.HOUR_OF_DAY, 23);
          end.set(Calendar.MINUTE, 59);
          end.set(Calendar.SECOND, 0);
          end.set(Calendar.MILLISECOND, 0);
          end.add(Calendar.DATE, fragment.dayPosition - 1000 + 1);
          fragment.sdk2.appHelper.rangeEnd = end.getTimeInMillis();
        } else {
          fragment.dataLoaded = false;
          fragment.sdk2.appHelper.hasPartialRange = false;
          fragment.sdk2.appHelper.rangeBegin = 0;
          fragment.sdk2.appHelper.rangeEnd = 0;
        }

        // A BongII whose firmware version is still empty first queries the version instead of
        // syncing.
        if (fragment.sdk2.user.isBongII()
            && TextUtils.isEmpty(fragment.sdk2.user.getFirmwareVer())) {
          fragment.refreshUi();
          BongDayFragment.queryFirmwareVersion(fragment);
        } else {
          BongDayFragment.startSyncData(fragment);
        }
      }
    } else {
      // With Bluetooth off, only the enable request with request code 1 is sent; no fragment state
      // changes.
      Intent i =
          new Intent(
              android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE);
      fragment.startActivityForResult(i, 1);
    }
  }

  @Override
  public final void b() {
    fragment.hideError();
    if (fragment.sdk2.user.isBongII() && fragment.isToday()) {
      if (fragment.sdk2.userPreference.proactiveBroadcast == 1) {
        fragment.centerSwitcher.setText("建议摸住 Yes! 键加速");

      } else {
        fragment.centerSwitcher.setText("请摸住 Yes! 键进行同步");
      }
    } else if (fragment.sdk2.user.isBongXOrXX()
        && fragment.isToday()
        && BongSdk.isSyncAllowed()) {
      fragment.centerSwitcher.setText("下拉同步");
      fragment.topLineView.setVisibility(View.VISIBLE);
      // The early return skips only the shared setVisibility below; both paths leave the top line
      // visible.
      return;
    } else {
      if (fragment.canSync()) {
        fragment.centerSwitcher.setText("重新同步 " + fragment.dateText
            + " 的数据");
      } else {
        fragment.centerSwitcher.setText("下拉刷新");
      }
    }
    fragment.topLineView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void c() {
    fragment.centerSwitcher.setText(fragment.titleText);
    fragment.topLineView.setVisibility(View.INVISIBLE);
  }
}
