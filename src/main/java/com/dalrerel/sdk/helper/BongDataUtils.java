/*
 * Converts between hex, bit strings and bytes, checks device times against the SDK's corrected
 * clock and bind time, and fills gaps in synced records. syncData hands records to a SyncTask,
 * which saves them, sorts them by time and then calls fillLostData. fillLostData relies on that
 * ascending order.
 */
package com.dalrerel.sdk.helper;

import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.sdk.BongSdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class BongDataUtils {
    static final String TAG = BongDataUtils.class.getSimpleName();
    static BongSdk sdk = BongSdk.getInstance();

    /**
     * Each pair of characters becomes one byte, high digit first. Uppercasing lets lowercase
     * digits match the table, and an odd trailing character is dropped, so "1a3" gives the single
     * byte 0x1A.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        hex = hex.toUpperCase();
        int len = (hex.length() / 2);
        char[] chars = hex.toCharArray();
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            int p = i * 2;
            bytes[i] = (byte) (("0123456789ABCDEF".indexOf(chars[p]) << 4) | ("0123456789ABCDEF".indexOf(chars[p + 1])));
        }
        return bytes;
    }

    /**
     * Goes through a bit string of eight characters per byte and returns lowercase hex. An empty
     * array yields an empty bit string, which binaryToHex rejects, so the result is null.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        appendBinary(bytes, sb);
        return binaryToHex(sb.toString());
    }

    public static String binaryToHex(String binary) {
        if (binary == null || binary.equals("") || binary.length() % 8 != 0) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        int item;
        // Every four bits become one hex digit weighted 8, 4, 2, 1, so "00011010" gives "1a".
        for (int i = 0; i < binary.length(); i += 4) {
            item = 0;
            for (int j = 0; j < 4; j++) {
                item += Integer.parseInt(binary.substring(i + j, i + j + 1)) << ((4 - j - 1));
            }
            buffer.append(Integer.toHexString(item));
        }
        return buffer.toString();
    }

    /**
     * 二进制编码成字符串
     *
     * @param bytes 要编码的字节
     * @param sb    保存二进制编码字符串
     */
    public static void appendBinary(byte[] bytes, StringBuilder sb) {
        byte bit;
        for (int i = 0; i < (bytes.length * 8); i++) {
            // Shifting left by i % 8 and masking with 0x80 reads the bits of each byte from most
            // to least significant.
            bit = (byte) (bytes[i / 8] << (i % 8) & 0x80);
            sb.append((bit == 0) ? '0' : '1');
        }
    }

    /**
     * 时间需晚于2000年、在当前时间前8天之内、不早于绑定时间且不晚于当前时间
     */
    public static boolean isTimeValid(int year, int month, int day, int hour, int minute) {
        boolean valid = true;
        Calendar time = Calendar.getInstance();
        time.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);
        time.set(Calendar.DATE, day);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        long value = time.getTimeInMillis();
        long currentTime = sdk.getCorrectedTime();
        long bindTime = sdk.bindTime;

        // Times in years up to 2000, times at or before eight days ago on the corrected clock, and
        // times before the bind time fail here and are logged. A time after the current corrected
        // time also fails below but is not logged.
        if (year <= 2000 || value <= (currentTime - (86400L * 8 * 1000)) || value < bindTime)
            valid = false;
        if (!valid && com.litesuits.android.b.a_2.a) {
            com.litesuits.android.b.a_2
                    .d(TAG, "Bong的数组，时间过滤: " + year + "年" + month + "月" + day
                            + "日" + hour + "时" + minute + "分");
        }
        if (value > currentTime) {
            valid = false;
        }
        return valid;
    }

    /**
     * SyncTask runs the callback in its a(Object, Exception) override, before printing any
     * exception.
     */
    public static void syncData(List<BongData> dataList, Runnable addToActivityListTask) {
        new SyncTask(dataList, addToActivityListTask).c(new Object[0]);
    }

    public static List<BongData> fillLostData(List<BongData> dataList)
            throws ParseException {
        int fill = 1; // 0: 填充用户不存在的空白数据。1:缺失的数据用上一条数据填充
        int lostCounts = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ArrayList<BongData> dataList2 = new ArrayList<>();

        // 首先处理第一条数据，之后在相邻的有效数据之间填充缺失数据
        BongData lastBongData = dataList.get(0);
        long last = lastBongData.getDataTime();
        if (last > (1000L * 60 * 60 * 24)) {
            // 时间大于一天，视为正常数据
            dataList2.add(lastBongData);
        } else {
            last = 0;
            lastBongData.setDataTime(0);
        }
        // The loop revisits the first record, but its gap of 0 ms is skipped, so a valid first
        // record is not added twice. Later real records become the new base but are not added, so
        // the result holds the first valid record plus the fill records.
        for (BongData bong : dataList) {
            long data = bong.getDataTime();
            // 时间无效或间隔不足一分钟的数据跳过，不作为下一次比较的基准
            if (data < (1000L * 60 * 60 * 24)) {
                continue;
            }
            if (last < (1000L * 60 * 60 * 24)) {
                last = data;
                lastBongData = bong;
                dataList2.add(bong);
                continue;
            }
            if (data - last < 1000 * 60) {
                continue;
            }
            if (data - last > 1000 * 60 * 5) {
                fill = 0;
            } else {
                fill = 1;
            }

            // Counts whole minutes between the base and the record, and only gaps of 2 to 9
            // minutes are filled, with co - 1 records one minute apart. A base of 10:00 and a
            // record at 10:04 give co 4 and fills at 10:01, 10:02 and 10:03 copied from the base.
            // A 7-minute gap exceeds five minutes, so it gets six blank mock records.
            int co = (int) ((data - last) / (1000 * 60));
            if (co > 1 && co < 10) {
                co--;
                for (int i = 1; i <= co; i++) {
                    BongData lostData;
                    long lostTime = last + i * 60 * 1000L;
                    String tmpTime = format
                            .format(new Date(lostTime));
                    if (fill == 1) {
                        lostData = lastBongData.copy();
                        lostData.setDataTime(lostTime);
                        lostData.setTime(tmpTime);
                    } else {
                        // 间隔较长，用空白数据填充
                        lostData = BongData.getMockBongData(tmpTime, lostTime);
                    }
                    dataList2.add(lostData);
                    if (com.litesuits.android.b.a_2.a) {
                        // Counted only while the a_2.a flag is true, so the logged total is 0
                        // otherwise.
                        lostCounts++;
                        com.litesuits.android.b.a_2
                                .d(TAG, " bluetooth add lose data : "
                                        + tmpTime);
                    }
                }
            }
            last = data;
            lastBongData = bong;
        }

        if (com.litesuits.android.b.a_2.a) {
            com.litesuits.android.b.a_2
                    .e(TAG, " bluetooth add lose data total: "
                            + lostCounts);
        }
        return dataList2;
    }
}
