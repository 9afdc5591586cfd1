/*
 * Drives the My tab and the screens it opens: profile, avatar, activity points, the WeChat link,
 * unbinding, logout, nickname checks and a refused save. Each test registers a new account so that
 * no server state carries over, and the helpers `myTab`, `back` and `relogin` are shared with
 * other settings tests. A profile change is made on a screen and saved by that screen's back key
 * or save button. A relogin then checks it, because login replaces the user the app holds with the
 * one the server returns.
 */
package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.dialogMessage;
import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.started;
import static com.dalrerel.bong.AppDriver.type;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.bong.login.LoginActivity;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/** The "My" tab, the hubs and the profile screens it opens, against the API server stand-in. */
@RunWith(BongTestRunner.class)
public class MyTabTest {

    /** The "My" tab of the main screen. */
    static TabSettingActivity myTab(TabActivity tab) {
        // Tapping the settings tab makes the settings screen the tab host's current activity,
        // which the cast below relies on.
        tab.findViewById(R.id.settings).performClick();
        return (TabSettingActivity) tab.getLocalActivityManager().getCurrentActivity();
    }

    /** The screen's back key, as a person presses it. */
    static void back(Activity screen) {
        // Sends only a key-down straight to the screen's onKeyDown, which is where these screens
        // save and finish.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Logs out and in again: the user the app holds is then the one the server gives. */
    static TabActivity relogin(TabActivity tab, String phone) throws Exception {
        // Every test account is registered with the password "secret", so relogin can hard-code
        // it.
        return login(logout(tab), phone, "secret");
    }

    @Test
    public void aProfileEditIsSavedOnTheServerAndShownAgain() throws Exception {
        TabActivity tab = next(register("13900005102", "secret", "小周"), TabActivity.class);
        TabSettingActivity my = myTab(tab);
        assertEquals("小周", ((TextView) my.findViewById(R.id.mTvName)).getText().toString());
        my.onClickUserInfo(null);
        // The gallery selections that follow put height 158 at position 59 (158 − 100 + 1) and
        // birth year 1990 at position 60 (1990 − 1930).
        UserInfoActivity info = next(my, UserInfoActivity.class);
        // The wizard left a man of 170 cm, born 30 years ago: she is a woman of 158 cm, born in 1990.
        ((RadioButton) info.findViewById(R.id.radioBtn_female)).setChecked(true);
        ((Gallery) info.findViewById(R.id.gallery_Height)).setSelection(158 - 100 + 1);
        ((Gallery) info.findViewById(R.id.gallery_year)).setSelection(1990 - 1930);
        // The back key saves the profile; the test waits for the screen to finish, which marks the
        // save as done.
        back(info);
        waitFor(info::isFinishing);

        my = myTab(relogin(tab, "13900005102"));
        my.onClickUserInfo(null);
        info = next(my, UserInfoActivity.class);
        assertTrue(((RadioButton) info.findViewById(R.id.radioBtn_female)).isChecked());
        // Position 59 again means 158 cm came back from the server, not from this screen's memory.
        assertEquals(158 - 100 + 1, ((Gallery) info.findViewById(R.id.gallery_Height)).getSelectedItemPosition());
        assertEquals(1990 - 1930, ((Gallery) info.findViewById(R.id.gallery_year)).getSelectedItemPosition());
        // The SDK's user after relogin also carries the saved height.
        assertEquals(158, BongSdk.getInstance().user.getHeight());
    }

    @Test
    public void aPickedAndCroppedImageBecomesTheAvatarOnTheServer() throws Exception {
        TabActivity tab = next(register("13900005103", "secret", "小周"), TabActivity.class);
        TabSettingActivity my = myTab(tab);
        my.clickCommonSetting(null);
        CommonSettingActivity common = next(my, CommonSettingActivity.class);
        common.clickAvatar(null);
        UserAvatarActivity avatar = next(common, UserAvatarActivity.class);

        // A photo in the phone's gallery: the user picks it, crops it, and the avatar goes up.
        File photo = new File(avatar.getCacheDir(), "photo.png");
        // A solid red 400 × 300 photo, so the stored avatar can be checked by its size and by one
        // pixel.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Opens the source chooser; item 1 is the gallery, which the ACTION_PICK check below
        // confirms.
        avatar.setImage(null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Hands the picked file back as the picker's result; Robolectric does not deliver results
        // on its own.
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropAvatarActivity crop = next(avatar, CropAvatarActivity.class);
        crop.findViewById(R.id.Button_crop).performClick();
        // The crop screen's result code and intent are relayed by hand in the same way, which
        // starts the upload.
        shadowOf(avatar).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Polls until the server holds an avatar for the account; until then avatarOnServer
        // returns null.
        byte[] uploaded = waitFor(() -> avatarOnServer("13900005103"));
        Bitmap stored = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The stored image is 300 pixels wide, the source photo's height, and red at its middle.
        assertEquals(300, stored.getWidth());
        assertEquals(Color.RED, stored.getPixel(150, 150));
        waitFor(() -> avatar.avatarChanged);

        // After the next login the "My" tab shows it (blurred behind the round one).
        TabSettingActivity again = myTab(relogin(tab, "13900005103"));
        // The blurred backdrop is loaded asynchronously from the server's avatar, so it is polled.
        waitFor(() -> again.blurImage.getDrawable() != null);
    }

    /** The avatar image the API server stand-in serves for phone; null when it has none. */
    private static byte[] avatarOnServer(String phone) throws Exception {
        // The server base comes from the bong.server system property, defaulting to local port
        // 18080.
        HttpURLConnection get = (HttpURLConnection) new URL(System.getProperty("bong.server", "http://127.0.0.1:18080") + "/avatar/" + phone).openConnection();
        // Any status other than 200 gives a null resource, which try-with-resources accepts, and
        // the method returns null.
        try (InputStream in = get.getResponseCode() == 200 ? get.getInputStream() : null) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Test
    public void theHubsShowTheUsersBandPointsAndWeChatLinkFromTheServer() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:19:00:01");
        TabActivity tab = BandBindTest.boundBongX(band, "13900005101");
        // The band measures 12 minutes on foot today; a pull on the home tab moves them to the
        // server (on a mobile network the app asks first).
        Calendar today = Calendar.getInstance();
        // Starts 30 whole minutes before now but never before local midnight, so all 12 minutes
        // fall today. At 00:10, for example, the start is midnight itself.
        long start = Math.max(System.currentTimeMillis() / 60000 * 60000 - 30 * 60000L,
                new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).getTimeInMillis());
        for (int i = 0; i < 12; i++) {
            band.record(new Band.Minute(start + i * 60000L, 120, 3, 80, 0, 0, 0, 0, 300, true, false));
        }
        // Pulls the recorded minutes from the band and waits for all 12 to reach the server.
        BandBindTest.pullAndUpload(tab, "13900005101", 12);

        TabSettingActivity my = myTab(tab);
        assertEquals("小周", ((TextView) my.findViewById(R.id.mTvName)).getText().toString());
        assertEquals(BongSdk.getInstance().user.getBong().getBongName(), ((TextView) my.findViewById(R.id.tvBong)).getText().toString());
        my.clickCommonSetting(null);
        CommonSettingActivity common = next(my, CommonSettingActivity.class);
        common.clickActPoint(null);
        ActPointActivity points = next(common, ActPointActivity.class);
        // One point for every 5 active minutes: 2 today, in this week's bar of today.
        waitFor(() -> "2".equals(((TextView) points.findViewById(R.id.tvPoint)).getText().toString()));
        assertEquals("2", ((TextView) points.findViewById(R.id.tvWeekPoint)).getText().toString());
        int[] weekdays = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7};
        // (DAY_OF_WEEK + 5) % 7 maps Monday (2) to tv1 and Sunday (1) to tv7, so the bars run
        // Monday to Sunday.
        assertEquals("2", ((TextView) points.findViewById(weekdays[(today.get(Calendar.DAY_OF_WEEK) + 5) % 7])).getText().toString());

        // The WeChat sport switch links the band on the server; the hub shows it linked next time.
        BongSwitchButton weixin = (BongSwitchButton) common.findViewById(R.id.mUploadToWeiXinHealth);
        // Clicking the switch's off image is what turns it on.
        weixin.findViewById(R.id.iv_switch_close).performClick();
        // The hub shows a progress dialog while linking; the link is done once that dialog is
        // absent or hidden.
        waitFor(() -> common.progressDialog == null || !common.progressDialog.isShowing());
        my.clickCommonSetting(null);
        CommonSettingActivity again = next(my, CommonSettingActivity.class);
        // The reopened hub reads the link state asynchronously, so it is polled.
        waitFor(() -> ((BongSwitchButton) again.findViewById(R.id.mUploadToWeiXinHealth)).checked);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_weixin).getVisibility());

        // A long press on the band row unbinds the band, on the server too.
        my.findViewById(R.id.bong_line).performLongClick();
        // Confirms the unbind dialog that the long press opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView bandRow = (TextView) my.findViewById(R.id.tvBong);
        // "立即绑定" replaces the band name once the band row shows no bound band.
        waitFor(() -> "立即绑定".equals(bandRow.getText().toString()));
        // The server no longer holds a bound band for the account.
        assertNull(ApiServer.boundBand("13900005101"));
    }

    @Test
    public void loggingOutReturnsToTheLoginScreenWithTheUserAndTheImLoginGone() throws Exception {
        TabActivity tab = next(register("13900005106", "secret", "小周"), TabActivity.class);
        // Waits for the IM login that registration starts, so the logout below has one to end.
        waitFor(() -> EMChatManager.getInstance().getCurrentUser());
        TabSettingActivity my = myTab(tab);
        my.clickCommonSetting(null);
        CommonSettingActivity common = next(my, CommonSettingActivity.class);
        common.clickLogout(null);
        // Confirms the logout dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(common, LoginActivity.class);
        assertTrue(common.isFinishing());
        assertFalse(BongSdk.getInstance().user.isLogin());
        // Logout also ends the IM session, not just the app's user.
        assertNull(EMChatManager.getInstance().getCurrentUser());
    }
    /** The text of the toast the app showed last. */
    static String toast() throws Exception {
        // Polls until a toast has been shown, then returns its text. A reset beforehand makes it
        // wait for a new one.
        return waitFor(ShadowToast::getTextOfLatestToast);
    }

    @Test
    public void theScreensRefuseAnEmptyNicknameAndTheBandEntriesWithoutABand() throws Exception {
        TabActivity tab = next(register("13900005107", "secret", "小周"), TabActivity.class);
        TabSettingActivity my = myTab(tab);
        my.clickCommonSetting(null);
        CommonSettingActivity common = next(my, CommonSettingActivity.class);

        // A nickname of blanks is refused and the screen stays; a new one is saved on the server.
        common.clickAvatar(null);
        UserAvatarActivity avatar = next(common, UserAvatarActivity.class);
        // A name made only of blanks is refused on the back key, so the screen stays open.
        type(avatar, R.id.mEtUserName, "   ");
        back(avatar);
        assertEquals(avatar.getString(R.string.name_not_null), toast());
        assertFalse(avatar.isFinishing());
        type(avatar, R.id.mEtUserName, "小周周");
        back(avatar);
        waitFor(avatar::isFinishing);
        // A valid name ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(avatar).getResultCode());

        // Without a band the WeChat sport link and the no-disturb screen are not offered.
        ShadowToast.reset();
        // The reset just before this clears the earlier toast, so the text read next comes from
        // this tap.
        common.findViewById(R.id.mUploadToWeiXinHealth).findViewById(R.id.iv_switch_close).performClick();
        assertEquals("需要先绑定手表额 ^_^", toast());
        common.clickNoDisturb(null);
        assertEquals("勿扰模式目前只支持BongXX", toast());
        // The no-disturb screen is refused for this account, so it is not started.
        assertFalse(started(common, NoDisturbActivity.class));

        my = myTab(relogin(tab, "13900005107"));
        assertEquals("小周周", ((TextView) my.findViewById(R.id.mTvName)).getText().toString());
        my.clickCommonSetting(null);
        CommonSettingActivity again = next(my, CommonSettingActivity.class);
        // The switch state loads asynchronously; idling one second gives it time before asserting
        // that it stayed off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(((BongSwitchButton) again.findViewById(R.id.mUploadToWeiXinHealth)).checked);
    }

    @Test
    public void aProfileSaveTheServerRefusesKeepsTheScreenWithTheFailureDialog() throws Exception {
        TabActivity tab = next(register("13900005108", "secret", "小周"), TabActivity.class);
        TabSettingActivity my = myTab(tab);
        my.onClickUserInfo(null);
        UserInfoActivity info = next(my, UserInfoActivity.class);
        // The account logs in on another phone: this session's saves are refused.
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", "13900005108");
        params.put("password", "secret");
        // Logging in elsewhere with another key ends this session, so the profile save below is
        // refused.
        assertTrue(BongSdk.getInstance().requestSecure(ApiUrls.LOGIN, ApiParamBuilder.buildParamsWithKey(params, "anotherPhoneKey8")).isOk());
        ((Gallery) info.findViewById(R.id.gallery_Height)).setSelection(180 - 100 + 1);
        back(info);
        // The refusal appears as a dialog with the update-failed message, and the screen stays
        // open.
        assertEquals(info.getString(R.string.update_fail), dialogMessage());
        assertFalse(info.isFinishing());
        // The session is over; the next login finds the height as it was.
        assertFalse(BongSdk.getInstance().user.isLogin());
        // The tab was never logged out through the UI, so a fresh login screen is built to log in
        // again.
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900005108", "secret");
        // 170 is the height the wizard left, so the refused 180 was never stored.
        assertEquals(170, BongSdk.getInstance().user.getHeight());
    }
}
