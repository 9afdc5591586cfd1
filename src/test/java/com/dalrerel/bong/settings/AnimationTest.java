/*
 * Drives the animation library of a bound BongX end to end. The test opens empty slot 4 from the
 * settings hub and paints two frames on the drawing screen with synthetic taps. After saving, it
 * checks the band's slot 4 and the server upload. It then reopens the library in edit mode, adds
 * one light to frame 1, and checks that the band and server change while frame 2 stays as it was.
 * Only the colours and lights the test taps end up non-zero.
 */
package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.settings.AlarmClockTest.open;
import static com.dalrerel.bong.settings.BandFeaturesTest.fromHub;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.sdk.model.BongAnimationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** An animation drawn in the animation library: committed to the band's slot and uploaded. */
@RunWith(BongTestRunner.class)
public class AnimationTest {

    /** A finger taps light (0 at the top, then clockwise) on the drawing screen's band face, as it is shown. */
    static void paint(DrawBongAnimationActivity draw, int light) {
        View face = draw.findViewById(R.id.cv_bong_watch);
        // Renders the face once into an offscreen bitmap, as a shown view would be drawn, before
        // any touch reaches it.
        face.draw(new Canvas(Bitmap.createBitmap(face.getWidth(), face.getHeight(), Bitmap.Config.ARGB_8888)));
        // Screen y grows downward, so 270° points straight up, and each light is 30° further
        // clockwise, which makes twelve lights round the face. Light 0 gives 270°, the top; light
        // 3 gives 360°, the right.
        double angle = Math.toRadians(270 + 30 * light);
        // The tap lands 40 px from the face's centre in that direction. For light 3 it lands at
        // (width/2 + 40, height/2).
        float x = face.getWidth() / 2f + (float) (40 * Math.cos(angle)), y = face.getHeight() / 2f + (float) (40 * Math.sin(angle));
        long now = SystemClock.uptimeMillis();
        face.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart make a tap, not a drag.
        face.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void tapSlot(AdapterView<?> grid, int position) {
        // The position is also passed as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void anAnimationDrawnInTheLibraryReachesTheBandsSlotAndTheServer() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:20:05:01");
        com.dalrerel.bong.TabActivity tab = BandBindTest.boundBongX(band, "13900005205");

        // The animation library (common settings): slot 4 is empty, so a tap opens the drawing.
        BongAnimationLibraryActivity library = fromHub(tab, c -> c.clickAnimationLibrary(null), BongAnimationLibraryActivity.class);
        AdapterView<?> grid = (AdapterView<?>) library.findViewById(R.id.gridView);
        // Grid positions count from 0 and slots from 1, so position 3 is slot 4.
        tapSlot(grid, 3);
        DrawBongAnimationActivity draw = open(library, DrawBongAnimationActivity.class);

        // Frame 1: lights 1 and 2 in colour 3; frame 2: the top light in colour 5.
        draw.findViewById(R.id.cv_color_3).performClick();
        paint(draw, 1);
        paint(draw, 2);
        // The second preview selects frame 2 as the one being painted.
        draw.findViewById(R.id.cv_bong_watch_preview_2).performClick();
        draw.findViewById(R.id.cv_color_5).performClick();
        paint(draw, 0);
        draw.rightTextView.performClick();
        waitFor(draw::isFinishing);

        // waitFor repeats until the band holds slot 4. Each frame is twelve colours indexed by
        // light, and 0 means unlit.
        int[][] frames = waitFor(() -> band.animation(4));
        assertArrayEquals(new int[]{0, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0}, frames[0]);
        assertArrayEquals(new int[]{5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, frames[1]);
        List<String> uploaded = ApiServer.animations("13900005205");
        assertEquals(1, uploaded.size());
        // The upload joins four frames with "_", each twelve comma-separated colours. The two
        // frames never painted are sent as all zeros.
        assertTrue(uploaded.get(0), uploaded.get(0).contains("\"number\":4")
                && uploaded.get(0).contains("\"content\":\"0,3,3,0,0,0,0,0,0,0,0,0_5,0,0,0,0,0,0,0,0,0,0,0_0,0,0,0,0,0,0,0,0,0,0,0_0,0,0,0,0,0,0,0,0,0,0,0\""));

        // The library, opened again, shows slot 4 drawn; in edit mode a tap opens it with its frames.
        BongAnimationLibraryActivity again = fromHub(tab, c -> c.clickAnimationLibrary(null), BongAnimationLibraryActivity.class);
        AdapterView<?> slots = (AdapterView<?>) again.findViewById(R.id.gridView);
        BongAnimationInfo slot = (BongAnimationInfo) slots.getAdapter().getItem(3);
        assertEquals(1, slot.status);
        assertEquals(3, slot.getColorsByIndex(0).get(1));
        // Edit mode makes a tap open the already drawn slot rather than treating it as empty.
        again.findViewById(R.id.tv_edit).performClick();
        tapSlot(slots, 3);
        DrawBongAnimationActivity redraw = open(again, DrawBongAnimationActivity.class);
        redraw.findViewById(R.id.cv_color_3).performClick();
        paint(redraw, 3);
        redraw.rightTextView.performClick();
        waitFor(redraw::isFinishing);
        // Waits for the added light 3 in frame 1 before comparing whole frames.
        waitFor(() -> band.animation(4)[0][3] == 3);
        assertArrayEquals(new int[]{0, 3, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0}, band.animation(4)[0]);
        // Frame 2 is unchanged, which shows the redraw screen opened with the slot's saved frames.
        assertArrayEquals(new int[]{5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, band.animation(4)[1]);
        assertTrue(waitFor(() -> ApiServer.animations("13900005205").get(0).contains("\"content\":\"0,3,3,3,0,")));
    }
}
