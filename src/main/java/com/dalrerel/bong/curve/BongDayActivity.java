/*
 * Builds a screen around a ViewPager fed by MyPageAdapter and opens it at item 999. When the user
 * is logged in, it checks the cached user preferences. If none are cached it starts a load task;
 * if they are cached and CalorieUtils.preferenceChanged is set, it starts a sync task. It then
 * calls syncOnLogin. When the user is logged in and a litesuits check on this context also passes,
 * it starts a history load task and an online sync task. startBongAnimation slides the bongImage
 * view and posts a follow-up runnable 1000 ms later, so it needs onCreate to have run first.
 */
package com.dalrerel.bong.curve;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalrerel.bong.BaseActivity;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.bong.api.user.UserPreference;

public class BongDayActivity extends BaseActivity
{
    /**
     * Holds the inflated layout that setContentView shows. It is public, so code outside the
     * activity can reach it.
     */
    public View rootView;

    static final String TAG = BongDayActivity.class.getSimpleName();
    private ViewPager viewPager;

    ImageView bongImage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        com.litesuits.a.b.a_2.c(TAG, TAG + "   onCreate");

        rootView = getLayoutInflater().inflate(LayoutIds.act_bong_curve, null);
        setContentView(rootView);

        viewPager = (ViewPager) findViewById(IdRes.vp_main);
        MyPageAdapter myPageAdapter = new MyPageAdapter(this, getSupportFragmentManager(), 1000);
        viewPager.setAdapter(myPageAdapter);
        // Keeps one page on each side of the current page alive, so neighbours are not rebuilt on
        // every swipe.
        viewPager.setOffscreenPageLimit(1);
        // Asks the pager's parents not to intercept touch events, so swipes reach the pager.
        viewPager.requestDisallowInterceptTouchEvent(true);
        // Item 999 leaves 999 pages to the left of the starting page.
        viewPager.setCurrentItem(999);

        bongImage = ((ImageView) findViewById(IdRes.bonggo));

        if (CalorieUtils.getUser().isLogin())
        {
            // If no preferences are cached, they are loaded. If they are cached, they are synced
            // only when the changed flag is set. syncOnLogin runs in both cases.
            UserPreference pref = (UserPreference) CalorieUtils.cache.get("key_user_preference_setting_3.0");
            if (pref == null)
            {
                new UserPreferenceLoadTask(this).start();
            } else if (CalorieUtils.preferenceChanged)
            {
                new UserPreferenceSyncTask(this).start();
            }
            CalorieUtils.syncOnLogin();
        }

        // Both tasks start together here; nothing in this method orders one after the other.
        if (CalorieUtils.getUser().isLogin() && com.litesuits.common.a.g.b(this))
        {
            new SportHistoryLoadTask(this).start();
            new OnlineSyncTask(this).start();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        com.litesuits.a.b.a_2.c(TAG, TAG + "   onDestroy");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Flips on each menu key press. It starts as true.
     */
    private boolean menuToggle = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            menuToggle = !menuToggle;
        } else if (keyCode == KeyEvent.KEYCODE_HOME)
        {
            com.litesuits.a.b.a_2.c(TAG, "DOWN KEYCODE_HOME");
        }
        // Every key, including the two handled above, still goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null if called before onCreate has assigned the pager.
     */
    public ViewPager getViewPager()
    {
        return viewPager;
    }

    protected void startBongAnimation()
    {
        // Moves the image from its place to 0.4 of the parent's width to the right, with no
        // vertical change.
        TranslateAnimation bongAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0.4f, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0);
        // Keeps the image at the end position after the 400 ms animation ends, instead of snapping
        // back.
        bongAnimation.setFillAfter(true);
        bongAnimation.setDuration(400);

        bongImage.setVisibility(View.VISIBLE);

        bongImage.startAnimation(bongAnimation);
        // The runnable fires 1000 ms after start, which is 600 ms after the slide finishes. The
        // Handler binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new BongAnimationEndRunnable(this), 1000);
    }
}
