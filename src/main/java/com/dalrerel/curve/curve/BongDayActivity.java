/*
 * Day-by-day data screen: a ViewPager of 1000 BongDayFragment pages, opened on the last one, plus
 * start-up work for a logged-in user. On create it loads the user preference when none is stored
 * under "key_user_preference", otherwise runs a pending sync-switch task, and then starts the SDK
 * background task. Two upload and save tasks follow only when the user is logged in and a further
 * check on this activity passes. Key presses go on to the default handling after the menu flag is
 * flipped or the home key is logged.
 */
package com.dalrerel.curve.curve;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.api.user.UserPreference;

/**
 * 类描述：数据主界面
 */
public class BongDayActivity extends BaseSupportActivity {
    static final String logTag = BongDayActivity.class.getSimpleName();

    ViewPager viewPager;
    ImageView bongImage;
    private boolean menuToggled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.litesuits.android.b.a_2.c(logTag, logTag + "   onCreate");
        setContentView(R.layout.act_bong_curve);
        viewPager = (ViewPager) findViewById(R.id.vp_main);
        DayPagerAdapter adapter = new DayPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so a swipe to a neighbouring page
        // finds it already built.
        viewPager.setOffscreenPageLimit(1);
        viewPager.requestDisallowInterceptTouchEvent(true);
        // Index 999 is the last of 1000 pages, so the pager opens at its end and only backward
        // swipes lead to other pages.
        viewPager.setCurrentItem(999);

        bongImage = (ImageView) findViewById(R.id.bonggo);


        if (sdk.user.isLogin()) {
            // Null means no preference is cached yet; the load task then fetches and stores it,
            // and the sync-switch task is skipped for this start.
            UserPreference preference = (UserPreference) sdk.preferences.a("key_user_preference", (com.litesuits.common.b.a.b_2) null);
            if (preference == null) {
                new UserPreferenceLoadTask(this).c(new Object[0]);
            } else if (sdk.syncSwitchPending) {
                new SyncSwitchTask(this).c(new Object[0]);
            }
            sdk.startBackgroundTask();
        }

        if (sdk.user.isLogin() && com.litesuits.common.a.d_2.a(this)) {
            new GpsUploadTask(this).c();
            new DailyDataSaveTask(this).c();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.litesuits.android.b.a_2.c(logTag, logTag + "   onDestroy");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            menuToggled = !menuToggled;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            com.litesuits.android.b.a_2.c(logTag, "DOWN KEYCODE_HOME");
        }
        // Both key branches still fall through to the default handling, so the menu and home keys
        // keep their usual behaviour.
        return super.onKeyDown(keyCode, event);
    }

    private final class DayPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        private final int pageCount;

        public DayPagerAdapter(android.support.v4.app.FragmentManager manager) {
            super(manager);
            pageCount = 1000;
        }

        @Override
        public Fragment getItem(int position) {
            return BongDayFragment.newInstance(position);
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


}
