/*
 * Updates a bound band's firmware from the common settings screen and checks the band's version,
 * the red dot, toasts and dialogs. For a Bong X, the tests take the DFU service intent the app
 * started and run the service by hand through runDfu. A Bong II update ends in a success or
 * failure dialog without any service being run here. settingsAfterAFailedBindUpdate sets up a band
 * whose update at bind time failed, and two tests continue from that state. Versions are three-int
 * arrays on Band. Only index 1 differs among 1.1.0, 1.2.0 and 1.10.0, so that element is what the
 * tests assert.
 */
package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.active.BandBindTest.boundBongX;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.bong.active.Bong2BindActivity;
import com.dalrerel.bong.active.BongBindSucActivity;
import com.dalrerel.bong.window.BongDfuService;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.sdk.BongSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

import java.time.Duration;

/** The band's firmware update from the common settings of the "My" tab, against the band stand-in. */
@RunWith(BongTestRunner.class)
public class FirmwareUpdateTest {

    /** The common settings screen, opened from the "My" tab of the main screen. */
    static CommonSettingActivity commonSettings(TabActivity tab) throws Exception {
        tab.findViewById(R.id.settings).performClick();
        // The cast holds only because clicking the settings tab has just made TabSettingActivity
        // the local activity manager's current activity.
        TabSettingActivity settings = (TabSettingActivity) tab.getLocalActivityManager().getCurrentActivity();
        settings.clickCommonSetting(null);
        return next(settings, CommonSettingActivity.class);
    }

