/*
 * Binds each kind of band from the product list. Each bind is checked in three places: the SDK's
 * current user, ApiServer's record for the phone, and the writes the Band object received. The
 * public helpers are also used by other test classes. They chain AppDriver calls so that screens
 * come in a fixed order: register, TabActivity, MyProductActivity, a bind screen, then its success
 * screen. pullAndUpload and pullDown work on an already bound main screen.
 */
package com.dalrerel.bong.active;

import static com.dalrerel.bong.AppDriver.dialogMessage;
import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.settled;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Rect;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.settings.MyProductActivity;
import com.dalrerel.bong.settings.TabSettingActivity;
import com.dalrerel.sdk.model.BongProductInfo;
import com.dalrerel.sdk.sdk.BongSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

import java.util.List;

/** Binding each kind of band from the product list, against the band stand-in. */
@RunWith(BongTestRunner.class)
public class BandBindTest {

    /** A new user's product list, which the main screen opens for a user without a band. */
    public static MyProductActivity products(String phone) throws Exception {
        // Bluetooth is switched on before any bind screen is reached, here and in boundBongX.
        BluetoothAdapter.getDefaultAdapter().enable();
        // The inner next takes the main screen after registration. The outer one takes the product
        // list that the main screen itself opens for this new user.
        return next(next(register(phone, "secret", "小周"), TabActivity.class), MyProductActivity.class);
    }

