/*
 * Positive button of the download prompt: starts downloading the app's URL through the SDK
 * download manager, passing the package name first and the adapter's downloadListener for the
 * events.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.yes.YesApp;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
  final YesApp app;
  final YeskeyItemClickListener parent;

  DownloadConfirmListener(YeskeyItemClickListener parent, YesApp app) {
    this.parent = parent;
    this.app = app;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    SdkHolder.sdk.getDownloadManager().download(this.app.getPackageName(), this.app.getDownUrl(), parent.adapter.downloadListener);
  }
}
