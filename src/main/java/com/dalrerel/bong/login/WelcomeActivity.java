/*
 * Entry screen whose path depends on the login state. A logged-in user sees the logo animation
 * while the launch Intent's data and String extras are copied into an Intent for TabActivity,
 * started after splashDelay (1000 ms). Otherwise four welcome pages are built in a ViewPager with
 * page dots, and the login-intent handler runs on this and later intents. The fragments and dots
 * lists are shared with the pager adapter and page listener, so both must be filled before the
 * adapter is set.
 */
package com.dalrerel.bong.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.reg.Reg1PhoneActivity;
import com.dalrerel.sdk.BaseFragment;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.common.service.NotificationDetectService;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class WelcomeActivity extends FragmentActivity {
    /**
     * The adapter serves these instances by index rather than creating new ones, so their order
     * here is the page order.
     */
    ArrayList<BaseFragment> fragments = new ArrayList();
    /**
     * Page dots in page order, filled only on the welcome path.
     */
    ArrayList<View> dots = new ArrayList();
    int pageIndex = 0;
    private WelcomePagerAdapter pagerAdapter;
    private ImageView logoImage = null;
    private long splashDelay = 1000;
    private ViewPager viewPager;

    /**
     * Serves pages straight from the fragments list; getCount follows its size, which is 4 on the
     * welcome path.
     */
    private final class WelcomePagerAdapter extends FragmentStatePagerAdapter {
        public WelcomePagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public final Fragment getItem(int postion) {
            return (BaseFragment) WelcomeActivity.this.fragments.get(postion);
        }

        @Override
        public final int getCount() {
            return WelcomeActivity.this.fragments.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.litesuits.android.b.a_2.c("WelcomeActivity", "welcome onCreate");
        if (BongSdk.getInstance().user.isLogin()) {
            setContentView(R.layout.act_logo);
            this.logoImage = (ImageView) findViewById(R.id.iv_launch_logo);
            Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.anim_logo_in);
            animationIn.setAnimationListener(new NoopAnimationListener(this));
            this.logoImage.startAnimation(animationIn);
            // Tags crash reports with the user's name.
            CrashReport.setUserId(BongSdk.getInstance().user.getName());
            Intent intent = new Intent(this, TabActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(32768);
            // Forward the link (bong://..., read by TabActivity) and the string extras (QQ login
            // token) to the main screen
            intent.setData(getIntent().getData());
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Only String values are copied and other types are dropped, e.g. extras
                // {token:"abc", count:3} forward only token.
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value != null && (value instanceof String)) {
                        intent.putExtra(key, (String) value);
                    }
                }
            }
            // Starts the main screen after the splash delay; the return skips all welcome-page
            // setup.
            new Handler().postDelayed(new StartActivityRunnable(this, intent), this.splashDelay);
            return;
        }
        BongSdk.getInstance().handleQqLoginIntent(this, getIntent());
        setContentView(R.layout.act_welcome);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.dots.add(findViewById(R.id.dot1));
        this.dots.add(findViewById(R.id.dot2));
        this.dots.add(findViewById(R.id.dot3));
        // The four dots match the four fragments added next.
        this.dots.add(findViewById(R.id.dot4));
        this.fragments.add(new WelcomeSportsFragment());
        this.fragments.add(new WelcomeSleepFragment());
        this.fragments.add(new WelcomeAvatarsFragment());
        this.fragments.add(new WelcomeAppsFragment());
        this.pagerAdapter = new WelcomePagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(new PagePagerListener(this));
        // An ActivityNotFoundException from the call below is printed and ignored, so the welcome
        // pages still open.
        if (!NotificationDetectService.c(this)) {
            try {
                NotificationDetectService.b(this);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        com.litesuits.android.b.a_2.c("WelcomeActivity", "welcome onNewIntent");
        // A later launch delivered to this screen gets the same login-intent handling as the
        // welcome path in onCreate.
        BongSdk.getInstance().handleQqLoginIntent(this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10087 returning RESULT_OK (-1) opens the login dialog.
        if (requestCode == 10087 && resultCode == -1) {
            BongSdk.getInstance();
            BongSdk.showLoginDialog(this, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only on the welcome path is ShowCurrentPageRunnable posted, 200 ms after resume.
        if (!BongSdk.getInstance().user.isLogin()) {
            new Handler().postDelayed(new ShowCurrentPageRunnable(this), 200L);
        }
    }

    /**
     * Both buttons open their screen and finish this one, so Back does not return to the welcome
     * pages.
     */
    public void clickLogin(View v) {
        Intent it = new Intent();
        it.setClass(this, LoginActivity.class);
        startActivity(it);
        finish();
    }

    public void clickRegist(View v) {
        Intent it = new Intent();
        it.setClass(this, Reg1PhoneActivity.class);
        startActivity(it);
        finish();
    }
}
