/*
 * Loads the online app list for YeskeyActivity. c records each installed package's version name in
 * pkgLabels, then fetches ApiUrls.yesAppListApi and parses it as YesAppResult; a(result,
 * exception) caches a good list, falls back to the cached one otherwise, and rebuilds selectedApps
 * and yesApps with each app's install state.
 */
package com.dalrerel.bong.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.yes.YesApp;
import com.dalrerel.sdk.api.yes.YesAppResult;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.litesuits.android.a.p;
import com.litesuits.common.a.b_2;
import com.litesuits.http.g.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class YeskeyLoadTask extends p {
  final YeskeyActivity activity;

  YeskeyLoadTask(YeskeyActivity this$0) {
    this.activity = this$0;
  }

  /**
   * 下载在线列表
   */
  @Override
  protected final Object c() throws Exception {
    PackageManager manager = activity.activity.getPackageManager();
    List<PackageInfo> packages = manager.getInstalledPackages(0);
    if (packages != null) {
      // pkgLabels is cleared only when the package list is not null, so a null list leaves the
      // earlier entries in place.
      activity.pkgLabels.clear();
      Iterator<PackageInfo> iterator = packages.iterator();
      while (iterator.hasNext()) {
        PackageInfo info = iterator.next();
        activity.pkgLabels.put(info.packageName, info.versionName);
      }
    }
    com.litesuits.http.h.b_2 httpResult = SdkHolder.sdk.httpClient.a(new a_2(ApiUrls.yesAppListApi));
    httpResult.i();
    return httpResult.a(YesAppResult.class);
  }

  /**
   * 渲染数据
   */
  @Override
  protected final void a(Object result, Exception exception) throws Exception {
    YesAppResult yesAppResult = (YesAppResult) result;
    ArrayList<YesApp> arrayList = null;
    if (yesAppResult != null) {
      arrayList = yesAppResult.data;
    }
    //请求成功并且列表不为空时 缓存数据
    if (exception == null && !b_2.a(arrayList)) {
      SdkHolder.sdk.preferences.a("yes_apps", arrayList, null);
    } else {
      //加载缓存数据
      arrayList = (ArrayList<YesApp>) SdkHolder.sdk.preferences.a("yes_apps", (com.litesuits.common.b.a.b_2) null);
    }
    //数据失败
    if (b_2.a(arrayList)) {
      activity.retryView.showRetry(R.string.load_retry);
    } else {
      activity.retryView.hide();
      // Keying by package name collapses duplicate entries, the later one replacing the earlier,
      // and yesApps is then rebuilt from those values.
      activity.selectedApps.clear();
      for (Iterator<YesApp> iterator = arrayList.iterator(); iterator.hasNext(); ) {
        YesApp app = iterator.next();
        activity.selectedApps.put(app.getPackageName(), app);
      }
      activity.yesApps.clear();
      activity.yesApps.addAll(activity.selectedApps.values());
      for (Iterator<YesApp> iterator2 = activity.yesApps.iterator(); iterator2.hasNext(); ) {
        YesApp app = iterator2.next();
        // A package missing from pkgLabels counts as not installed: the app is deselected and
        // removed from the SDK's selected map, which is saved once for each such app.
        String versionName = (String) activity.pkgLabels.get(app.getPackageName());
        if (versionName != null) {
          app.setInstalled(true);
          app.setLocalVersion(versionName);
        } else {
          app.setInstalled(false);
          app.setLocalVersion(null);
          app.setSelected(false);
          SdkHolder.sdk.selectedYesApps.remove(app.getPackageName());
          SdkHolder.sdk.saveSelectedYesApps(SdkHolder.sdk.selectedYesApps);
        }
      }
      activity.adapter.notifyDataSetChanged();
    }
  }
}
