/*
 * Builds the list for the app lock chooser from every package installed on the device. c() turns
 * each PackageInfo into an AppLock holding its icon, label and package name, and marks it checked
 * when selectedApps already holds that package. a(result, e) replaces the activity's appList and
 * redraws only when e is null, and it dismisses the progress dialog in either case.
 */
package com.dalrerel.bong.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalrerel.bong.settings.AppLockChoiceActivity.AppLock;
import com.litesuits.android.a.p;

import java.util.ArrayList;
import java.util.List;

final class InstalledAppsLoader extends p {
    final AppLockChoiceActivity activity;

    InstalledAppsLoader(AppLockChoiceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        ArrayList<AppLock> localList = (ArrayList<AppLock>) result;
        if (e == null) {
            this.activity.appList = localList;
            this.activity.adapter.notifyDataSetChanged();
        }
        // This runs whether or not loading failed, so the dialog never stays open after this
        // callback.
        this.activity.progressDialog8.dismiss();
    }

    @Override
    protected final Object c() throws Exception {
        PackageManager localPackageManager = this.activity.getPackageManager();
        // Flag 0 asks for no extra package data, because only applicationInfo is read below.
        List<PackageInfo> appList = localPackageManager.getInstalledPackages(
                0);
        ArrayList<AppLock> result = new ArrayList<AppLock>();
        AppLock appLock;
        for (PackageInfo info : appList) {
            appLock = this.activity.new AppLock();
            appLock.icon = info.applicationInfo.loadIcon(localPackageManager);
            appLock.name = info.applicationInfo.loadLabel(localPackageManager).toString();
            appLock.pkg = info.applicationInfo.packageName;
            // The checked state is carried over from selectedApps, so apps picked earlier stay
            // ticked after a reload.
            appLock.isChecked = activity.selectedApps.get(appLock.pkg) != null;
            result.add(appLock);
        }
        return result;
    }
}
