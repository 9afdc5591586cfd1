package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.settings.AlarmClockTest.open;
import static com.dalrerel.bong.settings.AlarmClockTest.result;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.band.Band;
import com.dalrerel.bong.AppDriver;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.sdk.model.BongEventInfo;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.BongTriggerInfo;
import com.dalrerel.sdk.sdk.BongSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A reminder rule made from a trigger, a band event and a vibration: kept on the server, previewed on the band. */
@RunWith(BongTestRunner.class)
public class NotifyRuleTest {

    /** The phone reminders screen as the message hub opens it (app 3). */
    static MessageNotifySettingActivity reminders() {
        return Robolectric.buildActivity(MessageNotifySettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageNotifySettingActivity.class).putExtra("key_for_appid", 3))
                .setup().get();
    }

    /** Taps the row of the list whose item has this id (a trigger or an event), once the list shows it. */
    static void tapItem(ListView list, long id) throws Exception {
        int position = waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                long itemId = item instanceof BongTriggerInfo ? ((BongTriggerInfo) item).id
                        : item instanceof BongEventInfo ? ((BongEventInfo) item).id : -1;
                if (itemId == id) {
                    return i;
                }
            }
            return null;
        });
        list.performItemClick(list.getAdapter().getView(position, null, list), position, id);
    }

    @Test
    public void aRuleFromTriggerEventAndVibrationIsStoredAndPlayedOnTheBand() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:20:04:01");
        BandBindTest.boundBongX(band, "13900005204");
        MessageNotifySettingActivity notify = reminders();
        waitFor(() -> notify.progressDialog == null || !notify.progressDialog.isShowing());

        // The footer's right cell asks for a trigger first.
        notify.addNotifyText.performClick();
        notify.addItemRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择触发器...", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.started(notify, EventSelectActivity.class));

        // The footer's left cell: the trigger "SMS".
        notify.addItemLeft.performClick();
        TriggerSelectActivity triggers = open(notify, TriggerSelectActivity.class);
        tapItem((ListView) triggers.findViewById(R.id.listView), 103);
        result(notify, triggers);
        assertEquals("短信", notify.triggerNameText.getText().toString());

        // The right cell: the event "vibrate", which goes on to an animation and a vibration.
        notify.addItemRight.performClick();
        EventSelectActivity events = open(notify, EventSelectActivity.class);
        tapItem((ListView) events.findViewById(R.id.listView), 1);
        SelectBongAnimationActivity animations = open(events, SelectBongAnimationActivity.class);
        AdapterView<?> grid = (AdapterView<?>) animations.findViewById(R.id.gridView);
        // In edit mode no animation is chosen, and "next" asks for one.
        animations.findViewById(R.id.tv_edit).performClick();
        animations.rightTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择一个动画...", ShadowToast.getTextOfLatestToast());
        animations.findViewById(R.id.tv_edit).performClick();
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        animations.rightTextView.performClick();
        SettingBongVibrateActivity vibration = open(animations, SettingBongVibrateActivity.class);
        vibration.timesText.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AdapterView<?> cells = (AdapterView<?>) vibration.findViewById(R.id.gridView);
        // the cells start long-none-long-none; the first one is tapped on through none to short
        cells.performItemClick(null, 0, 0);
        cells.performItemClick(null, 0, 0);

        // The preview plays it on the band: twice, short-none-long-none, animation 2.
        vibration.playButton.performClick();
        waitFor(() -> band.lastSetting(0x2e, 0x10));
        assertArrayEquals(new int[]{2, 1, 0, 2, 0, 2}, band.lastSetting(0x2e, 0x10));
        vibration.playButton.performClick();

        // Done: the rule goes to the server, and back through the screens to the list.
        vibration.rightTextView.performClick();
        waitFor(vibration::isFinishing);
        result(animations, vibration);
        waitFor(animations::isFinishing);
        result(events, animations);
        waitFor(events::isFinishing);
        result(notify, events);
        ListView rows = (ListView) notify.findViewById(R.id.listView);
        assertEquals(1, notify.adapter.getCount());
        List<BongNotifySettingInfo> stored = BongSdk.getInstance().getNotifySettings();
        assertEquals(1, stored.size());
        assertEquals("3_103_1", stored.get(0)._notifyId);
        assertEquals("2;2_1,0,2,0", stored.get(0).content1);

        // Reopened, the list shows the rule again.
        MessageNotifySettingActivity again = reminders();
        waitFor(() -> again.adapter.getCount() == 1);
        TextView trigger = (TextView) again.adapter.getView(0, null, rows).findViewById(R.id.tv_trigger_name);
        assertEquals("短信", trigger.getText().toString());

        // Its trigger changed to WeChat: the rule keeps its vibration.
        again.adapter.getView(0, null, rows).findViewById(R.id.item_left).performClick();
        TriggerSelectActivity change = open(again, TriggerSelectActivity.class);
        tapItem((ListView) change.findViewById(R.id.listView), 105);
        waitFor(change::isFinishing);
        result(again, change);
        assertEquals("微信", ((TextView) again.adapter.getView(0, null, rows).findViewById(R.id.tv_trigger_name)).getText().toString());
        stored = BongSdk.getInstance().getNotifySettings();
        assertEquals("3_105_1", stored.get(0)._notifyId);
        assertEquals("2;2_1,0,2,0", stored.get(0).content1);

        // Its band event tapped: the same animation and vibration come up, now repeated 3 times.
        again.adapter.getView(0, null, rows).findViewById(R.id.item_right).performClick();
        EventSelectActivity event = open(again, EventSelectActivity.class);
        tapItem((ListView) event.findViewById(R.id.listView), 1);
        SelectBongAnimationActivity animation = open(event, SelectBongAnimationActivity.class);
        animation.rightTextView.performClick();
        SettingBongVibrateActivity vibrate = open(animation, SettingBongVibrateActivity.class);
        assertEquals("2", vibrate.timesText.getText().toString());
        vibrate.timesText.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        vibrate.rightTextView.performClick();
        waitFor(vibrate::isFinishing);
        result(animation, vibrate);
        result(event, animation);
        result(again, event);
        stored = BongSdk.getInstance().getNotifySettings();
        assertEquals(1, stored.size());
        assertEquals("2;3_1,0,2,0", stored.get(0).content1);

        // A trigger in use is not offered for a new rule.
        again.addNotifyText.performClick();
        again.addItemLeft.performClick();
        TriggerSelectActivity offered = open(again, TriggerSelectActivity.class);
        ListView offeredList = (ListView) offered.findViewById(R.id.listView);
        waitFor(() -> offeredList.getAdapter().getCount() == 5);
        for (int i = 0; i < offeredList.getAdapter().getCount(); i++) {
            assertNotEquals(105L, ((BongTriggerInfo) offeredList.getAdapter().getItem(i)).id);
        }

        // Deleted in edit mode: gone from the list and the server.
        again.editButton.performClick();
        ListView againRows = (ListView) again.findViewById(R.id.listView);
        again.adapter.getView(0, null, againRows).findViewById(R.id.iv_edit).performClick();
        waitFor(() -> again.adapter.getCount() == 0);
        assertTrue(BongSdk.getInstance().getNotifySettings().isEmpty());
    }

    @Test
    public void theLabShowsItsLibraryAndItsSwitchIsKeptOnTheServer() throws Exception {
        com.dalrerel.bong.TabActivity tab = com.dalrerel.bong.AppDriver.next(com.dalrerel.bong.AppDriver.register("13900005207", "secret", "小周"),
                com.dalrerel.bong.TabActivity.class);

        // The lab (common settings): the library's triggers from the server, and the switch.
        SettingLibraryActivity lab = BandFeaturesTest.fromHub(tab, c -> c.clickLaboratory(null), SettingLibraryActivity.class);
        ListView library = (ListView) lab.findViewById(R.id.listView);
        waitFor(() -> library.getAdapter().getCount() == 1);
        assertEquals("其他应用", ((BongTriggerInfo) library.getAdapter().getItem(0)).name);
        lab.findViewById(R.id.iv_switch_close).performClick();
        lab.rightTextView.performClick();
        waitFor(lab::isFinishing);
        assertEquals(1, BongSdk.getInstance().getPreference().lab);

        SettingLibraryActivity again = BandFeaturesTest.fromHub(tab, c -> c.clickLaboratory(null), SettingLibraryActivity.class);
        assertEquals(true, ((com.dalrerel.bong.view.BongSwitchButton) again.findViewById(R.id.mSwitchButton)).checked);
    }
}
