package com.dalrerel.bong.active;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.active.BandBindTest.bind;
import static com.dalrerel.bong.active.BandBindTest.products;
import static com.dalrerel.bong.active.BandBindTest.pullDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.settings.BongIIFeaturesTest;
import com.dalrerel.bong.settings.MyProductActivity;
import com.dalrerel.sdk.sdk.BongSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
        BluetoothAdapter.getDefaultAdapter().enable();
        TabActivity tab = next(register("13900000312", "secret", "小周"), TabActivity.class);
        Bong2BindActivity screen = bind(next(tab, MyProductActivity.class), 2, Bong2BindActivity.class);
        waitFor(() -> screen.bottomLayout.getVisibility() == View.VISIBLE);
        screen.clickYes(null);
        next(screen, BongBindSucActivity.class);
        // the first sync after the bind ends some seconds after the band's last answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> !BongSdk.getInstance().appHelper.syncing.get());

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
        Band band = Band.switchOn(Band.BONG_II, "C0:FF:EE:00:00:13");
        TabActivity tab = BongIIFeaturesTest.boundBongII("13900000313");
        band.carryAway();
        Activity home = tab.getLocalActivityManager().getActivity("home");
        pullDown(home.getWindow().getDecorView());
        // the scan gives up after 30 s without the band
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> home.getString(R.string.tips_ble_scan_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!BongSdk.getInstance().appHelper.syncing.get() && !tab.isFinishing());
    }
}
