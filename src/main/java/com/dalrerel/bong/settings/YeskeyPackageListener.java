/*
 * Keeps YeskeyActivity's install state current as packages are added or removed. The package name
 * follows the "package:" prefix of the intent data; an add records its version in pkgLabels, marks
 * a listed app installed and passes a prompt naming it to h.a, while a removal drops the label and
 * marks the app not installed.
 */
package com.dalrerel.bong.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dalrerel.bong.receiver.PackageReceiver;
import com.dalrerel.sdk.api.yes.YesApp;
import com.litesuits.android.b.a_2;
import com.litesuits.common.d.h;
import com.litesuits.common.d.i;

final class YeskeyPackageListener implements PackageReceiver.PackageChangeListener {
  final YeskeyActivity activity;

  YeskeyPackageListener(YeskeyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPackageChanged(Context context, Intent intent) {
    String dataString = intent.getDataString();
    if ((dataString != null) && (dataString.startsWith("package:"))) {
      // "package:" is eight characters, so substring(8) leaves only the name, for instance
      // "package:com.foo.bar" gives "com.foo.bar".
      String pkg = dataString.substring(8, dataString.length());
      a_2.a((Object) YeskeyActivity.TAG, "包名：" + pkg);
      YesApp app = (YesApp) activity.selectedApps.get(pkg);
      if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
        PackageInfo packageInfo = i.a(context, pkg);
        if (packageInfo != null) {
          activity.pkgLabels.put(pkg, packageInfo.versionName);
        }
        if (app != null) {
          app.setInstalled(true);
          String tips = "点击回到bong为[" + app.getName() + "]授权";
          h.a(activity.activity, tips, "应用授权", tips, YeskeyActivity.class.getName());
        }
      }
      if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction())) {
        activity.pkgLabels.remove(pkg);
        if (app != null)
          app.setInstalled(false);
      }
      // The list refreshes for every matching package change, whether or not the package is in
      // selectedApps.
      activity.adapter.notifyDataSetChanged();
    }
  }
}
