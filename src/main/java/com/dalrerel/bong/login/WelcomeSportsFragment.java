/*
 * First welcome page. onCreateView finds the views and hides everything except the line and
 * pointAImage. Each onUpdate hides them again and grows the line; its end starts
 * SportsAnimListener, then PointBAnimListener and PointAAnimListener, which reveal point B, the
 * runner, sportsImage and sportTypesImage in turn.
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

public final class WelcomeSportsFragment extends BaseFragment {
    ImageView pointAImage;
    ImageView pointBImage;
    ImageView runImage;
    ImageView sportTypesImage;
    ImageView sportsImage;
    private View line;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are found here rather than in onActivityCreated, so they exist as soon as the
        // view is created.
        View view = inflater.inflate(R.layout.frag_wel_one, container, false);
        this.sportTypesImage = (ImageView) view.findViewById(R.id.welSportTypes);
        this.line = view.findViewById(R.id.line);
        this.pointBImage = (ImageView) view.findViewById(R.id.pointB);
        this.pointAImage = (ImageView) view.findViewById(R.id.pointA);
        this.sportsImage = (ImageView) view.findViewById(R.id.welSports);
        this.runImage = (ImageView) view.findViewById(R.id.run);
        this.pointBImage.setVisibility(4);
        this.runImage.setVisibility(4);
        this.sportsImage.setVisibility(4);
        this.sportTypesImage.setVisibility(4);
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onUpdate() {
        // pointBImage is null until onCreateView runs, so an update that arrives earlier does
        // nothing.
        if (this.pointBImage != null) {
            this.pointBImage.setVisibility(4);
            this.runImage.setVisibility(4);
            this.sportsImage.setVisibility(4);
            this.sportTypesImage.setVisibility(4);
            // Scales only across, from 0 to full width, with the pivot at the right end (1.0
            // across, 0.0 down relative to self), so the line grows leftward.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, 1, 1.0f, 1, 0.0f);
            scaleAnimation.setDuration(400);
            scaleAnimation.setAnimationListener(new SportsAnimListener(this));
            this.line.startAnimation(scaleAnimation);
        }
    }
}
