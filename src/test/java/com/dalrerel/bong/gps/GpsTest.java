package com.dalrerel.bong.gps;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.bong.gps.services.LbsBaiDuService;
import com.dalrerel.sdk.algorithm.BongDailyBlock;
import com.dalrerel.sdk.model.NativeGpsInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;

/** GPS: the location logger, its setting screen, the raw data and the track, against the location host's fixes. */
@RunWith(BongTestRunner.class)
public class GpsTest {
    /** 100 m north, in degrees. */
    private static final double STEP = 0.0009;

    private static ShadowLocationManager locationHost() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** The alarm that the logger set for LbsReceiver, to ask for its next fix; null when none is set. */
    private static ShadowAlarmManager.ScheduledAlarm lbsAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (alarm.operation != null && "cn.bong.alarm_lbs".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Android runs the location service that the app started (BongApp, the login), and the user
     * switches recording on in the GPS setting screen (the one the settings open); that screen.
     */
    private static GpsRecordSettingActivity switchOn() throws Exception {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!LbsBaiDuService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(LbsBaiDuService.class, started).create().startCommand(0, 1);
        GpsRecordSettingActivity setting = Robolectric.buildActivity(GpsRecordSettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_gps_open).performClick();
        return setting;
    }

    /** The location host gives a fix each time the logger asks for one: a walk north, 100 m every 20 s. */
    private static void walk(long start, int fixes) throws Exception {
        ShadowLocationManager host = locationHost();
        for (int i = 0; i < fixes; i++) {
            if (i > 0) {
                // the logger's alarm goes off: LbsReceiver has it ask for the next fix
                alarms().fireAlarm(lbsAlarm());
            }
            waitFor(() -> !host.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(30.28 + i * STEP);
            fix.setLongitude(120.02);
            fix.setAccuracy(10);
            fix.setTime(start + i * 20000L);
            host.simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<NativeGpsInfo> logged() {
        return BongSdk.getInstance().database.b(NativeGpsInfo.class);
    }

    /** The raw data screen, which a long press on the setting screen's tip opens. */
    private static OriginDataActivity rawData(GpsRecordSettingActivity setting) throws Exception {
        setting.findViewById(R.id.xxxxxx_btn_yes).performLongClick();
        return next(setting, OriginDataActivity.class);
    }

    @Test
    public void fixesOfTheLocationHostAreLoggedAndTheSyncHeaderUploadsThem() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:00:08:01");
        TabActivity tab = BandBindTest.boundBongX(band, "13900000801");
        switchOn();
        long start = (System.currentTimeMillis() / 60000 - 10) * 60000;
        walk(start, 4);
        assertEquals(4, logged().size());
        // the band measured the walk too: the pull syncs its minutes, then uploads what the phone kept
        band.record(new Band.Minute(start, 100, 2, 60, 0, 0, 0, 0, 200, true, false));

        BandBindTest.pullDown(tab.getLocalActivityManager().getActivity("home").getWindow().getDecorView());
        List<String> fixes = waitFor(() -> ApiServer.gpsFixes("13900000801").size() == 4 ? ApiServer.gpsFixes("13900000801") : null);
        // the app takes China's map offset back off before it uploads: the server has the fixes as measured
        for (int i = 0; i < 4; i++) {
            JsonObject fix = JsonParser.parseString(fixes.get(i)).getAsJsonObject();
            assertEquals(start + i * 20000L, fix.get("dateTime").getAsLong());
            assertEquals(30.28 + i * STEP, fix.get("latitude").getAsDouble(), 0.0001);
            assertEquals(120.02, fix.get("longitude").getAsDouble(), 0.0001);
        }
    }

    @Test
    public void switchedOffTheLoggerAsksForNoMoreFixes() throws Exception {
        next(register("13900000802", "secret", "小周"), TabActivity.class);
        GpsRecordSettingActivity setting = switchOn();
        walk(System.currentTimeMillis() - 60000, 1);
        assertEquals(1, logged().size());

        setting.findViewById(R.id.ll_gps_close).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, BongSdk.getInstance().preferences.getInt("bong_gps_setting", -1));
        assertNull(lbsAlarm());
        assertTrue(locationHost().getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.29);
        fix.setLongitude(120.02);
        fix.setTime(System.currentTimeMillis());
        locationHost().simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged().size());
    }

    @Test
    public void theTrackScreenDrawsTheFixesTheServerKeptForARange() throws Exception {
        register("13900000803", "secret", "小周");
        ActivityController<TabActivity> main = Robolectric.buildActivity(TabActivity.class).setup();
        GpsRecordSettingActivity setting = switchOn();
        // a walk eight days ago: once uploaded, the phone keeps it only for a week
        long start = (System.currentTimeMillis() / 60000 - 8 * 24 * 60) * 60000;
        walk(start, 4);
        rawData(setting).findViewById(R.id.lbs_upload).performClick();
        waitFor(() -> ApiServer.gpsFixes("13900000803").size() == 4);
        main.pause().stop().destroy();
        assertEquals(0, logged().size());

        Intent range = new Intent(RuntimeEnvironment.getApplication(), SportRecordActivity.class)
                .putExtra("begin_time", start).putExtra("end_time", start + 3 * 20000L).putExtra("distance", 300d)
                .putExtra("gps_type", BongDailyBlock.BongType.values()[1]);
        SportRecordActivity track = Robolectric.buildActivity(SportRecordActivity.class, range).setup().get();
        List<LatLng> line = waitFor(() -> track.routeLine == null ? null : track.routeLine.getPoints());
        assertEquals(4, line.size());
        for (int i = 0; i < 4; i++) {
            // on the map in China's offset coordinates again, as the logger had them
            assertEquals(30.28 + i * STEP - 0.0024, line.get(i).latitude, 0.0005);
            assertEquals(120.02 + 0.0047, line.get(i).longitude, 0.0005);
        }
        assertEquals(4, logged().size());
    }

    @Test
    public void theRawDataScreenListsTheDaysFixes() throws Exception {
        next(register("13900000804", "secret", "小周"), TabActivity.class);
        GpsRecordSettingActivity setting = switchOn();
        long start = (System.currentTimeMillis() / 1000 - 60) * 1000;
        walk(start, 3);

        ListView list = (ListView) rawData(setting).findViewById(R.id.lv_gps_data);
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // newest first
            assertEquals(start + (2 - i) * 20000L, ((NativeGpsInfo) list.getAdapter().getItem(i)).getDateTimeAsLong());
        }
        TextView seq = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_seq);
        assertEquals("3", seq.getText().toString());
    }
}
