/*
 * Finishes a download on the host's handler: refreshes the app list, then, when the activity is
 * registered and the app under the request's key reports isDownWell, passes that package's .apk in
 * the external Downloads files directory to i.a.
 */
package com.dalrerel.bong.settings;

import android.os.Environment;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.yes.YesApp;
import com.litesuits.common.d.i;
import com.litesuits.http.h.b_2;

import java.io.File;

final class DownloadCompleteRunnable implements Runnable {
  final DownloadCallback parent;
  final b_2 response;

  DownloadCompleteRunnable(DownloadCallback parent, b_2 response) {
    this.parent = parent;
    this.response = response;
  }

  @Override
  public final void run() {
    // The refresh runs before the key checks, so even a response without a key updates the list.
    parent.adapter.host.adapter.notifyDataSetChanged();
    String from = (String) this.response.a().a;
    if (from == null)
      return;
    YesApp app = (YesApp) parent.adapter.host.selectedApps.get(from);
    if ((parent.adapter.host.registered) && (app != null) && (app.isDownWell())) {
      File localFile = new File(SdkHolder.sdk.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), app.getPackageName() + ".apk");
      i.a(parent.adapter.host.activity, localFile);
    }
  }
}
