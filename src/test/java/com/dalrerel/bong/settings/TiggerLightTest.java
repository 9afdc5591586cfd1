package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.type;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.dalrerel.apiserver.LightEndpoints;
import com.dalrerel.band.Band;
import com.dalrerel.band.TiggerLight;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.bong.active.BongXBindSucActivity;
import com.dalrerel.bong.active.BongXXBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

/** Tigger lights: added from a scan, renamed, their users and the lights removed, on the light and the API server. */
@RunWith(BongTestRunner.class)
public class TiggerLightTest {

    /** The "My" tab's light list of the logged-in user, once loaded. */
    static TiggerLightManagerActivity lights(TabActivity tab) throws Exception {
        tab.findViewById(R.id.settings).performClick();
        TabSettingActivity settings = (TabSettingActivity) tab.getLocalActivityManager().getCurrentActivity();
        settings.clickTiggerLight(null);
        TiggerLightManagerActivity lights = next(settings, TiggerLightManagerActivity.class);
        waitFor(() -> lights.progressDialog == null || !lights.progressDialog.isShowing());
        return lights;
    }

    /** Adds the light near the phone from the list's search; the light's settings that open then. */
    static TiggerLightSettingActivity addFromScan(TiggerLightManagerActivity lights) throws Exception {
        lights.findViewById(R.id.rl_tigger_light_add).performClick();
        ActivityController<TiggerLightSearchActivity> screen = Robolectric.buildActivity(TiggerLightSearchActivity.class,
                shadowOf(lights).getNextStartedActivity()).setup();
        TiggerLightSearchActivity search = screen.get();
        ListView found = (ListView) search.findViewById(R.id.lv_tigger_light_list);
        waitFor(() -> search.adapter.getCount() > 0);
        search.adapter.getView(0, null, found).findViewById(R.id.btn_tl_connect).performClick();
        TiggerLightSettingActivity setting = next(search, TiggerLightSettingActivity.class);
        // The search closed itself: Android destroys it.
        assertTrue(search.isFinishing());
        screen.pause().stop().destroy();
        return setting;
    }

    /** A new account with a BongXX bound from the product list (a BongX near the phone is taken). */
    static TabActivity boundBongXX(String phone) throws Exception {
        TabActivity tab = next(register(phone, "secret", "小白"), TabActivity.class);
        BongXXBindActivity bind = BandBindTest.bind(next(tab, MyProductActivity.class), 4, BongXXBindActivity.class);
        waitFor(() -> bind.findViewById(R.id.mLlBottom).getVisibility() == View.VISIBLE);
        bind.clickYes(null);
        next(bind, BongXBindSucActivity.class);
        return tab;
    }

    @Test
    public void aLightIsAddedRenamedAndRemovedWithItsUsers() throws Exception {
        TiggerLight light = TiggerLight.switchOn("C0:FF:EE:21:A0:01");
        Band mine = Band.switchOn(Band.BONG_X, "C0:FF:EE:21:00:11");
        Band theirs = Band.switchOn(Band.BONG_XX, "C0:FF:EE:21:00:12");

        // 小周 adds the light: the light takes its band, the server its owner.
        TabActivity tab = BandBindTest.boundBongX(mine, "13900005321");
        TiggerLightSettingActivity setting = addFromScan(lights(tab));
        assertEquals(Collections.singletonMap("C0FFEE21A001", "精灵灯"), LightEndpoints.lights("13900005321"));
        assertEquals(Collections.singletonList(mine.mac), light.users());

        // Another account adds the same light: it becomes the light's second user.
        logout(setting);
        addFromScan(lights(boundBongXX("13900005322")));
        assertEquals(Arrays.asList("13900005321", "13900005322"), LightEndpoints.users("C0FFEE21A001"));
        assertEquals(Arrays.asList(mine.mac, theirs.mac), light.users());

        // The owner renames the light from its settings.
        TiggerLightManagerActivity list = lights(login(logout(setting), "13900005321", "secret"));
        list.onItemClick(null, null, 0, 0);
        TiggerLightSettingActivity owned = next(list, TiggerLightSettingActivity.class);
        waitFor(() -> owned.renameItem.getVisibility() == View.VISIBLE);
        owned.renameItem.performClick();
        TiggerLightChangeActivity rename = next(owned, TiggerLightChangeActivity.class);
        type(rename, R.id.et_tigger_light_name, "客厅");
        rename.rightTextView.performClick();
        waitFor(() -> rename.isFinishing());
        assertEquals("客厅", LightEndpoints.lights("13900005321").get("C0FFEE21A001"));

        // ... removes the other user (from the light and the server) ...
        owned.userItem.performClick();
        TiggerLightUserActivity users = next(owned, TiggerLightUserActivity.class);
        users.onItemLongClick(null, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> LightEndpoints.users("C0FFEE21A001").size() == 1);
        assertEquals(Collections.singletonList(mine.mac), light.users());

        // ... and removes the light.
        list.onItemLongClick(null, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> LightEndpoints.lights("13900005321").isEmpty());
        assertTrue(light.users().isEmpty());
        assertTrue(LightEndpoints.lights("13900005322").isEmpty());
    }
}
