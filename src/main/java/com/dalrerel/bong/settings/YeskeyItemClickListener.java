/*
 * Handles clicks inside an app row, whose views carry the row's YesApp in their tag; a view
 * without one is ignored. The download button hands an already downloaded apk to i.a, shows a tip
 * while a download runs, or asks to confirm a new download showing the apk size; the middle view
 * launches the app if installed; the checkbox adds the app to or removes it from the SDK's
 * selected apps.
 */
package com.dalrerel.bong.settings;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.yes.YesApp;
import com.litesuits.common.d.c_2;
import com.litesuits.common.d.d_2;
import com.litesuits.common.d.i;

import java.io.File;

final class YeskeyItemClickListener implements View.OnClickListener {
  final YeskeyActivity.YesAppAdapter adapter;

  YeskeyItemClickListener(YeskeyActivity.YesAppAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View paramView) {
    final YesApp app = (YesApp) paramView.getTag();
    if (null == app)
      return;
    if (paramView.getId() == R.id.btDownload) {
      if (SdkHolder.sdk.getDownloadManager().isDownloaded(app.getPackageName())) {
        // Same path DownloadCompleteRunnable uses: the package name plus .apk in the external
        // Downloads files directory.
        File localFile = new File(SdkHolder.sdk.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), app.getPackageName() + ".apk");
        i.a(this.adapter.host.activity, localFile);
      } else if (SdkHolder.sdk.getDownloadManager().isDownloading(app.getPackageName())) {
        SdkHolder.dataStore.showTip(R.string.tips_downloading);
      } else {
        String str = String.format(this.adapter.host.getString(R.string.tips_downlaod), d_2.a(app.getApkSize()));
        AlertDialog.Builder localBuilder = c_2.a(this.adapter.host.activity, this.adapter.host.getString(R.string.tips), str);
        // Confirming hands the download to DownloadConfirmListener; the negative button only
        // closes the dialog.
        localBuilder.setPositiveButton(R.string.sure, new DownloadConfirmListener(this, app));
        localBuilder.setNegativeButton(R.string.cancel, null);
        localBuilder.show();
      }
    } else if (paramView.getId() == R.id.midView) {
      if (app.isInstalled()) {
        app.startClickIntent(this.adapter.host.activity);
      }
    } else if (paramView.getId() == R.id.cbSelect) {
      // The selection map is saved after every change, and the adapter refresh below redraws the
      // checkbox state.
      if (((CheckBox) paramView).isChecked()) {
        app.setSelected(true);
        SdkHolder.sdk.selectedYesApps.put(app.getPackageName(), app);
        SdkHolder.sdk.saveSelectedYesApps(SdkHolder.sdk.selectedYesApps);
      } else {
        SdkHolder.sdk.selectedYesApps.remove(app.getPackageName());
        SdkHolder.sdk.saveSelectedYesApps(SdkHolder.sdk.selectedYesApps);
        app.setSelected(false);
      }
      this.adapter.host.adapter.notifyDataSetChanged();
    }
  }
}
