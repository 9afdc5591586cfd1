/*
 * Second welcome page, which plays a sleep-to-wake sequence. onUpdate resets the images, shows the
 * big Z and fades it in, and SleepAnimListener then fades in the middle Z and hands on to
 * FadeInAnimationListener. The static showSunrise runs the sun-and-moon part and gives the moon's
 * end to WakeUpAnimationListener. All views are package fields, reached through the fragment by
 * those listener classes.
 */
package com.dalrerel.bong.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseFragment;

public final class WelcomeSleepFragment extends BaseFragment {
    ImageView moonImage;
    ImageView sleepImage;
    ImageView sunDayImage;
    ImageView sunImage;
    ImageView welSleepImage;
    ImageView zBigImage;
    ImageView zMidImage;
    ImageView zSmallImage;

    // The sun rotates up and fades in while the moon rotates away
    static void showSunrise(WelcomeSleepFragment fragment) {
        fragment.moonImage.setVisibility(0);
        fragment.sunImage.setVisibility(0);
        fragment.sunDayImage.setVisibility(0);
        AnimationSet sunriseSet = new AnimationSet(true);
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(1000);
        // Turns from -60 to 0 degrees about a pivot sized from the parent (0 across, full height
        // down), so the sun swings up into place.
        RotateAnimation sunRotate = new RotateAnimation(-60.0f, 0.0f, 2, 0.0f, 2, 1.0f);
        sunriseSet.addAnimation(fadeInAnimation);
        sunriseSet.addAnimation(sunRotate);
        sunriseSet.setDuration(1000);
        fragment.sunImage.startAnimation(sunriseSet);
        // sunDayImage reuses the fade instance already in the set, so both images fade over the
        // same second.
        fragment.sunDayImage.startAnimation(fadeInAnimation);
        // The moon turns from 0 to 60 degrees about the same pivot, so it swings away as the sun
        // rises.
        RotateAnimation moonRotate = new RotateAnimation(0.0f, 60.0f, 2, 0.0f, 2, 1.0f);
        moonRotate.setDuration(1000);
        fragment.moonImage.startAnimation(moonRotate);
        moonRotate.setAnimationListener(new WakeUpAnimationListener(fragment));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_wel_two, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.sunImage = (ImageView) findView(R.id.sun);
        this.moonImage = (ImageView) findView(R.id.moon);
        this.sunDayImage = (ImageView) findView(R.id.sunDay);
        this.welSleepImage = (ImageView) findView(R.id.welSleep);
        this.sleepImage = (ImageView) findView(R.id.sleep);
        this.zSmallImage = (ImageView) findView(R.id.zSmall);
        this.zMidImage = (ImageView) findView(R.id.zMid);
        this.zBigImage = (ImageView) findView(R.id.zBig);
        // At the start only the moon and the sleeping picture show; the sun, day image,
        // welSleepImage and the three Zs stay INVISIBLE until animated.
        this.moonImage.setVisibility(0);
        this.welSleepImage.setVisibility(4);
        this.sunImage.setVisibility(4);
        this.sunDayImage.setVisibility(4);
        this.zSmallImage.setVisibility(4);
        this.zMidImage.setVisibility(4);
        this.zBigImage.setVisibility(4);
        this.sleepImage.setImageResource(R.drawable.wel_sleeping);
    }

    @Override
    public final void onUpdate() {
        // Returns to the sleeping state, which undoes whatever a previous run showed; moonImage's
        // visibility is not touched here.
        this.welSleepImage.setVisibility(4);
        this.sunImage.setVisibility(4);
        this.sunDayImage.setVisibility(4);
        this.sleepImage.setImageResource(R.drawable.wel_sleeping);
        this.zSmallImage.setVisibility(4);
        this.zMidImage.setVisibility(4);
        // Only the big Z is shown before its fade starts; the smaller ones wait for the listener
        // chain.
        this.zBigImage.setVisibility(0);
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(200);
        fadeInAnimation.setAnimationListener(new SleepAnimListener(this));
        this.zBigImage.startAnimation(fadeInAnimation);
    }
}
