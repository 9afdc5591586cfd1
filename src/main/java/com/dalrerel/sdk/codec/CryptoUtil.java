package com.dalrerel.sdk.codec;

import com.litesuits.common.d.f;

import org.b.a.e_2;
import org.b.a.h;

/**
 * data crypto codec
 *
 */
public final class CryptoUtil {

    public static int keySize = 100;
    /**
     * Built once when the class loads, with keySize 100, so changing keySize later does not
     * rebuild the cipher that encrypt and decrypt share.
     */
    public static h cipher = new org.b.a.b_2(keySize);


    public static String encrypt(String data, String ak) throws e_2 {
        return f.b(cipher.b(data.getBytes(), ak.toCharArray()));
    }

    public static String decrypt(String data, String ak) throws e_2 {
        return new String(cipher.a(f.a(data.toCharArray()), ak.toCharArray()));

    }

}
