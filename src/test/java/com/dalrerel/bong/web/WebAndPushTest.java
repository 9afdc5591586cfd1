package com.dalrerel.bong.web;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.settings.MyProductActivity;
import com.dalrerel.sdk.model.BongProductInfo;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.im.ImSessionActivity;
import com.dalrerel.social.social.NewUserProfileActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** The app tab's web page, and push notices. */
@RunWith(BongTestRunner.class)
public class WebAndPushTest {

    @Test
    public void theAppTabLoadsTheHomePageOfTheSettingAndABongLinkOpensItsScreen() throws Exception {
        TabActivity tab = next(register("13900000401", "secret", "阿明"), TabActivity.class);
        tab.findViewById(R.id.app).performClick();
        BongWebActivity app = (BongWebActivity) tab.getLocalActivityManager().getCurrentActivity();
        WebView page = (WebView) ((ViewGroup) app.findViewById(R.id.webview)).getChildAt(0);
        // Makes sure the built home URL points at the server the test runs against, taken from the
        // bong.server property or its local default.
        assertTrue(ApiUrls.APP_HOME_URL.startsWith(System.getProperty("bong.server", "http://127.0.0.1:18080")));
        // The page is loaded with the login token appended as a query parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ApiUrls.APP_HOME_URL + "?token="));

        // A link on the page to a friend opens that friend's profile.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "bong://friend/10001"));
        Intent profile = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(NewUserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(Uri.parse("bong://friend/10001"), profile.getData());
    }

    @Test
    public void aProductsShopPageOpensInTheAppsWebScreen() throws Exception {
        TabActivity tab = next(register("13900000403", "secret", "阿刚"), TabActivity.class);
        MyProductActivity products = next(tab, MyProductActivity.class);
        ListView list = (ListView) products.findViewById(R.id.listView);
        // Waits until the list holds at least two products, then binds row 1's buy button; the
        // null result keeps the wait going.
        View buy = waitFor(() -> list.getAdapter().getCount() > 1
                ? list.getAdapter().getView(1, null, list).findViewById(R.id.btn_product_buy) : null);
        // The buy button's tag carries its product, whose shopUrl is what the shop page must load.
        BongProductInfo product = (BongProductInfo) buy.getTag();
        buy.performClick();
        BongWebViewActivity shop = next(products, BongWebViewActivity.class);
        WebView page = (WebView) ((ViewGroup) shop.findViewById(R.id.webview)).getChildAt(0);
        assertEquals(product.shopUrl, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void thePushClientIdReachesTheServerAndAPayloadBecomesANoticeThatOpensItsScreen() throws Exception {
        next(register("13900000402", "secret", "阿红"), TabActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        // The push client stores its client id in these preferences; the wait holds until the
        // server has that id for this account.
        String clientId = app.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE).getString("clientid", null);
        waitFor(() -> clientId.equals(ApiServer.pushClientId("13900000402")));

        PushManager.getInstance().receive(app, "task1", "message1",
                "{\"title\":\"好友消息\",\"content\":\"阿强给你发了消息\",\"uri\":\"bong://action/im/home\"}"
                        .getBytes(StandardCharsets.UTF_8));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = waitFor(() -> shadowOf(notices).getAllNotifications().isEmpty()
                ? null : shadowOf(notices).getAllNotifications().get(0));
        assertEquals("好友消息", shadowOf(notice).getContentTitle().toString());

        // Tapping it opens the chat tab of the main screen.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(TabActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        // Starting the main screen with that intent, the payload's uri picks the chat session as
        // the current tab.
        TabActivity tab = Robolectric.buildActivity(TabActivity.class, tap).setup().get();
        assertTrue(waitFor(() -> tab.getLocalActivityManager().getCurrentActivity()) instanceof ImSessionActivity);
    }
}
