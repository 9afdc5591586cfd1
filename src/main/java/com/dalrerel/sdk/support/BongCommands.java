package com.dalrerel.sdk.support;

import android.util.SparseIntArray;

import com.dalrerel.sdk.helper.BongDataUtils;
import com.dalrerel.sdk.helper.BongHexCodec;
import com.dalrerel.sdk.model.Bong;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.model.ClockSettings;
import com.dalrerel.sdk.model.SensorInfo;

import org.apache.commons.codec.binary.Hex;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The band protocol. Builders give hex strings (for BaseCommand) or bytes (for
 * BongBluetoothManager); parsers read the band's answers.
 *
 * A command is: op, 00 00 00, sub, arguments (written below as "op sub arguments"). Numbers are
 * big-endian; a time t is five bytes yy MM dd HH mm in local time (BongHexCodec.encodeTimestamp).
 *   10 10 yy MM dd HH mm ss   set the band clock
 *   20 10 | 20 12 | 20 11 t t read all / new / a time range of data; 20 20 opens a sync session
 *   21 10                     status;  21 11 status read done;  21 12 battery (status answer)
 *   22 10 m                   mode: 0 normal, 1 gestures (game), 6 light up, 100 bound
 *   23 10 b | 23 11 b         light clock / broadcast, b = 1 on, 0 off
 *   24 10 in out              bong in/out adjustment
 *   25 10                     device info
 *   26 10                     sensor (Bong I/II)
 *   26 30 | 31 n 04 s c1..c12 | 32 p | 33   animation start / frame / commit at p / read library
 *   27 10 | 11 | 12 | 55      reset / restart / power off / firmware update (DFU) mode
 *   28 10 | 28 11 s | 28 12   connect / offer bonding for s seconds / bind
 *   29 10 n (index HH mm week flags preTime)*n   alarms (week bit0 Monday, flags bit0 on, bit1 snooze)
 *   2a 10 kJ(4) | 11 min(2) | 12 gender height birthday(4) | 13 steps(4) | 14 on min(2) | 15 on min(2)
 *                             calories, active minutes, user, step goal, stand-up and long-quiet reminders
 *   2a 16 on sh sm eh em      no-disturb window (bongXX), on = 1, start and end hour and minute
 *   2b 10 s(2)                countdown;  2c 10 n(2) sync count shown on the band
 *   2d 10 | 11 | 12 | 13 | 14 Hi nick / open / close / sync cell / note: cell then UTF-8 text (14 bytes max)
 *   2e 10 | 11 times v0 v1 v2 v3 anim   vibration on a bongX / bongXX
 * Light (TiggerLight): 01 55 a0 nn, then the mac in reversed byte order or on/off:
 *   nn 01 read users, 02 add user, 03 delete user, 04 toggle, 05 switch.
 *
 * Answers from the band:
 *   data (16 bytes): yy MM dd HH mm step(2) move walk run swim quiet alert amp(2) flags
 *                    (bit0 worn, bit1 charging); a read ends with "end" (65 6e 64), "key" (6b 65 79)
 *                    is a key press
 *   status (12 bytes): color yy MM dd type v1 v2 v3 charging 00 battery% 00
 *   info (20 bytes):   25 type v1 v2 v3 color yy MM dd pid(3) pcb1 pcb2, then zeros
 *   sensor (20 bytes): 26 x y z battery in out acc7(2) acc9(2) acc11(2) adc, then zeros
 *   gesture (3 bytes): 01 direction 00
 */
public final class BongCommands {
    private static final int OP_TIME = 0x10, OP_DATA = 0x20, OP_STATUS = 0x21, OP_MODE = 0x22, OP_SWITCH = 0x23,
            OP_BONG_IN = 0x24, OP_INFO = 0x25, OP_SENSOR = 0x26, OP_SYSTEM = 0x27, OP_BIND = 0x28, OP_CLOCK = 0x29,
            OP_USER = 0x2a, OP_COUNTDOWN = 0x2b, OP_COUNT = 0x2c, OP_HI = 0x2d, OP_VIBRATE = 0x2e;
    private static final int TEXT_MAX = 14;

