/*
 * Reloads the app list by calling YeskeyActivity.loadYesApps on every click.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class YeskeyClickListener implements View.OnClickListener {
  final YeskeyActivity activity;

  YeskeyClickListener(YeskeyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.loadYesApps();
  }
}
