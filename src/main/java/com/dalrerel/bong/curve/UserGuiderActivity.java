/*
 * Runs a full-screen guide of 7 pages held in a ViewPager fed by a GuiderPagerAdapter. The pager
 * gets an OverDragPageTransAnim transformer and, through reflection, a GuiderScroller. Page
 * requests, both from showPage and from returning permission screens, go through onGuideStep with
 * 1000 as the index and the page as the argument. Touches reach the base handler with their X and
 * Y coordinates swapped.
 */
package com.dalrerel.bong.curve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalrerel.bong.GuiderBaseActivity;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.curve.ResourceIds.ViewIds;
import com.dalrerel.bong.api.MainApi;

import java.lang.reflect.Field;

public class UserGuiderActivity extends GuiderBaseActivity{
    private static final String TAG = UserGuiderActivity.class.getSimpleName();

    private ViewPager viewPager;
    private GuiderPagerAdapter pagerAdapter;

    public void onGuideStep(int index, int args) {

    }

    /**
     * Forwards to onGuideStep with 1000 as the index and the page as args; onActivityResult uses
     * the same path for pages 4 and 5.
     */
    public void showPage(int page) {
        onGuideStep(1000, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, or Android throws, so this
        // comes ahead of super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.act_guider_bong_curve);
        viewPager = (ViewPager) findViewById(ViewIds.vp_main);
        viewPager.setPageTransformer(false,new OverDragPageTransAnim(this));
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Must run after viewPager is looked up, because setScroller reads the pager's context and
        // writes into its field.
        setScroller();
        pagerAdapter = new GuiderPagerAdapter(this,getSupportFragmentManager(),7);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive; the rest are released as the user
        // pages.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0, true);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    // Swap the X and Y coordinates of the touch before handling it.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, a touch at (100, 400) is handled by the base class as (400, 100).
        event.setLocation(event.getY(), event.getX());
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the storage request leads to guide step 4 and from the location request
        // to step 5, the same calls showPage(4) and showPage(5) make.
        if (requestCode == MainApi.RC_REQUEST_WRITE_EXTERNAL_STORAGE) {
            onGuideStep(1000, 4);
        } else if (requestCode == MainApi.RC_REQUEST_ACCESS_COARSE_LOCATION) {
            onGuideStep(1000, 5);
        }
    }

    // Replaces the pager's scroller through reflection.
    private void setScroller() {
        try {
            // "mScroller" is the pager's private scroller field. If the lookup or the write fails,
            // the exception is swallowed and the pager keeps its default scroller.
            Field fieldEllipsize = ViewPager.class.getDeclaredField("mScroller");
            fieldEllipsize.setAccessible(true);
            GuiderScroller mScroller = new GuiderScroller(this, viewPager.getContext());
            fieldEllipsize.set(viewPager, mScroller);

        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {

        }
    }
}
