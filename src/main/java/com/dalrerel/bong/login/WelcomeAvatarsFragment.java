/*
 * Third welcome page: each onUpdate hides the four avatars, then pops and fades in bongVsImage
 * over 400 ms. When that ends, AvatarsAnimListener and its delayed tasks reveal the avatars one by
 * one. Those classes set the package fields avatarOne to avatarFour directly, while the private
 * avatars list holds the same four views for hiding them all at once.
 */
package com.dalrerel.bong.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseFragment;

import java.util.ArrayList;

public final class WelcomeAvatarsFragment extends BaseFragment {
    private ArrayList<View> avatars = new ArrayList();
    private ImageView bongVsImage;
    ImageView avatarFour;
    ImageView avatarOne;
    ImageView avatarThree;
    ImageView avatarTwo;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_wel_three, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.bongVsImage = (ImageView) findView(R.id.bongVs);
        this.avatarOne = (ImageView) findView(R.id.avatarOne);
        this.avatarTwo = (ImageView) findView(R.id.avatarTwo);
        this.avatarThree = (ImageView) findView(R.id.avatarThree);
        this.avatarFour = (ImageView) findView(R.id.avatarFour);
        this.avatars.add(this.avatarOne);
        this.avatars.add(this.avatarTwo);
        this.avatars.add(this.avatarThree);
        this.avatars.add(this.avatarFour);
        // The avatars start INVISIBLE (4) and keep their layout space until the chain shows them.
        for (View img : this.avatars) {
            img.setVisibility(4);
        }
    }

    @Override
    public final void onUpdate() {
        // Hiding them again lets a revisit replay the reveal from an empty row.
        for (View img : this.avatars) {
            img.setVisibility(4);
        }
        // setDuration(400) on the set applies to its children, overriding the pop's own 300 ms, so
        // the scale and the fade both take 400 ms.
        AnimationSet animationSet = new AnimationSet(true);
        Animation popAnimation = createPopAnimation();
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        animationSet.addAnimation(popAnimation);
        animationSet.addAnimation(fadeInAnimation);
        animationSet.setDuration(400);
        animationSet.setAnimationListener(new AvatarsAnimListener(this));
        this.bongVsImage.startAnimation(animationSet);
    }

    /**
     * Scales from 20% to full size about the view's centre over 300 ms; a new instance on each
     * call gives every avatar its own animation.
     */
    static Animation createPopAnimation() {
        Animation scaleAnimation = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(300);
        return scaleAnimation;
    }
}
