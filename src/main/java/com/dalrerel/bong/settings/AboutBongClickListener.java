/*
 * Holds a reference to the about screen and acts as a click listener whose onClick body is empty,
 * so clicks on its view do nothing.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class AboutBongClickListener implements View.OnClickListener {
    final AboutBongActivity activity;

    AboutBongClickListener(AboutBongActivity paramAboutBongActivity)
    {
        this.activity = paramAboutBongActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
    }
}
