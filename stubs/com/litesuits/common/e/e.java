// Stand-in for the older LiteSuits hex helper (obfuscated, not served as a jar):
// bytes to a lower-case hex string.
package com.litesuits.common.e;

public class e {
    public static String b(byte[] data) {
        return com.litesuits.common.d.f.b(data);
    }
}
