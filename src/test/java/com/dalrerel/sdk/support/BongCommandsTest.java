/*
 * Tests the band protocol both ways. A minute record built from a Calendar is typed and parsed by
 * BongCommands, with records ten days old or from tomorrow dropped and a too-short input giving
 * null. The time-range command is compared with BongHexCodec's timestamps, and a fixed info packet
 * is parsed into a Bong.
 */
package com.dalrerel.sdk.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.sdk.helper.BongHexCodec;
import com.dalrerel.sdk.model.Bong;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.sdk.BongSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

/** The band protocol: what the commands write, and what the parsers read back from the band. */
@RunWith(BongTestRunner.class)
@Config(application = Application.class)
public class BongCommandsTest {

    @Before
    public void setUp() {
        // The instance is not kept; it is only constructed, before each test's parsers run.
        new BongSdk(RuntimeEnvironment.getApplication());
    }

    /**
     * Lays out one data record: year less 2000, month counted from 1, day, hour and minute, steps
     * as two bytes high first, then fixed bytes the test expects back as the other fields.
     */
    private static byte[] record(Calendar time, int steps) {
        return new byte[]{(byte) (time.get(Calendar.YEAR) - 2000), (byte) (time.get(Calendar.MONTH) + 1),
                (byte) time.get(Calendar.DAY_OF_MONTH), (byte) time.get(Calendar.HOUR_OF_DAY),
                (byte) time.get(Calendar.MINUTE), (byte) (steps >> 8), (byte) steps, 3, 4, 5, 6, 7, 8, 0, 9, 0x03};
    }

    @Test
    public void aDataPacketReadsBackAsOneMinuteAndOldOrFutureMinutesAreDropped() {
        Calendar hourAgo = Calendar.getInstance();
        hourAgo.add(Calendar.HOUR_OF_DAY, -1);
        // An hour ago keeps the minute inside the accepted window; 300 steps go in as bytes 1 and
        // 44, since 1 * 256 + 44 = 300.
        byte[] packet = record(hourAgo, 300);
        assertEquals(BongCommands.DataType.BONG_DATA, BongCommands.dataType(packet));

        List<BongData> minutes = BongCommands.parseBongData(packet);
        assertEquals(1, minutes.size());
        BongData minute = minutes.get(0);
        assertEquals(300, minute.getStep());
        assertEquals(3, minute.getMove());
        assertEquals(8, minute.getAlert());
        assertEquals(9, minute.getAmp());
        // Both flags read as 1 from the fixed bytes that record appends.
        assertEquals(1, minute.getBongFlag());
        assertEquals(1, minute.getChargeFlag());

        Calendar tenDaysAgo = Calendar.getInstance();
        tenDaysAgo.add(Calendar.DAY_OF_MONTH, -10);
        assertTrue(BongCommands.parseBongData(record(tenDaysAgo, 1)).isEmpty());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(BongCommands.parseBongData(record(tomorrow, 1)).isEmpty());
        // Three bytes are too short for a record, and the parser answers null rather than an empty
        // list.
        assertNull(BongCommands.parseBongData(new byte[3]));
    }

    @Test
    public void commandsFrameTheirArgumentsAndTheInfoAnswerParses() {
        long begin = 1765843200000L;
        long end = begin + 3600000L;
        // The built command is lowercased before the comparison, so the builder's hex case does
        // not matter; the two timestamps are one hour apart.
        assertEquals("2000000011" + BongHexCodec.encodeTimestamp(begin) + BongHexCodec.encodeTimestamp(end),
                BongCommands.buildTimeRangeCommand(begin, end).toLowerCase());

        byte[] info = {0x25, 3, 2, 1, 7, 5, 16, 12, 1, 0, 0, 9, 1, 2, 0, 0, 0, 0, 0, 0};
        Bong bong = BongCommands.parseBong(info);
        assertEquals("2.1.7", bong.getVersion());
        assertEquals("05", bong.getFormatColor());
        // A packet of this shape yields null instead of a Bong.
        assertNull(BongCommands.parseBong(new byte[]{0x21, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
    }
}
