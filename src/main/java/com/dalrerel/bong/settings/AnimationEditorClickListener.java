/*
 * Passes every click on the view it is attached to straight to the animation library screen's
 * onClickEditor, along with the clicked view.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class AnimationEditorClickListener implements View.OnClickListener {
    final BongAnimationLibraryActivity activity;

    AnimationEditorClickListener(BongAnimationLibraryActivity bongAnimationLibraryActivity)
    {
        this.activity = bongAnimationLibraryActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.activity.onClickEditor(paramView);
    }
}
