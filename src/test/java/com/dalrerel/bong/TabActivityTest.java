package com.dalrerel.bong;

import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.started;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.dalrerel.bong.settings.MyProductActivity;
import com.dalrerel.bong.settings.TabSettingActivity;
import com.dalrerel.bong.web.BongWebActivity;
import com.dalrerel.curve.curve.BongDayActivity;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.im.ImSessionActivity;
import com.easemob.server.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen after login: its four tabs and what it does when it starts. */
@RunWith(BongTestRunner.class)
public class TabActivityTest {

    /** A new account, logged out and logged in again through the login screen. */
    private static TabActivity loggedIn(String phone) throws Exception {
        // Registration lands on TabActivity. Logging out and back in means the returned
        // TabActivity is the one the login screen opened.
        return login(logout(next(register(phone, "secret", "阿强"), TabActivity.class)), phone, "secret");
    }

    private static Activity tabScreen(TabActivity tab, int button) throws Exception {
        tab.findViewById(button).performClick();
        // The click switches the embedded activity of the tab host. The new current activity is
        // read back through waitFor, not directly after the click.
        return waitFor(() -> tab.getLocalActivityManager().getCurrentActivity());
    }

    /** The dialog showing now whose title or message has this text. */
    private static AlertDialog dialogWith(String text) throws Exception {
        return waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // This matches only the newest dialog, and only while it is showing. A dialog covered
            // by a newer one is never found. String.valueOf turns a null title or message into
            // "null", so contains does not throw.
            return latest != null && latest.isShowing() && (String.valueOf(shadowOf(latest).getTitle()).contains(text)
                    || String.valueOf(shadowOf(latest).getMessage()).contains(text)) ? latest : null;
        });
    }

    @Test
    public void loggedInTheMainScreenShowsFourTabsSendsABandlessUserToTheProductsAndLogsInToIm() throws Exception {
        TabActivity tab = loggedIn("13900000101");
        assertTrue(tab.getLocalActivityManager().getCurrentActivity() instanceof BongDayActivity);
        assertTrue(tabScreen(tab, R.id.chat) instanceof ImSessionActivity);
        assertTrue(tabScreen(tab, R.id.app) instanceof BongWebActivity);
        assertTrue(tabScreen(tab, R.id.settings) instanceof TabSettingActivity);
        // Home is clicked last, so the main screen ends on the day view it started with.
        assertTrue(tabScreen(tab, R.id.home) instanceof BongDayActivity);
        // The new account has no band, so TabActivity must also have started the product list.
        assertTrue(started(tab, MyProductActivity.class));
        // The IM username is "bong" followed by the user id, e.g. id 42 gives "bong42".
        String imUser = "bong" + BongSdk.getInstance().user.getId();
        // Polls until the IM server reports that user online before the account name is compared.
        waitFor(() -> ImServer.isOnline(imUser));
        assertEquals(imUser, BongSdk.getInstance().imAccount.username);
    }

    @Test
    public void aNewerReleaseOffersTheUpdateAndBackAsksBeforeLeaving() throws Exception {
        TabActivity tab = loggedIn("13900000102");
        AlertDialog update = dialogWith("(1.1)");
        assertTrue(String.valueOf(shadowOf(update).getMessage()).contains("同步更快"));
        // The negative button dismisses the update offer so the back-key dialog can become the
        // newest one.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The key event is passed to onKeyDown directly, and TabActivity answers with an exit
        // confirmation. Its positive button must then make the activity finish.
        tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialogWith("确认退出bong？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(tab::isFinishing);
    }

    @Test
    public void bongLinksOpenTheChatTabAndTheAddOnPage() throws Exception {
        loggedIn("13900000103");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bong://bong/im/home"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(TabActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        // A fresh TabActivity built with the link as its intent must switch to the chat tab on its
        // own.
        TabActivity chat = Robolectric.buildActivity(TabActivity.class, link).setup().get();
        assertTrue(waitFor(() -> chat.getLocalActivityManager().getCurrentActivity()) instanceof ImSessionActivity);

        TabActivity addOn = Robolectric.buildActivity(TabActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bong://bong/addOn?id=3"))).setup().get();
        Activity page = waitFor(() -> addOn.getLocalActivityManager().getCurrentActivity() instanceof BongWebActivity
                ? addOn.getLocalActivityManager().getCurrentActivity() : null);
        // The add-on link opens the web tab with a url extra that starts with ADD_ON_URL followed
        // by a token query parameter.
        assertTrue(page.getIntent().getStringExtra("url").startsWith(ApiUrls.ADD_ON_URL + "?token="));
    }
}
