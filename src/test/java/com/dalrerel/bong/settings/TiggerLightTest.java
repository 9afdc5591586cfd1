/*
 * Drives the app end to end under Robolectric to check how Tigger lights are added, shared,
 * renamed, switched and removed. Each step compares the screens with two records: the simulated
 * light's list of band MACs, and the API server's lights and users. The helpers chain together.
 * lights opens the settings tab's light list and waits for it to load. connectFromScan starts that
 * list's search screen and taps the row whose device address is the light's MAC, and addFromScan
 * then takes the settings screen that follows. boundBongXX gives a second account its own band.
 * Each test switches the light and bands on first, so the later scans and binds can find them.
 */
package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.type;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.AppDriver.started;
import static com.dalrerel.social.social.friends.FriendsTest.dialog;
import static com.dalrerel.social.social.friends.FriendsTest.friends;
import static com.dalrerel.social.social.friends.FriendsTest.newFriends;
import static com.dalrerel.social.social.friends.FriendsTest.press;
import static com.dalrerel.social.social.friends.FriendsTest.row;
import static com.dalrerel.social.social.friends.FriendsTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import com.dalrerel.social.im.SelectFriendForResultActivity;
import com.dalrerel.social.social.friends.FriendsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Tigger lights: added from a scan, renamed, their users and the lights removed, on the light and the API server. */
@RunWith(BongTestRunner.class)
public class TiggerLightTest {

    /** The "My" tab's light list of the logged-in user, once loaded. */
    static TiggerLightManagerActivity lights(TabActivity tab) throws Exception {
        // Clicking the settings tab swaps the tab host's current local activity, so the settings
        // screen is read from the local activity manager rather than from a started intent.
        tab.findViewById(R.id.settings).performClick();
        TabSettingActivity settings = (TabSettingActivity) tab.getLocalActivityManager().getCurrentActivity();
        settings.findViewById(R.id.rl_light_down_view).performClick();
        TiggerLightManagerActivity lights = next(settings, TiggerLightManagerActivity.class);
        // The list loads behind a progress dialog; a null dialog also counts as loaded, so the
        // wait passes when none was ever created.
        waitFor(() -> lights.progressDialog == null || !lights.progressDialog.isShowing());
        return lights;
    }

    /** Connects to the light found by the list's search and waits until the search closes itself (Android destroys it). */
    static TiggerLightSearchActivity connectFromScan(TiggerLightManagerActivity lights, TiggerLight light) throws Exception {
        lights.findViewById(R.id.rl_tigger_light_add).performClick();
        // The add button only records the search intent. The screen is built from that intent and
        // set up through a controller, which also lets the helper tear it down later.
        ActivityController<TiggerLightSearchActivity> screen = Robolectric.buildActivity(TiggerLightSearchActivity.class,
                shadowOf(lights).getNextStartedActivity()).setup();
        TiggerLightSearchActivity search = screen.get();
        ListView found = (ListView) search.findViewById(R.id.lv_tigger_light_list);
        // Polls the adapter until a row's device address equals the light's colon-separated MAC;
        // the null return means no match yet.
        int row = waitFor(() -> {
            for (int i = 0; i < search.adapter.getCount(); i++) {
                if (((TiggerLightSearchActivity.DeviceItem) search.adapter.getItem(i)).device.getAddress().equals(light.mac)) {
                    return i;
                }
            }
            return null;
        });
        // The row is bound afresh through the adapter, so the click reaches the connect button
        // without relying on the list's laid-out children.
        search.adapter.getView(row, null, found).findViewById(R.id.btn_tl_connect).performClick();
        // The search screen finishes itself once the connection result is in; the controller then
        // takes it through pause, stop and destroy.
        waitFor(() -> search.isFinishing());
        screen.pause().stop().destroy();
        return search;
    }

    /** Adds the light from the list's search; the light's settings that open then. */
    static TiggerLightSettingActivity addFromScan(TiggerLightManagerActivity lights, TiggerLight light) throws Exception {
        // The refusal test does not use this helper; it calls connectFromScan directly and checks
        // with started that no settings screen opened.
        return next(connectFromScan(lights, light), TiggerLightSettingActivity.class);
    }

