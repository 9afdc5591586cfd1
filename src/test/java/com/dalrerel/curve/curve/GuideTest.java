/*
 * Walks a new user through both guides the app shows after a band is bound, checking page counts,
 * button labels, the day counter and the share text. A BongXX is switched on and bound, and its
 * success screen leads to the band guide, whose pager the test steps directly with setCurrentItem.
 * The day-curve guide is then reached from a separately built BongIIBindSucActivity and stepped
 * with onward, which waits on each page's next button and on the pager's position. The shared
 * helper from BongDayTest reads the text of each share sheet.
 */
package com.dalrerel.curve.curve;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.active.BandBindTest.bind;
import static com.dalrerel.bong.active.BandBindTest.products;
import static com.dalrerel.curve.curve.BongDayTest.shared;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.active.BongIIBindSucActivity;
import com.dalrerel.bong.active.BongXBindSucActivity;
import com.dalrerel.bong.active.BongXXBindActivity;
import com.dalrerel.bong.guider.GuiderForXXActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The guides, opened where the app opens them for a new user (the app was installed today). */
@RunWith(BongTestRunner.class)
public class GuideTest {

    /**
     * Asks the adapter for the fragment at a position, the same call the pager makes when it fills
     * a page.
     */
    private static GuiderPageFragment page(UserGuiderActivity guide, int position) {
        return (GuiderPageFragment) guide.viewPager.getAdapter().instantiateItem(guide.viewPager, position);
    }

    /** Presses the page's next button once it shows; the page it leads to. */
    private static GuiderPageFragment onward(UserGuiderActivity guide, int position) throws Exception {
        // The page does not show its next button at once, so the click waits until this page's
        // button is visible.
        View button = page(guide, position).nextButton;
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // Waiting for the pager to land on the following page means the fragment returned is the
        // one now shown.
        waitFor(() -> guide.viewPager.getCurrentItem() == position + 1);
        return page(guide, position + 1);
    }

    @Test
    public void aNewBongXXOpensItsGuideWhichSharesTheDaysWithBongAndTheDayCurveGuideWalksThroughADemoDay() throws Exception {
        // Sets the install time to now on Robolectric's package info, which the test later expects
        // to read as day 1 on both share pages.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).firstInstallTime = System.currentTimeMillis();
        Band.switchOn(Band.BONG_XX, "C0:FF:EE:00:01:21");
        BongXXBindActivity bindScreen = bind(products("13900001821"), Band.BONG_XX, BongXXBindActivity.class);
        // clickYes takes a view argument; the test passes null and calls it directly once the
        // bottom bar is visible.
        waitFor(() -> bindScreen.findViewById(R.id.mLlBottom).getVisibility() == View.VISIBLE);
        bindScreen.clickYes(null);
        BongXBindSucActivity bound = next(bindScreen, BongXBindSucActivity.class);

        // The band guide: seven pages, the last one closes instead of skipping and shares.
        GuiderForXXActivity guide = next(bound, GuiderForXXActivity.class);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.viewPager);
        TextView close = (TextView) guide.findViewById(R.id.iv_guider_close);
        assertEquals(7, pages.getAdapter().getCount());
        // Pages 1 to 4 must all label the close control as skip; page 0 is not checked.
        for (int i = 1; i <= 4; i++) {
            pages.setCurrentItem(i);
            assertEquals("跳过", close.getText().toString());
        }
        // The last page's day count rests on firstUseTime, which may not be set yet when the guide
        // opens, so the test waits for it before paging to the end.
        waitFor(() -> com.dalrerel.bong.guider.GuiderForXXPagerAdapter.firstUseTime > 0);
        pages.setCurrentItem(5);
        pages.setCurrentItem(6);
        assertEquals("关闭", close.getText().toString());
        View last = null;
        // Scans the pager's child views for the one holding a share button; that is the last page.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).findViewById(R.id.shareButton) != null) {
                last = pages.getChildAt(i);
            }
        }
        assertEquals(guide.getString(R.string.guider_share_title_txt, 1),
                ((TextView) last.findViewById(R.id.tv_use_bong_many_days)).getText().toString());
        last.findViewById(R.id.shareButton).performClick();
        assertTrue(shared(guide).contains("/share/profile?user="));
        close.performClick();
        assertTrue(guide.isFinishing());

        // The day-curve guide, which the band's success screen opens once for a bound band.
        BongIIBindSucActivity success = Robolectric.buildActivity(BongIIBindSucActivity.class).setup().get();
        // clickFinish, called with a null view, opens the day-curve guide.
        success.clickFinish(null);
        UserGuiderActivity dayGuide = next(success, UserGuiderActivity.class);
        // Page 1 is the demo day.
        GuiderPageFragment demo = onward(dayGuide, 0);
        // The demo day: its newest session (a walk of three blocks) opens and closes with a tap.
        ListView curves = (ListView) demo.getView().findViewById(R.id.mLvSessionCurve);
        ListView sessions = (ListView) demo.getView().findViewById(R.id.mLvSessionInfo);
        // Each count includes one extra row above the sessions; tapping position 1 in the curve
        // list grows the info list from three session rows to five.
        assertEquals(1 + 3, sessions.getCount());
        curves.performItemClick(null, 1, 0);
        assertEquals(1 + 5, sessions.getCount());
        assertEquals(demo.getString(R.string.new_guider_more_action_detail_2),
                ((TextView) demo.headerView.findViewById(R.id.tv_section_third)).getText().toString());
        for (int i = 1; i <= 4; i++) {
            onward(dayGuide, i);
        }
        // Page 6 shows the profile, whose use-day count reads 1 because the install time was set
        // to now.
        GuiderPageFragment profile = onward(dayGuide, 5);
        assertEquals("1", ((TextView) profile.getView().findViewById(R.id.tv_use_bong_days)).getText().toString());
        profile.getView().findViewById(R.id.shareButton).performClick();
        assertTrue(shared(dayGuide).contains("/share/profile?user="));
    }
}
