// Stand-in for the LiteSuits android-common MD5 helper (obfuscated, not served as a jar):
// the MD5 digest of bytes.
package com.litesuits.common.d;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class g {
    public static byte[] a(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
