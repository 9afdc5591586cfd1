/*
 * Forwards clicks to SelectBongAnimationActivity.onClickEditor with the clicked view, so the
 * editor logic stays in the activity.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class EditorClickListener implements View.OnClickListener {
    final SelectBongAnimationActivity activity;

    EditorClickListener(SelectBongAnimationActivity selectBongAnimationActivity) {
        this.activity = selectBongAnimationActivity;
    }

    public final void onClick(View paramView) {
        this.activity.onClickEditor(paramView);
    }
}
