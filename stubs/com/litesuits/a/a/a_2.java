// Stand-in for the older LiteSuits hex helper (obfuscated, not served as a jar):
// bytes to a lower-case hex string.
package com.litesuits.a.a;

public class a_2 {
    public static String a(byte[] data) {
        return com.litesuits.common.d.f.b(data);
    }
}
