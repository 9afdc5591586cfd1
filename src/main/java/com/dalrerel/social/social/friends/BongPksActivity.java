/*
 * Shows the PK match list as a ViewPager of PkListFragment pages. Each page is built from an index
 * equal to its position minus 999, so start page 999 is index 0 and swiping left reaches -1, -2
 * and so on. Pages are rebuilt whenever notifyDataSetChanged runs, which onResume and
 * onActivityResult trigger. A fixed-duration Scroller is swapped in by reflection. onCreate may
 * also start the SDK background task and resets "msg_pk_home".
 */
package com.dalrerel.social.social.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.social.AppResources;

import java.lang.reflect.Field;

/**
 * 与bong好友比赛列表
 */
public class BongPksActivity extends BaseSupportActivity implements View.OnClickListener {
	private String logTag = BongPksActivity.class.getSimpleName();

	ViewPager viewPager;
	private PksPagerAdapter pagerAdapter;
	int startPosition = 999;

	/**
	 * Static, so any class can ask for a reload. onCreate sets it, so the first onResume always
	 * rebuilds the pages; onResume clears it, so each request reloads only once.
	 */
	public static boolean needsRefresh = false;

	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(AppResources.Layout.act_pks_main);
	    needsRefresh = true;

	    rightTextView.setVisibility(View.INVISIBLE);
	    rightImageView.setVisibility(View.GONE);

	    titleView.setText(AppResources.String.pk_title);
	    rightTextView.setText(AppResources.String.pk_friends);

	    leftImageView.setOnClickListener(this);
	    rightTextView.setOnClickListener(this);
	    findViewById(AppResources.Id.mIvRed).setVisibility(View.GONE);

		viewPager = (ViewPager) findViewById(AppResources.Id.mViewPager);
		viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new PksPagerAdapter(getSupportFragmentManager());

		// 总页数设置为1000，避免触发边界切换效果
        viewPager.setAdapter(pagerAdapter);
		// 默认显示最后一页，对应偏移为0的那一页
		viewPager.setCurrentItem(999);
		viewPager.setPageMargin(15);
		viewPager.setPageMarginDrawable(AppResources.Color2.pk_page_view_gap_bg);
		viewPager.setOnPageChangeListener(new BongPksPageListener(this));

		// Replaces ViewPager's private mScroller field with PageScroller so that page changes use
		// its fixed duration. If the field is missing or inaccessible, the exception is printed
		// and the default scroller stays in place.
		try {
			final Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);

			final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
			final PageScroller PageScroller = new PageScroller(viewPager.getContext(), interpolator);

			scroller.set(viewPager, PageScroller);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		// 判断后台任务
		if (BongSdk.getInstance().preferences.getInt("msg_pk_new", 0) > 0 || sdk.imAccountChanged.getAndSet(false)) {
			// The condition short-circuits. When "msg_pk_new" is above 0, imAccountChanged is not
			// read and so is not reset. Otherwise getAndSet clears it, so one account change
			// triggers this start only once.
			sdk.startBackgroundTask();
		}
		BongSdk.getInstance().preferences.putInt("msg_pk_home", 0);
    }

	@Override
	public void onResume() {
		super.onResume();
		if (needsRefresh) {
			needsRefresh = false;
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
    protected void onDestroy() {
	    super.onDestroy();
	    com.litesuits.android.b.a_2.a(logTag, logTag + "  onDestroy");
    }

	@Override
    public void onClick(View v) {
		if (leftImageView == v) {
			finish();
		} else if (rightTextView == v) {
			// Request code 1 is matched in onActivityResult. FriendsActivity.clickNew sets
			// RESULT_OK, so visiting its new-friends screen rebuilds the PK pages on return.
			startActivityForResult(new Intent(this, FriendsActivity.class), 1);
		}
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 1) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

    /** 控制viewpager滚动速度 */
    public final class PageScroller extends Scroller {
        /**
         * Both startScroll overloads pass this value and drop the caller's duration, so
         * ViewPager's own computed duration never applies.
         */
        private int scrollDuration = 350;

        public PageScroller(final Context context, final Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public final void startScroll(final int startX, final int startY, final int dx, final int dy, final int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public final void startScroll(final int startX, final int startY, final int dx, final int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }

    final class PksPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    	 public PksPagerAdapter(final android.support.v4.app.FragmentManager fm) {
 	        super(fm);
 	    }

		@Override
        public final int getItemPosition(final Object object) {
	        // -2 is PagerAdapter.POSITION_NONE. It marks every existing fragment as stale, so
	        // notifyDataSetChanged destroys and recreates all pages instead of keeping the current
	        // ones.
	        return -2;
        }

    	// 总页数最多，实现「无限滑动」，但是从0~999总页数与外部自然数的映射很简单
		@Override
        public final int getCount() {
	        // Positions 0 to 999 map to indexes -999 to 0. Because the pager starts at the last
	        // position, there is no page to its right and 999 pages to its left.
	        return 1000;
        }

	    @Override
	    public final Fragment getItem(final int position) {
			final int index = position - 999;
			return PkListFragment.newInstance(index);

	    }
    }
}