    /** Binds a Bong II through the app's screens, once its first sync has ended; the main screen. */
    static TabActivity boundBongII(String phone) throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        TabActivity tab = next(register(phone, "secret", "小周"), TabActivity.class);
        // Product id 2 opens the Bong II bind screen from the product list.
        Bong2BindActivity bind = BandBindTest.bind(next(tab, MyProductActivity.class), 2, Bong2BindActivity.class);
        waitFor(() -> bind.findViewById(R.id.mLlBottom).getVisibility() == View.VISIBLE);
        bind.clickYes(null);
        next(bind, BongBindSucActivity.class);
        // the first sync after the bind ends some seconds after the band's last answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> !BongSdk.getInstance().appHelper.syncing.get());
        return tab;
    }

    /** The dialog the app shows with this message, once it shows. */
    static AlertDialog dialog(String message) throws Exception {
        // Looks only at the most recent alert dialog. An older dialog with the same message that
        // has since been replaced is not found, and one not yet showing yields null, so waitFor
        // keeps polling.
        return waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // String.valueOf turns a missing message into "null", so a dialog without a message
            // does not match a real text.
            return latest != null && latest.isShowing()
                    && message.equals(String.valueOf(shadowOf(latest).getMessage())) ? latest : null;
        });
    }

    /** Presses the positive button of the dialog the app shows with this message. */
    static void confirm(String message) throws Exception {
        dialog(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Runs the DFU service the app starts, as Android would. */
    static void runDfu(Activity screen) throws Exception {
        // Started services are queued per screen. The loop drains intents for other services until
        // the DFU one appears, so the drained intents are gone for any later check.
        Intent dfu = waitFor(() -> {
            Intent started = shadowOf(screen).getNextStartedService();
            while (started != null && !BongDfuService.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(screen).getNextStartedService();
            }
            return started;
        });
        // Robolectric does not run started services itself. The service is built from the app's
        // own intent and given one start command with start id 1.
        Robolectric.buildService(BongDfuService.class, dfu).create().startCommand(0, 1);
    }

    /**
     * Binds a Bong X on 1.1.0 whose flash fails: the bind screen finds 1.2.0 on the server and
     * updates the band at once, and that fails. The common settings then, showing the red dot.
     */
    static CommonSettingActivity settingsAfterAFailedBindUpdate(Band band, String phone) throws Exception {
        // The band reports 1.1.0, below the 1.2.0 the later checks expect, and flashFails makes
        // its flash step fail.
        band.version = new int[]{1, 1, 0};
        band.flashFails = true;
        TabActivity tab = boundBongX(band, phone);
        runDfu(tab);
        // The expected toast joins the app's update_fail text with the band's refusal text, so it
        // shows the failure happened while flashing.
        waitFor(() -> ShadowToast.showedToast(tab.getString(R.string.update_fail) + " device refused op 4 with status 6"));
        CommonSettingActivity common = commonSettings(tab);
        // The red dot is visible because the band still runs the older version.
        waitFor(() -> common.findViewById(R.id.mIvUpRedConner).getVisibility() == View.VISIBLE);
        return common;
    }

    @Test
    public void aBongXWhoseUpdateFailedAtTheBindTakesItFromTheSettings() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:17:00:03");
        CommonSettingActivity common = settingsAfterAFailedBindUpdate(band, "13900005003");
        // Index 1 is still 1 after the failed flash.
        assertEquals(1, band.version[1]);

        band.flashFails = false;
        // not synced for over half an hour: the user confirms first
        common.clickFirmWareUp(null);
        confirm(common.getString(R.string.firmware_sure));
        // The progress view is captured while the bongXupdate fragment exists and before runDfu
        // runs the service, so its final text can be read afterwards.
        TextView progress = waitFor(() -> {
            Fragment update = common.getFragmentManager().findFragmentByTag("bongXupdate");
            return update == null || update.getView() == null ? null
                    : (TextView) update.getView().findViewById(R.id.textviewProgress);
        });
        runDfu(common);
        waitFor(() -> ShadowToast.showedToast(common.getString(R.string.dfu_success)));
        assertEquals(common.getString(R.string.dfu_status_completed), progress.getText().toString());
        // The update has raised the band to 1.2.0.
        assertEquals(2, band.version[1]);
        // asked again, the band reports 1.2.0: nothing newer
        common.clickFirmWareUp(null);
        confirm(common.getString(R.string.firmware_sure));
        waitFor(() -> common.getString(R.string.tips_newest_version).equals(ShadowToast.getTextOfLatestToast()));

        common.clickAbout(null);
        AboutBongActivity about = next(common, AboutBongActivity.class);
        assertEquals("1.2.0", ((TextView) about.findViewById(R.id.mTvFirmwareVersion)).getText().toString());
    }

    @Test
    public void aBongIITakesTheNewerFirmwareFromTheSettings() throws Exception {
        Band band = Band.switchOn(Band.BONG_II, "C0:FF:EE:17:00:02");
        band.version = new int[]{1, 1, 0};
        TabActivity tab = boundBongII("13900005002");

        CommonSettingActivity common = commonSettings(tab);
        // A Bong II on 1.1.0 gets the red dot once the screen knows of 1.2.0.
        waitFor(() -> common.findViewById(R.id.mIvUpRedConner).getVisibility() == View.VISIBLE);
        common.clickFirmWareUp(null);
        confirm(common.getString(R.string.firmware_sure));
        // The Bong II path reports success through a dialog rather than a toast, and this test
        // runs no DFU service.
        dialog(common.getString(R.string.tips_update_success)).dismiss();
        assertEquals(2, band.version[1]);

        common.clickAbout(null);
        AboutBongActivity about = next(common, AboutBongActivity.class);
        assertEquals("1.2.0", ((TextView) about.findViewById(R.id.mTvFirmwareVersion)).getText().toString());
    }

    @Test
    public void anEqualVersionOffersNothing() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:17:00:13");
        CommonSettingActivity common = commonSettings(boundBongX(band, "13900005013"));
        // Opening the settings already runs a version check that ends in the newest-version toast.
        // ShadowToast.reset clears it, so the later wait passes only on a toast from the button.
        waitFor(() -> common.getString(R.string.tips_newest_version).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();

        common.clickFirmWareUp(null);
        confirm(common.getString(R.string.firmware_sure));
        waitFor(() -> common.getString(R.string.tips_newest_version).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, common.findViewById(R.id.mIvUpRedConner).getVisibility());
        // Drains every service intent the screen started and asserts that none of them is the DFU
        // service.
        for (Intent started; (started = shadowOf(common).getNextStartedService()) != null; ) {
            assertNotEquals(BongDfuService.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aBongIIOn1_10_0IsNotTakenBackTo1_2_0() throws Exception {
        Band band = Band.switchOn(Band.BONG_II, "C0:FF:EE:17:00:41");
        // 1.10.0 must rank above 1.2.0 when compared number by number. As plain text, "1.10.0"
        // sorts below "1.2.0" because '1' comes before '2' at the third character.
        band.version = new int[]{1, 10, 0};
        CommonSettingActivity common = commonSettings(boundBongII("13900005041"));
        assertEquals(View.GONE, common.findViewById(R.id.mIvUpRedConner).getVisibility());

        common.clickFirmWareUp(null);
        confirm(common.getString(R.string.firmware_sure));
        waitFor(() -> common.getString(R.string.tips_newest_version).equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 is still 10, so the band was not moved down to 1.2.0.
        assertEquals(10, band.version[1]);
    }

    @Test
    public void aBongXOn1_10_0IsNotTakenBackTo1_2_0() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:17:00:42");
        band.version = new int[]{1, 10, 0};
        CommonSettingActivity common = commonSettings(boundBongX(band, "13900005042"));
        // For a Bong X, merely opening the settings already gives the newest-version toast.
        waitFor(() -> common.getString(R.string.tips_newest_version).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, common.findViewById(R.id.mIvUpRedConner).getVisibility());
        for (Intent started; (started = shadowOf(common).getNextStartedService()) != null; ) {
            assertNotEquals(BongDfuService.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aBongXUpdateThatFindsNoBandWhileTheAppIsAwayIsClosedOnReturn() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:17:00:43");
        CommonSettingActivity common = settingsAfterAFailedBindUpdate(band, "13900005043");
        // the band is carried away once the update has put it in DFU mode, before the dialog scans for it
        common.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(FragmentManager manager, Fragment fragment, Context context) {
                // Fires for each fragment attached to this manager after registration, so the band
                // leaves as soon as the update fragment attaches.
                band.carryAway();
            }
        }, false);
        common.clickFirmWareUp(null);
        confirm(common.getString(R.string.firmware_sure));
        waitFor(() -> common.getFragmentManager().findFragmentByTag("bongXupdate"));
        // the user leaves the app while the update looks for the band, past all its scans
        Instrumentation instrumentation = ActivityThread.currentActivityThread().getInstrumentation();
        // Instrumentation calls onPause and onResume as Android would. Thirty seconds of looper
        // time pass while the screen is paused.
        instrumentation.callActivityOnPause(common);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        instrumentation.callActivityOnResume(common);
        shadowOf(Looper.getMainLooper()).idle();
        // After the return, the update fragment has been removed.
        assertNull(common.getFragmentManager().findFragmentByTag("bongXupdate"));
    }

    @Test
    public void aBongIIWhoseVersionIsUnknownHereIsReadOnTheDaysPull() throws Exception {
        Band.switchOn(Band.BONG_II, "C0:FF:EE:17:00:22");
        TabActivity tab = boundBongII("13900005022");

        // logged in again, the app knows the band from the server, but not its firmware
        TabActivity again = login(logout(tab), "13900005022", "secret");
        // Right after login the app has no firmware version for the band.
        assertNull(BongSdk.getInstance().user.getFirmwareVer());
        // a pull during the login's own sync only says so, and one during the day's first load is ignored
        View home = again.getLocalActivityManager().getActivity("home").getWindow().getDecorView();
        // Waits both for the login's sync to end and for a pull layout to be ready, so the pull
        // below happens neither during that sync nor before the layout can take it.
        waitFor(() -> !SdkHolder.cache.syncing.get() && readyToPull(home));
        BandBindTest.pullDown(home);
        // The toast fills tips_firmware_version with 1.2.0, the version the band reports.
        waitFor(() -> ShadowToast.showedToast(again.getString(R.string.tips_firmware_version, "1.2.0")));
        assertEquals("1.2.0", BongSdk.getInstance().user.getFirmwareVer());
    }

    /** Whether a shown pull-to-refresh layout under view is set up and not refreshing. */
    private static boolean readyToPull(View view) {
        if (view instanceof PullToRefreshLayout && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect())) {
            return ((PullToRefreshLayout) view).a != null && !((PullToRefreshLayout) view).a.o;
        }
        // Other views are searched depth-first through their children, and the first ready layout
        // ends the search with true.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (readyToPull(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        // A view that is neither a ready layout nor has one below it gives false.
        return false;
    }

    @Test
    public void aBongIIWhoseFlashFailsKeepsItsVersionAndTheAppSaysSo() throws Exception {
        Band band = Band.switchOn(Band.BONG_II, "C0:FF:EE:17:00:32");
        band.version = new int[]{1, 1, 0};
        band.flashFails = true;
        CommonSettingActivity common = commonSettings(boundBongII("13900005032"));
        common.clickFirmWareUp(null);
        confirm(common.getString(R.string.firmware_sure));
        // The failure is reported in a dialog, and dismissing it leaves the band on 1.1.0.
        dialog(common.getString(R.string.tips_update_fail)).dismiss();
        assertEquals(1, band.version[1]);
        // The app's stored firmware version is not raised to the version it tried to flash.
        assertEquals("1.1.0", BongSdk.getInstance().user.getFirmwareVer());
    }
}
