/*
 * Updates the sport trend caption when the chart pager changes page: each of positions 0 to 4 sets
 * its own trend title string, and only the weight page at position 1 shows a target text and the
 * weight radio button with its layout. The other four pages clear the target text and hide both
 * with INVISIBLE, which keeps their space in the layout. Positions outside 0 to 4 change nothing
 * on screen.
 */
package com.dalrerel.social.social;

import android.view.View;

import com.dalrerel.social.AppResources;
import com.dalrerel.social.social.pk.chart.PageIndicatorHelper;

final class SportTrendSelectListener implements PageIndicatorHelper.PageSelectListener {
  final NewUserProfileActivity activity;

  SportTrendSelectListener(NewUserProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageSelected(int position) {
    switch (position) {
      case 0:
        activity.sportTrendNameView.setText(activity.getString(AppResources.String.energy_sport_trend));
        activity.sportTrendTargetView.setText("");
        activity.weightRadioButton.setVisibility(View.INVISIBLE);
        activity.weightButtonLayout.setVisibility(View.INVISIBLE);
        break;
      case 1:
        // The weight page re-reads the target from activity.user each time it is selected and
        // stores it in activity.targetWeight, so a change saved on the weight aim screen shows on
        // the next visit; e.g. a target of 55.0 is boxed as a Double for the format string.
        activity.sportTrendNameView.setText(activity.getString(AppResources.String.weight_sport_trend));
        activity.targetWeight = activity.user.getTargetWeight();
        activity.sportTrendTargetView.setText(activity.getString(AppResources.String.weight_sport_trend_target, new Object[]{Double.valueOf(activity.targetWeight)}));
        activity.weightRadioButton.setVisibility(View.VISIBLE);
        activity.weightButtonLayout.setVisibility(View.VISIBLE);
        break;
      case 2:
        activity.sportTrendNameView.setText(activity.getString(AppResources.String.steps_sport_trend));
        activity.sportTrendTargetView.setText("");
        activity.weightRadioButton.setVisibility(View.INVISIBLE);
        activity.weightButtonLayout.setVisibility(View.INVISIBLE);
        break;
      case 3:
        activity.sportTrendNameView.setText(activity.getString(AppResources.String.distance_sport_trend));
        activity.sportTrendTargetView.setText("");
        activity.weightRadioButton.setVisibility(View.INVISIBLE);
        activity.weightButtonLayout.setVisibility(View.INVISIBLE);
        break;
      case 4:
        activity.sportTrendNameView.setText(activity.getString(AppResources.String.sleep_sport_trend));
        activity.sportTrendTargetView.setText("");
        activity.weightRadioButton.setVisibility(View.INVISIBLE);
        activity.weightButtonLayout.setVisibility(View.INVISIBLE);
        break;
    }
  }
}
