/*
 * Stores the yes-key mode from a switch: checked sets config type 0 and unchecked sets type 1,
 * then the settings are saved and the adapter refreshed.
 */
package com.dalrerel.bong.settings;

import android.widget.CompoundButton;

import com.dalrerel.sdk.SdkHolder;

final class YeskeyToggleListener implements CompoundButton.OnCheckedChangeListener {
  final YeskeyActivity activity;

  YeskeyToggleListener(YeskeyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
    if (paramBoolean) {
      SdkHolder.sdk.yesKeySettings.config.setType(0);
      SdkHolder.sdk.saveYesKeySettings(SdkHolder.sdk.yesKeySettings);
    } else {
      SdkHolder.sdk.yesKeySettings.config.setType(1);
      SdkHolder.sdk.saveYesKeySettings(SdkHolder.sdk.yesKeySettings);
    }
    activity.adapter.notifyDataSetChanged();
  }
}
