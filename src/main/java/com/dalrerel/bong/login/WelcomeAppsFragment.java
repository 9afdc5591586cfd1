/*
 * Last welcome page: it inflates its layout and finds appsImage once the activity is created. Each
 * onUpdate grows the image from nothing to full size over 400 ms, pivoting at its bottom centre.
 * appsImage is null until onActivityCreated runs, so onUpdate depends on that happening first.
 */
package com.dalrerel.bong.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseFragment;

public final class WelcomeAppsFragment extends BaseFragment implements View.OnClickListener {
    private ImageView appsImage;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_wel_four, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.appsImage = (ImageView) findView(R.id.welApps);
    }

    @Override
    public final void onClick(View v) {
    }

    @Override
    public final void onUpdate() {
        // A new animation is built on each call, so a repeat update restarts the grow from zero.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 1.0f);
        scaleAnimation.setDuration(400);
        this.appsImage.startAnimation(scaleAnimation);
    }
}
