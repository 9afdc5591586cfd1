/*
 * Fills the view fields of a NoDisturbActivity by looking up five views by id in the given source
 * and casting each to its field's type, then clears the same five fields on unbind. The switch,
 * both time labels and both clickable time rows must all be present in the layout.
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrerel.bong.R;
import com.dalrerel.bong.view.BongSwitchButton;

public class NoDisturbActivity$$ViewBinder<T extends NoDisturbActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so Butter Knife throws if the id is absent instead of leaving the
    // field null; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.no_disturb_switch, "field 'mNoDisturbSwitch'");
    target.mNoDisturbSwitch = finder.castView(view, R.id.no_disturb_switch, "field 'mNoDisturbSwitch'");
    view = finder.findRequiredView(source, R.id.n_d_start_time_text, "field 'mNDStartTimeText'");
    target.mNDStartTimeText = finder.castView(view, R.id.n_d_start_time_text, "field 'mNDStartTimeText'");
    view = finder.findRequiredView(source, R.id.n_d_start_time, "field 'mNDStartTime'");
    target.mNDStartTime = finder.castView(view, R.id.n_d_start_time, "field 'mNDStartTime'");
    view = finder.findRequiredView(source, R.id.n_d_end_time_text, "field 'mNDEndTimeText'");
    target.mNDEndTimeText = finder.castView(view, R.id.n_d_end_time_text, "field 'mNDEndTimeText'");
    view = finder.findRequiredView(source, R.id.n_d_end_time, "field 'mNDEndTime'");
    target.mNDEndTime = finder.castView(view, R.id.n_d_end_time, "field 'mNDEndTime'");
  }

  @Override public void unbind(T target) {
    target.mNoDisturbSwitch = null;
    target.mNDStartTimeText = null;
    target.mNDStartTime = null;
    target.mNDEndTimeText = null;
    target.mNDEndTime = null;
  }
}
