/*
 * Full-screen guide of seven GuiderPageFragment pages in a ViewPager. onCreate hides the title and
 * status bar and installs FadePageTransformer as the page-change listener on API 11 and up. It
 * then swaps the pager's private scroller for GuideScroller by reflection, so page changes take
 * 1800 ms, and sets the adapter. While paging, the listener shifts each page so horizontal paging
 * shows as vertical movement, and touch events that reach the activity's own handler have x and y
 * swapped.
 */
package com.dalrerel.curve.curve;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Scroller;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BlackBaseSupportActivity;

import java.lang.reflect.Field;

/**
 * 类描述：引导页面
 */
public class UserGuiderActivity extends BlackBaseSupportActivity {
    private static final String logTag = UserGuiderActivity.class.getSimpleName();


    private GuideAdapter adapter;
    ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Both window calls come before super.onCreate and setContentView, since
        // requestWindowFeature fails once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guider_bong_curve);
        viewPager = (ViewPager) findViewById(R.id.vp_main);
        // Install the page transformer
        FadePageTransformer transformer = new FadePageTransformer();
        // The listener calls setAlpha and setTranslationX/Y, which exist only from API 11; on
        // older versions pages move without the effect.
        if (Build.VERSION.SDK_INT >= 11) {
            viewPager.setOnPageChangeListener(transformer);
        }
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Swap the pager's scroller for a slower one
        try {
            Field mScroller;
            // If ViewPager has no field of this name or refuses access, the catch leaves the
            // default scroller in place.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            GuideScroller scroller = new GuideScroller(viewPager.getContext());
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException |
                IllegalArgumentException |
                IllegalAccessException ignored) {
        }
        adapter = new GuideAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);

    }

    public final class GuideScroller extends Scroller {
        /**
         * Length in ms used for every scroll, replacing any duration the pager asks for.
         */
        private int scrollDuration = 1800;

        public GuideScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }


    private final class GuideAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        private final int pageCount;

        public GuideAdapter(android.support.v4.app.FragmentManager manager) {
            super(manager);
            pageCount = 7;
        }

        @Override
        public Fragment getItem(int position) {
            return GuiderPageFragment.newInstance(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    // Swap the touch axes
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives events no view consumed; the swap happens before the
        // default handling of those.
        event.setLocation(event.getY(), event.getX());
        return super.onTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private final class FadePageTransformer extends ViewPager.SimpleOnPageChangeListener {
        // The support library's ViewPager has no page transformer: each page is transformed here
        // by its offset from the current scroll position, in page widths.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View page = viewPager.getChildAt(i);
                // Offset in page widths: with width 1080, a page at left 1080 and scrollX 540 gets
                // 0.5, and the current page at rest gets 0.
                a(page, (page.getLeft() - viewPager.getScrollX()) / (float) viewPager.getWidth());
            }
        }

        public void a(View page, float position) {
            int pageWidth = page.getWidth();
            int pageHeight = page.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                page.setAlpha(1);
                // Inside [-1,1] the X shift cancels the page's horizontal slide and the Y shift
                // moves it by the same fraction of its height; at 0.5 on a 1080×1920 page that is
                // -540 and +960.
                page.setTranslationX(pageWidth * -position);
                page.setTranslationY(pageHeight * position);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setAlpha(0);
            }
        }
    }
}
