package com.dalrerel.bong.receiver;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.settled;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.bong.settings.MessageNotifyForBongXXActivity;
import com.dalrerel.bong.settings.SettingBongVibrateForXXActivity;
import com.dalrerel.bong.settings.TabSettingActivity;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.bong.view.MessageNotifySettingLine;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.service.BongDaemonService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

/** An incoming call reaches a bound BongX as the vibration of the user's call reminder. */
@RunWith(BongTestRunner.class)
public class IncomingCallTest {

    /** The phone rings with a call from number, as Android broadcasts it. */
    private static void ring(Application app, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    /** Whether the app has passed a call on to its message centre. */
    private static boolean callPassedOn(Application app) {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("cn.bong.android.mobile.msg".equals(sent.getAction()) && "phone_msg".equals(sent.getStringExtra("msg_type"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aCallVibratesTheBandOnceTheUserSwitchedOnTheCallReminder() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:00:09:01");
        TabActivity tab = BandBindTest.boundBongX(band, "13900000901");
        Application app = RuntimeEnvironment.getApplication();
        // Android runs the daemon that BongApp started (as at any start of the app with the band
        // bound): it listens for calls.
        Intent daemon;
        do {
            daemon = shadowOf(app).getNextStartedService();
        } while (!BongDaemonService.class.getName().equals(daemon.getComponent().getClassName()));
        Robolectric.buildService(BongDaemonService.class, daemon).create().startCommand(0, 1);

        // Without a reminder a call reaches the message centre but not the band.
        ring(app, "13912345678");
        waitFor(() -> callPassedOn(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(band.written(0x2e, 0x10).isEmpty());

        // "My" tab → phone reminders: on the call row the user sets the vibration to repeat three
        // times, then switches the row on (once the login's loads are done: the rules that the
        // login's load brings replace the ones kept here).
        settled();
        tab.findViewById(R.id.settings).performClick();
        TabSettingActivity settings = (TabSettingActivity) tab.getLocalActivityManager().getCurrentActivity();
        settings.clickMessageMobile(null);
        MessageNotifyForBongXXActivity reminders = next(settings, MessageNotifyForBongXXActivity.class);
        MessageNotifySettingLine callRow = (MessageNotifySettingLine) reminders.findViewById(R.id.msg_phone);
        BongSwitchButton callSwitch = callRow.getSwitchButton();
        waitFor(() -> callSwitch.getTag());
        callRow.getIvTo().performClick();
        SettingBongVibrateForXXActivity vibration = next(reminders, SettingBongVibrateForXXActivity.class);
        vibration.findViewById(R.id.mTvTimes).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        vibration.rightTextView.performClick();
        waitFor(() -> vibration.isFinishing());
        shadowOf(reminders).receiveResult(vibration.getIntent(), shadowOf(vibration).getResultCode(), shadowOf(vibration).getResultIntent());
        // The result makes the screen load its rules again; the switch waits until that load has
        // shown them (the row's rule already has its id: the test's intent hands the screen the
        // row's own object, so a wait for the id alone ends before the load does).
        settled();
        assertTrue(((BongNotifySettingInfo) callSwitch.getTag()).id > 0);
        callSwitch.findViewById(R.id.iv_switch_close).performClick();
        waitFor(() -> BongSdk.getInstance().notifySettings.get("3_101_1").isOpen());
        List<BongNotifySettingInfo> onServer = waitFor(() -> {
            List<BongNotifySettingInfo> rules = BongSdk.getInstance().getNotifySettings();
            return rules != null && rules.size() == 1 && rules.get(0).isOpen() ? rules : null;
        });
        assertEquals("3_101_1", onServer.get(0)._notifyId);
        assertEquals("1;3_2,0,2,0", onServer.get(0).content1);

        // The next call, once what the switch started has ended and the rule kept here is the one
        // switched on: the band vibrates as the reminder says (three times, pattern 2,0,2,0, animation 1).
        settled();
        assertTrue(BongSdk.getInstance().notifySettings.get("3_101_1").isOpen());
        ring(app, "13912345678");
        List<byte[]> vibrations = waitFor(() -> band.written(0x2e, 0x10).isEmpty() ? null : band.written(0x2e, 0x10));
        assertArrayEquals(new byte[]{0x2e, 0, 0, 0, 0x10, 3, 2, 0, 2, 0, 1}, vibrations.get(0));
    }
}
