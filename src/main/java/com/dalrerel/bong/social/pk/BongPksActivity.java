/*
 * Hosts the PK pages in a ViewPager that opens on its last page and moves programmatically through
 * previousPage and nextPage, animated by a PagerScroller installed by reflection. The static
 * needsRefresh flag is set in onCreate and consumed by onResume, so each set causes one
 * pagerAdapter.refresh. The right text opens FriendsActivity with request code 1, and a RESULT_OK
 * return refreshes the pages. Cache counters decide whether PkState.refresh runs on open.
 */
package com.dalrerel.bong.social.pk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dalrerel.bong.BaseActivity;
import com.dalrerel.sdk.ResourceIds.ColorRes;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.bong.sdk.BongSdk;

import java.lang.reflect.Field;

public class BongPksActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public and static, so it can be set from outside this instance to request one refresh on the
     * next resume.
     */
    public static boolean needsRefresh = false;

    private ViewPager viewPager;
    private PkPagerAdapter pagerAdapter;
    private String tag = BongPksActivity.class.getSimpleName();
    /**
     * Starts at 999, the upper bound nextPage allows; previousPage floors it at 0.
     */
    int currentPage = 999;

    @Override public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(LayoutIds.act_pks_main);
	needsRefresh = true;
	getRightText().setVisibility(View.INVISIBLE);
	getRightIcon().setVisibility(View.GONE);
	getTitleView().setText(StringIds.pk_title);
	getRightText().setText(StringIds.pk_friends);
	getBackButton().setOnClickListener(this);
	getRightText().setOnClickListener(this);
	setupViewPager();
	// Short-circuit: when "msg_pk_new" is positive, getAndSet is not called, so newRequest stays
	// true until a later open clears it.
	if (BongSdk.getInstance().cache.getInt("msg_pk_new", 0)>0
	    || PkState.newRequest.getAndSet(false)) {
	    PkState.refresh();
	}
	// Resets the "msg_pk_home" counter each time this screen is created.
	BongSdk.getInstance().cache.putInt("msg_pk_home", 0);
    }

    @Override protected void onResume() {
	super.onResume();
	// The flag is cleared before refreshing so one request yields exactly one refresh.
	if (needsRefresh) {
	    needsRefresh = false;
	    pagerAdapter.refresh();
	}
    }

    @Override protected void onDestroy() {
	super.onDestroy();
	com.litesuits.a.b.a_2.a(tag, tag + "  onDestroy");
    }

    private void setupViewPager() {
	findViewById(IdRes.mIvRed).setVisibility(View.GONE);
	viewPager = (ViewPager) findViewById(IdRes.mViewPager);
	// Keeps one page on each side of the current one alive.
	viewPager.setOffscreenPageLimit(1);
	pagerAdapter = new PkPagerAdapter(this, getSupportFragmentManager());
	viewPager.setAdapter(pagerAdapter);
	// Opens on the last page, index getCount() - 1.
	viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
	viewPager.setPageMargin(15);
	viewPager.setPageMarginDrawable(ColorRes.pk_page_view_gap_bg);
	viewPager.setOnPageChangeListener(new PageChangeListener(this));
	setupScroller();
    }

    /**
     * 通过反射替换ViewPager的滚动器
     */
    private void setupScroller() {
	try {
	    // Swaps ViewPager's private "mScroller" field; if the field is missing or inaccessible,
	    // the exception is printed and the default scroller stays in use.
	    Field mScroller = ViewPager.class.getDeclaredField("mScroller");
	    mScroller.setAccessible(true);
	    AccelerateDecelerateInterpolator sInterpolator = new AccelerateDecelerateInterpolator();
	    PagerScroller scroller = new PagerScroller(this, viewPager.getContext(), sInterpolator);
	    mScroller.set(viewPager, scroller);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    @Override public void onClick(View v) {
	if (getBackButton() == v) {
	    finish();
	} else if (getRightText() == v) {
	    Intent intent = new Intent(this, FriendsActivity.class);
	    // Request code 1 must match the check in onActivityResult; FriendsActivity sets RESULT_OK
	    // in clickNew.
	    startActivityForResult(intent, 1);
	}
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	if(resultCode == RESULT_OK){
	    if(requestCode == 1){
		pagerAdapter.refresh();
	    }
	}
    }

    /**
     * Moves down one page but never below 0; at 0 it stays at 0 and re-selects that page.
     */
    public void previousPage() {
	if (currentPage > 0) {
	    currentPage--;
	}else {
	    currentPage = 0;
	}
	viewPager.setCurrentItem(currentPage);
    }

    /**
     * Moves up one page but never above 999.
     */
    public void nextPage() {
	if (currentPage < 999) {
	    currentPage++;
	} else {
	    currentPage = 999;
	}
	viewPager.setCurrentItem(currentPage);
    }

    @Override public void onBackPressed() {
	super.onBackPressed();
    }
}
