package com.dalrerel.bong.active;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.active.BandBindTest.bind;
import static com.dalrerel.bong.active.BandBindTest.products;
import static com.dalrerel.bong.active.BandBindTest.pullDown;
import static com.dalrerel.bong.settings.BongIIFeaturesTest.boundBongII;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.settings.CommonSettingActivity;
import com.dalrerel.bong.settings.TabSettingActivity;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.service.BongDaemonService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** A Bong I bound and a Bong II synced through the app's screens, against the band stand-in. */
@RunWith(BongTestRunner.class)
public class BongIIBandTest {

    /** Presses the positive button of the dialog the app shows with this message. */
    private static void confirm(String message) throws Exception {
        AlertDialog dialog = waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest.isShowing()
                    && message.equals(String.valueOf(shadowOf(latest).getMessage())) ? latest : null;
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aBongIIsFoundLitAndBound() throws Exception {
        Band band = Band.switchOn(Band.BONG_I, "C0:FF:EE:00:00:01");
        BongScanActivity scan = bind(products("13900000301"), 1, BongScanActivity.class);
        confirm(scan.getString(R.string.ready_active_bong));
        confirm(scan.getString(R.string.bong_find));
        BongBindActivity screen = next(scan, BongBindActivity.class);
        confirm(screen.getString(R.string.bong_light));
        confirm(screen.getString(R.string.bong_bind_suc));

        assertEquals(band.mac, ApiServer.boundBand("13900000301"));
        assertEquals(band.mac, BongSdk.getInstance().user.getMac());
        assertEquals(Band.BONG_I, BongSdk.getInstance().user.getBongType());
        // the band was lit before the bind and told it is bound after it
        assertEquals(6, band.written(0x22, 0x10).get(0)[5]);
        waitFor(() -> band.written(0x22, 0x10).size() == 2);
        assertEquals(100, band.written(0x22, 0x10).get(1)[5] & 0xff);
    }

    @Test
    public void theDaysPullMovesABongIIsMinutesToTheServer() throws Exception {
        Band band = Band.switchOn(Band.BONG_II, "C0:FF:EE:00:00:12");
        TabActivity tab = boundBongII("13900000312");

        // a minute the band measures after the bind (the app keeps a band's minutes from its bind on)
        long minute = (System.currentTimeMillis() / 60000 + 1) * 60000;
        band.record(new Band.Minute(minute, 130, 3, 80, 0, 0, 0, 0, 300, true, false));
        Thread.sleep(minute + 1000 - System.currentTimeMillis());
        pullDown(tab.getLocalActivityManager().getActivity("home").getWindow().getDecorView());
        List<String> minutes = waitFor(() -> ApiServer.bandMinutes("13900000312").isEmpty()
                ? null : ApiServer.bandMinutes("13900000312"));
        assertTrue(minutes.get(0).contains("\"step\":130"));
    }

    @Test
    public void aBongIISyncWithTheBandOutOfReachShowsTheFailureAndTheAppGoesOn() throws Exception {
        Band band = Band.switchOn(Band.BONG_II, "C0:FF:EE:00:00:14");
        TabActivity tab = boundBongII("13900000313");
        band.carryAway();
        Activity home = tab.getLocalActivityManager().getActivity("home");
        pullDown(home.getWindow().getDecorView());
        // the scan gives up after 30 s without the band
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> home.getString(R.string.tips_ble_scan_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!BongSdk.getInstance().appHelper.syncing.get() && !tab.isFinishing());
    }

    @Test
    public void aTouchOfTheBandSyncsItOnceTheUserSwitchedOnPullOnlySync() throws Exception {
        Band band = Band.switchOn(Band.BONG_II, "C0:FF:EE:00:00:22");
        TabActivity tab = boundBongII("13900000322");
        // Android runs the daemon that BongApp started
        Robolectric.buildService(BongDaemonService.class).create();
        // two minutes the band measures after the bind
        long minute = (System.currentTimeMillis() / 60000 + 1) * 60000;
        band.record(new Band.Minute(minute, 130, 3, 80, 0, 0, 0, 0, 300, true, false),
                new Band.Minute(minute + 60000, 90, 2, 60, 0, 0, 0, 0, 250, true, false));

        // "My" tab → common settings: the user switches on 仅下拉时同步 and goes back; the main screen starts anew
        tab.findViewById(R.id.settings).performClick();
        TabSettingActivity my = (TabSettingActivity) tab.getLocalActivityManager().getCurrentActivity();
        my.clickCommonSetting(null);
        CommonSettingActivity common = next(my, CommonSettingActivity.class);
        common.findViewById(R.id.mOnlyPullSyncOpen).findViewById(R.id.iv_switch_close).performClick();
        common.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(my).setParent(tab); // as Android's LocalActivityManager makes it (Robolectric's getParent gives null)
        shadowOf(my).receiveResult(common.getIntent(), shadowOf(common).getResultCode(), shadowOf(common).getResultIntent());
        ActivityController<TabActivity> screen = ReflectionHelpers.getField(shadowOf(tab), "controller");
        TabActivity main = waitFor(() -> screen.get() != tab ? screen.get() : null);

        // once both minutes have passed, the user touches the band on the home tab: the main screen syncs it
        main.findViewById(R.id.home).performClick();
        Thread.sleep(minute + 61000 - System.currentTimeMillis());
        band.touch();
        waitFor(() -> main.findViewById(R.id.syncHeader).getVisibility() == View.VISIBLE);
        List<String> minutes = waitFor(() -> ApiServer.bandMinutes("13900000322").size() == 2
                ? ApiServer.bandMinutes("13900000322") : null);
        assertTrue(minutes.get(0).contains("\"step\":130"));
    }
}
