/*
 * Keeps one random key in the SDK preferences, creating it on the first read and reusing the
 * stored value afterwards.
 */
package com.dalrerel.sdk.api;

import android.text.TextUtils;

import com.dalrerel.sdk.sdk.BongSdk;

import java.security.SecureRandom;

/**
 * Returns the stored 16-character key, generating and saving a random one if none is stored.
 */
public final class KeyManager {
    /**
     * Overwritten with the stored value on every getKey call, so it only holds the key after a
     * call.
     */
    public static String key;

    public static String getKey() {
        key = BongSdk.getInstance().preferences.getString("key_sea", "");
        if(TextUtils.isEmpty(key)){
            final String s = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
            StringBuilder sb = new StringBuilder(16);
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 16; i++) {
                // 62 is the alphabet's length (10 digits plus 26 lower and 26 upper letters), so
                // any character can be picked.
                sb.append(s.charAt(random.nextInt(62)));
            }
            key = sb.toString();
            BongSdk.getInstance().preferences.putString("key_sea",key);
        }

        return key;
    }
}