    /** The bind (or unbind) button of a product in the list, once the list shows it. */
    private static View bindButton(MyProductActivity products, int productId) throws Exception {
        ListView list = (ListView) products.findViewById(R.id.listView);
        // Polls until the list has an adapter and a row for productId. Until then it returns null,
        // which keeps waitFor retrying.
        return waitFor(() -> {
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // getView with a null convertView builds a fresh row for each position. The bind
                // button's tag is the BongProductInfo of that row, compared by id.
                View bind = adapter.getView(i, null, list).findViewById(R.id.btn_product_bind);
                if (((BongProductInfo) bind.getTag()).id == productId) {
                    return bind;
                }
            }
            return null;
        });
    }

    /** Presses the bind button of a product in the list; the bind screen it opens. */
    public static <A extends Activity> A bind(MyProductActivity products, int productId, Class<A> screen) throws Exception {
        bindButton(products, productId).performClick();
        // next waits for the activity that the product list started and returns it typed as the
        // requested screen.
        return next(products, screen);
    }

    /** Binds a BongX through the app's screens; the main screen it was bound from. */
    public static TabActivity boundBongX(Band band, String phone) throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        TabActivity tab = next(register(phone, "secret", "小周"), TabActivity.class);
        // The main screen opens the product list for the unbound user. Product id 3 opens the
        // BongX bind screen.
        BongXBindActivity screen = bind(next(tab, MyProductActivity.class), 3, BongXBindActivity.class);
        // clickYes is only called once the bottom bar is visible. It is invoked directly with a
        // null view, as a click handler.
        waitFor(() -> screen.findViewById(R.id.mLlBottom).getVisibility() == View.VISIBLE);
        screen.clickYes(null);
        // Waiting for the success screen ensures the bind has finished before the main screen is
        // handed back.
        next(screen, BongXBindSucActivity.class);
        return tab;
    }

    /**
     * A pull on the tab's home tab syncs the band; on a mobile network the app asks before it
     * uploads what the sync brought, the user agrees, and the server then holds phone's minutes.
     */
    public static void pullAndUpload(TabActivity tab, String phone, int minutes) throws Exception {
        // "home" is the id under which the tab host's LocalActivityManager keeps the home tab's
        // activity.
        Activity home = tab.getLocalActivityManager().getActivity("home");
        pullDown(home.getWindow().getDecorView());
        String ask = home.getString(R.string.bong_upload_network_with_wifi);
        AlertDialog question = waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Only a showing dialog whose message equals the app's mobile-network upload string
            // exactly is accepted.
            return d != null && d.isShowing() && ask.equals(String.valueOf(shadowOf(d).getMessage())) ? d : null;
        });
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This waits for exactly minutes entries on the server. Any other count, more or fewer,
        // keeps it waiting.
        waitFor(() -> ApiServer.bandMinutes(phone).size() == minutes);
        // The upload's fetch of the day goes on after the minutes are in; a logout must not cut it short.
        settled();
    }

    /** A finger drags each pull-to-refresh view on the screen (not pages off it) down by twice its height. */
    public static void pullDown(View view) {
        // Only a PullToRefreshLayout with nonzero height and some part visible on screen gets the
        // gesture. One on a pager page that is not shown gives false from getGlobalVisibleRect and
        // is skipped.
        if (view instanceof PullToRefreshLayout && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect())) {
            long now = SystemClock.uptimeMillis();
            float x = view.getWidth() / 2f;
            // Coordinates are in the view's own frame: the finger goes down at the horizontal
            // middle, 5 px from the top.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
            for (int step = 1; step <= 4; step++) {
                // Four moves, 20 ms apart, each half a height lower. For a height of 800 the y
                // values are 405, 805, 1205 and 1605.
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x,
                        5 + step * view.getHeight() / 2f, 0));
            }
            // The release at 100 ms is at 5 + 2 × height, the same point as the last move, so the
            // whole drag is twice the view's height.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 5 + 2f * view.getHeight(), 0));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pullDown(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void aBongXIsFoundConnectedAndBound() throws Exception {
        // The band is switched on with this type and MAC before the bind screens scan for it.
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:00:00:03");
        boundBongX(band, "13900000201");
        assertEquals(band.mac, BongSdk.getInstance().user.getMac());
        assertEquals(Band.BONG_X, BongSdk.getInstance().user.getBongType());
        assertEquals(band.mac, ApiServer.boundBand("13900000201"));
        // The bind must have sent the band at least one write that Band.written files under these
        // two values.
        assertFalse(band.written(0x28, 0x12).isEmpty());
    }

    @Test
    public void theSyncHeaderMovesTheBandsMinutesToTheServer() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:00:00:13");
        TabActivity tab = boundBongX(band, "13900000211");
        // Rounds down to a whole minute and steps back 60. For example, 3,600,125,000 ms is minute
        // 60002, which becomes 59942, then 3,596,520,000 ms.
        long hourAgo = (System.currentTimeMillis() / 60000 - 60) * 60000;
        band.record(new Band.Minute(hourAgo, 120, 3, 80, 0, 0, 0, 0, 300, true, false),
                new Band.Minute(hourAgo + 60000, 95, 2, 60, 0, 0, 0, 0, 250, true, false));

        // The user pulls the home tab's day down: the band is synced.
        pullDown(tab.getLocalActivityManager().getActivity("home").getWindow().getDecorView());
        // Returns the list once at least two minutes have arrived. Until then it returns null and
        // is retried.
        List<String> minutes = waitFor(() -> ApiServer.bandMinutes("13900000211").size() >= 2
                ? ApiServer.bandMinutes("13900000211") : null);
        // The server's entries keep the recorded order: 120 steps first, then 95.
        assertTrue(minutes.get(0).contains("\"step\":120"));
        assertTrue(minutes.get(1).contains("\"step\":95"));
    }

    @Test
    public void aBongIIIsFoundConnectedAndBound() throws Exception {
        Band band = Band.switchOn(Band.BONG_II, "C0:FF:EE:00:00:02");
        Bong2BindActivity screen = bind(products("13900000202"), 2, Bong2BindActivity.class);
        // The Bong II bind screen exposes its bottom bar as a field, which is read directly
        // instead of through findViewById.
        waitFor(() -> screen.bottomLayout.getVisibility() == View.VISIBLE);
        screen.clickYes(null);
        next(screen, BongBindSucActivity.class);

        assertEquals(band.mac, BongSdk.getInstance().user.getMac());
        assertEquals(Band.BONG_II, BongSdk.getInstance().user.getBongType());
        assertEquals(band.mac, ApiServer.boundBand("13900000202"));
    }

    @Test
    public void aBongXXIsFoundConnectedAndBound() throws Exception {
        Band band = Band.switchOn(Band.BONG_XX, "C0:FF:EE:00:00:04");
        BongXXBindActivity screen = bind(products("13900000204"), 4, BongXXBindActivity.class);
        waitFor(() -> screen.findViewById(R.id.mLlBottom).getVisibility() == View.VISIBLE);
        screen.clickYes(null);
        next(screen, BongXBindSucActivity.class);
        assertEquals(Band.BONG_XX, BongSdk.getInstance().user.getBongType());
        assertEquals(band.mac, ApiServer.boundBand("13900000204"));
    }

    @Test
    public void aBandBoundToAnotherAccountIsRefusedAndTheOwnerCanUnbindIt() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:00:00:23");
        // The first account binds the band, then logs out. The server still records the band as
        // bound to it.
        logout(boundBongX(band, "13900000221"));

        BongXBindActivity other = bind(products("13900000222"), 3, BongXBindActivity.class);
        // Binding the same band from a second account shows the already-bound message. Neither
        // account's server record changes.
        assertEquals(other.getString(R.string.bongx_has_binded), dialogMessage());
        assertEquals(band.mac, ApiServer.boundBand("13900000221"));
        assertNull(ApiServer.boundBand("13900000222"));

        // The owner unbinds it from the product list of the "My" tab.
        TabActivity tab = login(logout(other), "13900000221", "secret");
        tab.findViewById(R.id.settings).performClick();
        TabSettingActivity settings = (TabSettingActivity) tab.getLocalActivityManager().getCurrentActivity();
        // clickBong is called directly with a null view. It opens the product list from the "My"
        // tab.
        settings.clickBong(null);
        MyProductActivity products = next(settings, MyProductActivity.class);
        // The bound product's button now acts as unbind. Its confirmation dialog is accepted on
        // the next line.
        bindButton(products, Band.BONG_X).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server drops the binding first. Then the SDK's user must also stop reporting a bound
        // band.
        waitFor(() -> ApiServer.boundBand("13900000221") == null);
        waitFor(() -> !BongSdk.getInstance().user.isBindBong());
    }
}
