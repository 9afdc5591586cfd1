/*
 * Recovers a BongHex from the SDK's encoded string, and packs a timestamp into ten lowercase hex
 * characters.
 */
package com.dalrerel.sdk.helper;

import com.dalrerel.sdk.support.Base64Codec;
import com.dalrerel.sdk.model.BongHex;
import com.dalrerel.sdk.sdk.BongSdk;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * 数据解密
 *
 */
public final class BongHexCodec {
    public static BongHex fetchHex() {
        BongHex h = null;
        try {
            // Two passes through f.a, each result reread as UTF-8 text, then Base64 decoding yield
            // the text that b_2 turns into a BongHex. h stays null if the charset is unsupported.
            byte[] bt = com.litesuits.common.d.f.a(BongSdk.getEncodedHex().toCharArray());
            bt = com.litesuits.common.d.f.a(new String(bt, "utf-8").toCharArray());
            bt = Base64Codec.decode(new String(bt, "utf-8").toCharArray());
            String text = new String(bt, "utf-8");
            h = com.litesuits.http.data.b_2.a().a(text,
                    BongHex.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return h;
    }

    public static String encodeTimestamp(long tS) {
        if (tS < 946684800000L) {
            // 早于 2000-01-01 的时间不支持
            throw new IllegalArgumentException("The time must be after ad 2000");
        }
        int p, y, m, d, h, i;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(tS);
        // Uses the default time zone. The year modulo 100, the 1-based month, the day, the hour
        // and the minute each become two hex digits, padded with 0 when the value is 15 or less:
        // 2015-03-09 14:05 gives "0f03090e05".
        y = calendar.get(Calendar.YEAR) % 100;
        m = calendar.get(Calendar.MONTH) + 1;
        d = calendar.get(Calendar.DAY_OF_MONTH);
        h = calendar.get(Calendar.HOUR_OF_DAY);
        i = calendar.get(Calendar.MINUTE);
        StringBuffer value = new StringBuffer();
        p = y > 15 ? 0 : 1;
        value.append(p == 1 ? "0" : "").append(Integer.toHexString(y));
        p = m > 15 ? 0 : 1;
        value.append(p == 1 ? "0" : "").append(Integer.toHexString(m));
        p = d > 15 ? 0 : 1;
        value.append(p == 1 ? "0" : "").append(Integer.toHexString(d));
        p = h > 15 ? 0 : 1;
        value.append(p == 1 ? "0" : "").append(Integer.toHexString(h));
        p = i > 15 ? 0 : 1;
        value.append(p == 1 ? "0" : "").append(Integer.toHexString(i));
        return value.toString();
    }
}