    public static final class DataType {
        public static final int BONG_DATA = 1;
        public static final int SENSOR = 2;
    }

    private BongCommands() {
    }

    // ------------------------------------------------------------------ framing

    private static byte[] frame(int op, int sub, byte... args) {
        byte[] bytes = new byte[5 + args.length];
        bytes[0] = (byte) op;
        bytes[4] = (byte) sub;
        System.arraycopy(args, 0, bytes, 5, args.length);
        return bytes;
    }

    private static String hex(byte[] bytes) {
        return new String(Hex.encodeHex(bytes, false));
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] bytes = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, bytes, a.length, b.length);
        return bytes;
    }

    private static byte[] int16(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    private static byte[] int32(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    // times before 2000 (an unset begin time) read as 2000-01-01, the band's earliest
    private static byte[] timestamp(long millis) {
        try {
            Calendar earliest = Calendar.getInstance();
            earliest.clear();
            earliest.set(2000, Calendar.JANUARY, 1);
            return Hex.decodeHex(BongHexCodec.encodeTimestamp(Math.max(millis, Math.max(946684800000L, earliest.getTimeInMillis()))).toCharArray());
        } catch (org.apache.commons.codec.DecoderException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] text(String value) {
        byte[] bytes = value == null ? new byte[0] : value.getBytes(Charset.forName("UTF-8"));
        if (bytes.length <= TEXT_MAX) return bytes;
        int n = TEXT_MAX;
        while (n > 0 && (bytes[n] & 0xc0) == 0x80) n--;
        return Arrays.copyOf(bytes, n);
    }

    // mac "AA:BB:CC:DD:EE:FF" or "AABBCCDDEEFF" as the light stores it, byte order reversed
    private static byte[] reversedMac(String mac) {
        String plain = mac == null ? "" : mac.replace(":", "");
        try {
            byte[] bytes = Hex.decodeHex(plain.toCharArray());
            for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
                byte b = bytes[i];
                bytes[i] = bytes[j];
                bytes[j] = b;
            }
            return bytes;
        } catch (org.apache.commons.codec.DecoderException e) {
            return text(plain);
        }
    }

    private static String light(int command, byte... args) {
        return hex(concat(new byte[]{0x01, 0x55, (byte) 0xa0, (byte) command}, args));
    }

    // ------------------------------------------------------------------ bytes (Bong I/II)

    public static byte[] time(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return frame(OP_TIME, 0x10, (byte) (c.get(Calendar.YEAR) % 100), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE),
                (byte) c.get(Calendar.SECOND));
    }

    public static byte[] requestData() {
        return frame(OP_DATA, 0x10);
    }

    public static byte[] requestSync() {
        return frame(OP_DATA, 0x12);
    }

    public static byte[] range(long begin, long end) {
        return frame(OP_DATA, 0x11, concat(timestamp(begin), timestamp(end)));
    }

    public static byte[] requestStatus() {
        return frame(OP_STATUS, 0x10);
    }

    public static byte[] requestBattery() {
        return frame(OP_STATUS, 0x12);
    }

    public static byte[] mode(int mode) {
        return frame(OP_MODE, 0x10, (byte) mode);
    }

    public static byte[] lightClock(boolean enable) {
        return frame(OP_SWITCH, 0x10, (byte) (enable ? 1 : 0));
    }

    public static byte[] broadcast(boolean enable) {
        return frame(OP_SWITCH, 0x11, (byte) (enable ? 1 : 0));
    }

    public static byte[] bongIn(int in, int out) {
        return frame(OP_BONG_IN, 0x10, (byte) in, (byte) out);
    }

    public static byte[] requestVersion() {
        return frame(OP_INFO, 0x10);
    }

    public static byte[] requestSensor() {
        return frame(OP_SENSOR, 0x10);
    }

    public static byte[] requestReset() {
        return frame(OP_SYSTEM, 0x10);
    }

    public static byte[] requestPower() {
        return frame(OP_SYSTEM, 0x12);
    }

    /**
     * Alarms: count, then per clock index, hour, minute, week mask (bit0 Monday … bit6 Sunday),
     * flags (bit0 on, bit1 snooze) and the early-wake window in minutes. Deleted clocks are left out.
     */
    public static byte[] clockSettings(List<ClockSettings> clocks) {
        List<ClockSettings> active = new ArrayList<ClockSettings>();
        if (clocks != null) {
            for (ClockSettings clock : clocks) {
                if (clock != null && !clock.isDelete()) active.add(clock);
            }
        }
        byte[] args = new byte[1 + active.size() * 6];
        args[0] = (byte) active.size();
        int p = 1;
        for (ClockSettings clock : active) {
            String[] hm = clock.getTimeString().split(":");
            args[p++] = (byte) clock.getIndex();
            args[p++] = (byte) parseInt(hm[0]);
            args[p++] = (byte) (hm.length > 1 ? parseInt(hm[1]) : 0);
            int week = 0;
            String days = clock.week == null ? "" : clock.week;
            for (int i = 0; i < days.length() && i < 7; i++) {
                if (days.charAt(i) == '1') week |= 1 << i;
            }
            args[p++] = (byte) week;
            args[p++] = (byte) ((clock.isOn() ? 1 : 0) | (clock.lazyMode != 0 ? 2 : 0));
            args[p++] = (byte) clock.preTime;
        }
        return frame(OP_CLOCK, 0x10, args);
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ hex (bongX/XX, light)

    public static String encodeClocks(List<ClockSettings> clocks) {
        return hex(clockSettings(clocks));
    }

    public static String syncCommand() {
        return hex(frame(OP_DATA, 0x20));
    }

    public static String buildSyncCommand() {
        return syncCommand();
    }

    public static String buildFullSyncCommand() {
        return hex(requestData());
    }

    public static String buildIncrementalSyncCommand() {
        return hex(requestSync());
    }

    public static String buildTimeRangeCommand(long begin, long end) {
        return hex(range(begin, end));
    }

    public static String getStateCommand() {
        return hex(requestStatus());
    }

    public static String buildFollowUpCommand() {
        return hex(frame(OP_STATUS, 0x11));
    }

    // placeholders that are sent as a status query until the caller sets the real command
    public static String getCommand() {
        return getStateCommand();
    }

    public static String defaultCommand() {
        return getStateCommand();
    }

    public static String initialCommand() {
        return getStateCommand();
    }

    public static String createAimCommand() {
        return getStateCommand();
    }

    public static String longQuietCommand() {
        return getStateCommand();
    }

    public static String getCommand(int mode) {
        return hex(mode(mode));
    }

    public static String create(int mode) {
        return getCommand(mode);
    }

    public static String buildCommand(int mode) {
        return getCommand(mode);
    }

    public static String infoCommand() {
        return hex(requestVersion());
    }

    public static String firmwareCommand() {
        return infoCommand();
    }

    public static String connectCommand() {
        return hex(frame(OP_BIND, 0x10));
    }

    /**
     * Asks the band to offer bonding; it waits the given seconds for a touch.
     */
    public static String bondCommand(int seconds) {
        return hex(frame(OP_BIND, 0x11, (byte) seconds));
    }

    public static String applyBondCommand() {
        return bondCommand(99);
    }

    public static String bindCommand() {
        return hex(frame(OP_BIND, 0x12));
    }

    public static String resetCommand() {
        return hex(requestReset());
    }

    public static String restart() {
        return hex(frame(OP_SYSTEM, 0x11));
    }

    public static String buildCaloriesCommand(int kj) {
        return hex(frame(OP_USER, 0x10, int32(kj)));
    }

    public static String buildActivityMinutesCommand(int minutes) {
        return hex(frame(OP_USER, 0x11, int16(minutes)));
    }

    public static String buildUserInfoCommand(int gender, int height, int birthday) {
        return hex(frame(OP_USER, 0x12, concat(new byte[]{(byte) gender, (byte) height}, int32(birthday))));
    }

    public static String buildStepTargetCommand(int steps) {
        return hex(frame(OP_USER, 0x13, int32(steps)));
    }

    public static String buildStandUpCommand(int on, int minutes) {
        return hex(frame(OP_USER, 0x14, concat(new byte[]{(byte) on}, int16(minutes))));
    }

    public static String buildLongQuiet(int on, int minutes) {
        return hex(frame(OP_USER, 0x15, concat(new byte[]{(byte) on}, int16(minutes))));
    }

    public static String buildNoDisturb(int on, int startHour, int startMinute, int endHour, int endMinute) {
        return hex(frame(OP_USER, 0x16, (byte) on, (byte) startHour, (byte) startMinute, (byte) endHour, (byte) endMinute));
    }

    public static String countDown(int seconds) {
        return hex(frame(OP_COUNTDOWN, 0x10, int16(seconds)));
    }

    public static String countCommand(int count) {
        return hex(frame(OP_COUNT, 0x10, int16(count)));
    }

    public static String buildNickCommand(int cell, String name) {
        return hex(frame(OP_HI, 0x10, concat(new byte[]{(byte) cell}, text(name))));
    }

    public static String openHiCommand(int cell, String note) {
        return hex(frame(OP_HI, 0x11, concat(new byte[]{(byte) cell}, text(note))));
    }

    public static String closeHiCommand(int cell) {
        return hex(frame(OP_HI, 0x12, (byte) cell));
    }

    public static String hiCellCommand(int cell) {
        return hex(frame(OP_HI, 0x13, (byte) cell));
    }

    public static String noteMessage(String note) {
        return hex(frame(OP_HI, 0x14, text(note)));
    }

    private static String vibrate(int sub, int times, SparseIntArray values, int animation) {
        byte[] args = new byte[6];
        args[0] = (byte) times;
        for (int i = 0; i < 4; i++) {
            args[1 + i] = (byte) (values == null ? 0 : values.get(i));
        }
        args[5] = (byte) animation;
        return hex(frame(OP_VIBRATE, sub, args));
    }

    public static String buildVibrateCommand(int times, SparseIntArray values, int animation) {
        return vibrate(0x10, times, values, animation);
    }

    public static String buildVibrateXXCommand(int times, SparseIntArray values, int animation) {
        return vibrate(0x11, times, values, animation);
    }

    public static String vibrateX(int times, SparseIntArray values, int animation) {
        return buildVibrateCommand(times, values, animation);
    }

    public static String vibrateXX(int times, SparseIntArray values, int animation) {
        return buildVibrateXXCommand(times, values, animation);
    }

    public static String animationCommand() {
        return hex(frame(OP_SENSOR, 0x30));
    }

    public static String animationSyncCommand() {
        return animationCommand();
    }

    /**
     * One frame of an animation: number, 4 steps, this step, then the colors of the twelve lights,
     * keys 0 to 11 (as BongAnimationInfo.getColorsByIndex and the drawing screen key them).
     */
    public static String frameCommand(int number, int step, SparseIntArray colors) {
        byte[] args = new byte[15];
        args[0] = (byte) number;
        args[1] = 4;
        args[2] = (byte) step;
        for (int i = 0; i < 12; i++) {
            args[3 + i] = (byte) (colors == null ? 0 : colors.get(i));
        }
        return hex(frame(OP_SENSOR, 0x31, args));
    }

    public static String animationFrameCommand(int position, int step, SparseIntArray colors) {
        return frameCommand(position, step, colors);
    }

    public static String drawAnimation(int position, int step, SparseIntArray colors) {
        return frameCommand(position, step, colors);
    }

    public static String animationCommitCommand(int position) {
        return hex(frame(OP_SENSOR, 0x32, (byte) position));
    }

    public static String animationLibraryCommand() {
        return hex(frame(OP_SENSOR, 0x33));
    }

    public static String readUsersCommand() {
        return light(0x01);
    }

    public static String userAddCommand(String mac) {
        return light(0x02, reversedMac(mac));
    }

    public static String deleteUserCommand(String mac) {
        return light(0x03, reversedMac(mac));
    }

    public static String lightSwitchCommand() {
        return light(0x04);
    }

    public static String switchOnCommand() {
        return light(0x05, (byte) 1);
    }

    public static String switchOffCommand() {
        return light(0x05, (byte) 0);
    }

    // ------------------------------------------------------------------ answers

    public static int dataType(byte[] data) {
        if (data == null) return 0;
        if (data.length == 16) return DataType.BONG_DATA;
        if (data.length == 3 && ((data[0] == 'e' && data[1] == 'n' && data[2] == 'd')
                || (data[0] == 'k' && data[1] == 'e' && data[2] == 'y'))) return DataType.BONG_DATA;
        if (data.length >= 14 && (data[0] & 0xff) == OP_SENSOR) return DataType.SENSOR;
        return 0;
    }

    /**
     * The info answer (to infoCommand / requestVersion); null when data is not one.
     */
    public static Bong parseBong(byte[] data) {
        if (data == null || data.length < 14 || (data[0] & 0xff) != OP_INFO) {
            return null;
        }
        Bong bong = new Bong(data[1] & 0xff);
        bong.setVersion((data[2] & 0xff) + "." + (data[3] & 0xff) + "." + (data[4] & 0xff));
        bong.setColor(data[5] & 0xff);
        bong.setYear(2000 + (data[6] & 0xff));
        bong.setMonth(data[7] & 0xff);
        bong.setDay(data[8] & 0xff);
        int pid = ((data[9] & 0xff) << 16) | ((data[10] & 0xff) << 8) | (data[11] & 0xff);
        if (pid != 0) {
            bong.setFormatPid(pid);
        }
        bong.setPcbVersion((data[12] & 0xff) + "." + (data[13] & 0xff));
        return bong;
    }

    public static SensorInfo parseSensorInfo(byte[] data) {
        if (dataType(data) != DataType.SENSOR) {
            return null;
        }
        SensorInfo info = new SensorInfo();
        info.xOrigin = data[1] & 0xff;
        info.yOrigin = data[2] & 0xff;
        info.zOrigin = data[3] & 0xff;
        info.battey_value = data[4] & 0xff;
        info.bong_in_adj_data = data[5];
        info.bong_out_adj_data = data[6];
        info.acc_data_buffer7 = (short) (((data[7] & 0xff) << 8) | (data[8] & 0xff));
        info.acc_data_buffer9 = (short) (((data[9] & 0xff) << 8) | (data[10] & 0xff));
        info.acc_data_buffer11 = (short) (((data[11] & 0xff) << 8) | (data[12] & 0xff));
        info.battey_adc = data[13] & 0xff;
        return info;
    }

    /**
     * One 16-byte data packet gives one minute record; records at times BongDataUtils rejects give
     * an empty list, anything that is not a data packet gives null.
     */
    public static ArrayList<BongData> parseBongData(byte[] data) {
        if (data == null || data.length != 16) {
            return null;
        }
        ArrayList<BongData> list = new ArrayList<BongData>();
        int year = 2000 + (data[0] & 0xff);
        int month = data[1] & 0xff;
        int day = data[2] & 0xff;
        int hour = data[3] & 0xff;
        int minute = data[4] & 0xff;
        if (month < 1 || month > 12 || day < 1 || day > 31 || hour > 23 || minute > 59
                || !BongDataUtils.isTimeValid(year, month, day, hour, minute)) {
            return list;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, 0);
        BongData record = new BongData();
        record.setDataTime(c.getTimeInMillis());
        record.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(c.getTimeInMillis())));
        record.setStep(((data[5] & 0xff) << 8) | (data[6] & 0xff));
        record.setMove(data[7] & 0xff);
        record.setWalk(data[8] & 0xff);
        record.setRun(data[9] & 0xff);
        record.setSwim(data[10] & 0xff);
        record.setQuiet(data[11] & 0xff);
        record.setAlert(data[12] & 0xff);
        record.setAmp(((data[13] & 0xff) << 8) | (data[14] & 0xff));
        record.setBongFlag(data[15] & 0x01);
        record.setChargeFlag((data[15] >> 1) & 0x01);
        list.add(record);
        return list;
    }
}
