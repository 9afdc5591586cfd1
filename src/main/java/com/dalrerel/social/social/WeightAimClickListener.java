/*
 * Launches the weight aim settings screen by class name with request code 369, which
 * NewUserProfileActivity.onActivityResult matches to refresh the weight target text.
 */
package com.dalrerel.social.social;

import android.content.Intent;
import android.view.View;

final class WeightAimClickListener implements View.OnClickListener {
  final NewUserProfileActivity activity;

  WeightAimClickListener(NewUserProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.startActivityForResult(new Intent().setClassName(activity, "com.dalrerel.bong.settings.UserWeightAimActivity"), 369);
  }
}
