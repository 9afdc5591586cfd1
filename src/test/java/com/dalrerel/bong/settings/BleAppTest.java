package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.bong.myapp.DaFeijiActivity;
import com.dalrerel.sdk.model.BleAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The band's apps: the app centre lists the apps the band offers; an app opens and hears the band. */
@RunWith(BongTestRunner.class)
public class BleAppTest {

    @Test
    public void theGameOpensFromTheAppCentreAndMovesWithTheBand() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:21:00:21");
        TabActivity tab = BandBindTest.boundBongX(band, "13900005331");

        // The app centre, as the settings menu's row opens it: the apps the server offers a BongX.
        BleAppCenterActivity centre = Robolectric.buildActivity(BleAppCenterActivity.class,
                new Intent(tab, BleAppCenterActivity.class)).setup().get();
        waitFor(() -> centre.adapter.getCount() > 0);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < centre.adapter.getCount(); i++) {
            names.add(((BleAppInfo) centre.adapter.getItem(i)).name);
        }
        assertEquals(Arrays.asList("打飞机", "Hi 好友", "倒计时", "智能闹钟", "久坐提醒"), names);

        // The game: the band is put in game mode, and its gestures move the plane.
        ListView list = (ListView) centre.findViewById(R.id.listView);
        list.performItemClick(null, 0, 0);
        DaFeijiActivity game = next(centre, DaFeijiActivity.class);
        waitFor(() -> !band.written(0x22, 0x10).isEmpty());
        assertEquals(1, band.written(0x22, 0x10).get(0)[5]);
        band.gesture(4);
        waitFor(() -> "javascript:fijiMove('l')".equals(shadowOf((android.webkit.WebView) game.findViewById(R.id.liteWebview)).getLastLoadedUrl()));
    }
}
