/*
 * Saves band minutes into the SDK's store as raw and as filled ones, then reads the unsent ones
 * back, caps a read, and marks some synced so later reads skip them.
 */
package com.dalrerel.sdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.sdk.model.BongData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Band minutes kept in the database until they are uploaded. */
@RunWith(BongTestRunner.class)
@Config(application = Application.class)
public class BandDataStoreTest {

    private static BongData minute(String time, long dataTime, int steps) {
        BongData minute = new BongData();
        minute.setTime(time);
        minute.setDataTime(dataTime);
        minute.setStep(steps);
        return minute;
    }

    @Test
    public void unsentMinutesComeOldestFirstUntilMarkedAndFilledMinutesNeverReplaceRawOnes() {
        BongSdk sdk = new BongSdk(RuntimeEnvironment.getApplication());
        // Saved out of order, so the reads below show they come back sorted by time, 10:00 first.
        sdk.saveBongData(Arrays.asList(minute("2026-12-16 10:01:00", 2000, 20), minute("2026-12-16 10:00:00", 1000, 10)), true);
        // Passed false, these are filled minutes: the 10:00 one has 0 steps and must not overwrite
        // the raw 10:00 minute with 10, while 10:02 is new and is added.
        sdk.saveBongData(Arrays.asList(minute("2026-12-16 10:00:00", 1000, 0), minute("2026-12-16 10:02:00", 3000, 0)), false);

        List<BongData> unsent = sdk.loadBongData(10);
        assertEquals(3, unsent.size());
        assertEquals(10, unsent.get(0).getStep());
        assertEquals(20, unsent.get(1).getStep());
        // The argument caps how many minutes one read returns.
        assertEquals(2, sdk.loadBongData(2).size());

        // Marking the two oldest as synced leaves only 10:02 unsent.
        assertTrue(sdk.markBongDataSynced(new ArrayList<BongData>(unsent.subList(0, 2))));
        List<BongData> left = sdk.loadBongData(10);
        assertEquals(1, left.size());
        assertEquals("2026-12-16 10:02:00", left.get(0).getTime());
    }
}