    /** A new account with a BongXX bound from the product list (a BongX near the phone is taken). */
    static TabActivity boundBongXX(String phone) throws Exception {
        TabActivity tab = next(register(phone, "secret", "小白"), TabActivity.class);
        BongXXBindActivity bind = BandBindTest.bind(next(tab, MyProductActivity.class), 4, BongXXBindActivity.class);
        // Waits for the bottom bar with the confirm choice before calling clickYes directly with a
        // null view.
        waitFor(() -> bind.findViewById(R.id.mLlBottom).getVisibility() == View.VISIBLE);
        bind.clickYes(null);
        // Binding is complete when the success screen starts; the tab is returned so callers can
        // open the light list from it.
        next(bind, BongXBindSucActivity.class);
        return tab;
    }

    /**
     * One light goes through the owner's actions in order, each step relying on the state the last
     * one left: two users, a friendship, a new name, the lamp lit, a user removed and restored,
     * and the light removed.
     */
    @Test
    public void aLightIsAddedRenamedAndRemovedWithItsUsers() throws Exception {
        TiggerLight light = TiggerLight.switchOn("C0:FF:EE:21:A0:01");
        Band mine = Band.switchOn(Band.BONG_X, "C0:FF:EE:21:00:11");
        Band theirs = Band.switchOn(Band.BONG_XX, "C0:FF:EE:21:00:12");
        // Registers FriendsTest's address book under the contacts authority, for the friend
        // screens used further on.
        Robolectric.setupContentProvider(FriendsTest.AddressBook.class, ContactsContract.AUTHORITY);

        // 小周 adds the light: the light takes its band, the server its owner.
        TabActivity tab = BandBindTest.boundBongX(mine, "13900005321");
        TiggerLightSettingActivity setting = addFromScan(lights(tab), light);
        // The server keys a light by its MAC with the colons dropped, so C0:FF:EE:21:A0:01 becomes
        // C0FFEE21A001, and gives a new light a default name.
        assertEquals(Collections.singletonMap("C0FFEE21A001", "精灵灯"), LightEndpoints.lights("13900005321"));
        // The light records its users by band MAC, not by account.
        assertEquals(Collections.singletonList(mine.mac), light.users());

        // Another account adds the same light: it becomes the light's second user (and asks 小周 to be friends).
        logout(setting);
        TabActivity other = boundBongXX("13900005322");
        addFromScan(lights(other), light);
        // The friend request sent here is the pending one the owner accepts after logging back in.
        press(search(friends(other), "13900005321"), "加为好友");
        // Both lists keep join order, owner first, and the band MACs line up with the accounts.
        assertEquals(Arrays.asList("13900005321", "13900005322"), LightEndpoints.users("C0FFEE21A001"));
        assertEquals(Arrays.asList(mine.mac, theirs.mac), light.users());

        // The owner takes 小白 as a friend (the rankings fetch the friends anew) and renames the light from its settings.
        tab = login(logout(setting), "13900005321", "secret");
        // Accepts the second account's request and confirms it in the dialog; friends then reloads
        // the friend list, so the picker further down can offer the new friend.
        row(newFriends(tab, 1), "小白").findViewById(R.id.mButton).performClick();
        dialog("小白");
        friends(tab);
        TiggerLightManagerActivity list = lights(tab);
        // Called on the list activity directly with null views; position 0 is the only light.
        list.onItemClick(null, null, 0, 0);
        TiggerLightSettingActivity owned = next(list, TiggerLightSettingActivity.class);
        // The rename item only appears once the settings screen knows its user owns the light; the
        // second test checks it stays gone for a non-owner.
        waitFor(() -> owned.renameItem.getVisibility() == View.VISIBLE);
        owned.renameItem.performClick();
        TiggerLightChangeActivity rename = next(owned, TiggerLightChangeActivity.class);
        type(rename, R.id.et_tigger_light_name, "客厅");
        rename.rightTextView.performClick();
        // The rename screen closes once the change is sent, and the assert then reads the name
        // back from the server.
        waitFor(() -> rename.isFinishing());
        assertEquals("客厅", LightEndpoints.lights("13900005321").get("C0FFEE21A001"));

        // ... lights the lamp from the phone ...
        owned.phoneItem.performClick();
        TiggerLightPhoneActivity phone = next(owned, TiggerLightPhoneActivity.class);
        // The switch's close image is what shows while the lamp is off, so clicking it asks the
        // light to turn on.
        phone.findViewById(R.id.tl_bongswitchbutton).findViewById(R.id.iv_switch_close).performClick();
        waitFor(() -> light.on);

        // ... removes the other user (from the light and the server) ...
        owned.userItem.performClick();
        TiggerLightUserActivity users = next(owned, TiggerLightUserActivity.class);
        // Position 1 is the user who joined second. Confirming the dialog removes that user from
        // both the light and the server.
        users.onItemLongClick(null, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> LightEndpoints.users("C0FFEE21A001").size() == 1);
        assertEquals(Collections.singletonList(mine.mac), light.users());

        // ... adds him back from his friends (the friend picker) ...
        users.findViewById(R.id.rl_tigger_light_add).performClick();
        // Peeked rather than taken, so next can still pick up the same start; the intent is kept
        // to route the picker's result back.
        ShadowActivity.IntentForResult pickIntent = shadowOf(users).peekNextStartedActivityForResult();
        SelectFriendForResultActivity pick = next(users, SelectFriendForResultActivity.class);
        ListView friends = (ListView) pick.findViewById(R.id.list);
        // Picks row 1 of the picker, passing the adapter's id for that row as a real click would.
        friends.performItemClick(null, 1, friends.getAdapter().getItemId(1));
        waitFor(pick::isFinishing);
        // Hands the picker's result code and data to the user screen, which adds the friend back
        // on both the light and the server.
        shadowOf(users).receiveResult(pickIntent.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals(Arrays.asList("13900005321", "13900005322"), LightEndpoints.users("C0FFEE21A001"));
        assertEquals(Arrays.asList(mine.mac, theirs.mac), light.users());

        // ... and removes the light.
        list.onItemLongClick(null, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> LightEndpoints.lights("13900005321").isEmpty());
        // Removing the light drops it from both accounts on the server, while the light keeps the
        // other user's band.
        assertEquals(Collections.singletonList(theirs.mac), light.users());
        assertTrue(LightEndpoints.lights("13900005322").isEmpty());
    }

    /**
     * A light with a changed password is refused: a toast shows, no settings screen opens and the
     * server keeps only the first light. A non-owner sees no rename item, and a rename forced
     * through the screen is rejected.
     */
    @Test
    public void aLightOfAnotherPasswordIsRefusedAndOnlyItsOwnerRenamesIt() throws Exception {
        TiggerLight light = TiggerLight.switchOn("C0:FF:EE:21:A0:03");
        // Its owner set another password than the factory one (catalog.json): the app can't add it.
        TiggerLight locked = TiggerLight.switchOn("C0:FF:EE:21:A0:F2");
        Band.switchOn(Band.BONG_XX, "C0:FF:EE:21:00:32");
        TabActivity tab = BandBindTest.boundBongX(Band.switchOn(Band.BONG_X, "C0:FF:EE:21:00:31"), "13900005341");
        addFromScan(lights(tab), light);

        // The search still finishes itself after the failed connect, so the helper returns and the
        // toast can be checked.
        TiggerLightSearchActivity refused = connectFromScan(lights(tab), locked);
        assertEquals("添加失败!", waitFor(() -> ShadowToast.getTextOfLatestToast()));
        assertFalse(started(refused, TiggerLightSettingActivity.class));
        // Only the light added before is on the server; the locked one never got there.
        assertEquals(Collections.singleton("C0FFEE21A003"), LightEndpoints.lights("13900005341").keySet());

        // A user who is not the owner can't rename it (the settings show him no rename; the server refuses it too).
        logout(refused);
        TiggerLightSettingActivity joined = addFromScan(lights(boundBongXX("13900005342")), light);
        // The user item showing marks the settings as loaded, so the rename item's GONE state
        // below is final.
        waitFor(() -> joined.userItem.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, joined.renameItem.getVisibility());
        Bundle extras = new Bundle();
        extras.putString("alias", "精灵灯");
        extras.putString("mac", "C0FFEE21A003");
        // Builds the rename screen with the alias and mac extras the settings would send, to check
        // that the server alone also refuses a non-owner.
        TiggerLightChangeActivity rename = Robolectric.buildActivity(TiggerLightChangeActivity.class,
                new Intent(joined, TiggerLightChangeActivity.class).putExtras(extras)).setup().get();
        type(rename, R.id.et_tigger_light_name, "我的灯");
        rename.rightTextView.performClick();
        // The refusal arrives as the permission-string toast; the screen stays open and the server
        // keeps the old name.
        waitFor(() -> rename.getString(R.string.bong_tl_change_name_permisson).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rename.isFinishing());
        assertEquals("精灵灯", LightEndpoints.lights("13900005341").get("C0FFEE21A003"));
    }
}
