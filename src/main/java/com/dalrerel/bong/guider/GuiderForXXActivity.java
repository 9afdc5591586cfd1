/*
 * Second full-screen guide screen, built the same way on the act_guider_for_xx layout. Its
 * ViewPager shows GuiderForXXImageList through GuiderForXXPagerAdapter. A PageIndicatorHelper, via
 * GuiderForXXPageListener, relabels the close view on each page change, and
 * GuiderForXXCloseListener routes the close click to onCloseGuider, which calls finish.
 */
package com.dalrerel.bong.guider;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.social.social.pk.chart.PageIndicatorHelper;

public class GuiderForXXActivity extends FragmentActivity {

    /**
     * Left package-visible so GuiderForXXPageListener can change its text; it is null before
     * onCreate runs.
     */
    TextView closeView;

    private boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView; Android refuses window features requested once content
        // exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_guider_for_xx);
        closeView = (TextView) findViewById(R.id.iv_guider_close);
        closeView.setOnClickListener(new GuiderForXXCloseListener(this));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        GuiderForXXImageList images = new GuiderForXXImageList(this);
        // The same activity serves as the Context for inflating pages and reading strings, and as
        // the Activity that ShareTask later reaches through the adapter.
        GuiderForXXPagerAdapter pagerAdapter = new GuiderForXXPagerAdapter(this, this, images);
        //将PagerAdapter设置到ViewPager
        viewPager.setAdapter(pagerAdapter);
        //页面指示器
        ViewGroup indicatorBox = (ViewGroup) findViewById(R.id.indicator_box);
        //initialize PageIndicatorHelper with indicatorBox
        PageIndicatorHelper helper = new PageIndicatorHelper(this, indicatorBox);
        //construct and set the PageSelectListener
        PageIndicatorHelper.PageSelectListener listener = new GuiderForXXPageListener(this);
        helper.listener = listener;
        helper.setViewPager(viewPager);
    }

    public void onCloseGuider(View view) {
        finish();
    }
}
