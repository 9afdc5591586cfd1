// Stand-in for the older LiteSuits MD5 helper (obfuscated, not served as a jar): the MD5
// digest of what is left of a stream, which is closed afterwards.
package com.litesuits.common.e;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class f {
    public static byte[] a(InputStream in) throws IOException, NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md5.update(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return md5.digest();
    }
}
