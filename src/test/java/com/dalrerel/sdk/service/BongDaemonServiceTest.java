/*
 * Binds a BongX, records two minutes on the band and pulls them while the shadowed network reports
 * no connection, so they stay in the phone's store and the server gets none. It then restores the
 * network and runs one SyncTimerTask by hand, waiting until the server holds both minutes and the
 * store has nothing unsent.
 */
package com.dalrerel.sdk.service;

import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.sdk.sdk.BongSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The band's background jobs that the daemon service runs. */
@RunWith(BongTestRunner.class)
public class BongDaemonServiceTest {

    @Test
    public void theTimerUploadsTheMinutesThatASyncOfflineKept() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:00:00:33");
        TabActivity tab = BandBindTest.boundBongX(band, "13900000231");
        // Rounds now down to a whole minute and steps back 60, so 10:30:45 gives 09:30:00 and both
        // minutes are whole, past minutes.
        long hourAgo = (System.currentTimeMillis() / 60000 - 60) * 60000;
        band.record(new Band.Minute(hourAgo, 40, 1, 30, 0, 0, 0, 0, 120, true, false),
                new Band.Minute(hourAgo + 60000, 55, 1, 40, 0, 0, 0, 0, 140, true, false));

        // Offline, the day's pull reads the band; its minutes stay on the phone.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network info can be restored afterwards.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        BandBindTest.pullDown(tab.getLocalActivityManager().getActivity("home").getWindow().getDecorView());
        // The large limit reads every unsent minute, so the count is exactly the two recorded.
        waitFor(() -> BongSdk.getInstance().loadBongData(4990).size() == 2);
        assertTrue(ApiServer.bandMinutes("13900000231").isEmpty());

        // Back online, the daemon's timer runs: it uploads them.
        shadowOf(network).setActiveNetworkInfo(online);
        BongDaemonService daemon = Robolectric.buildService(BongDaemonService.class).create().get();
        // Runs the timer's task directly on this thread rather than waiting for the service to
        // schedule it.
        new SyncTimerTask(daemon).run();
        waitFor(() -> ApiServer.bandMinutes("13900000231").size() == 2);
        // Uploaded minutes are marked synced, so the store ends with nothing unsent.
        waitFor(() -> BongSdk.getInstance().loadBongData(4990).isEmpty());
    }
}
