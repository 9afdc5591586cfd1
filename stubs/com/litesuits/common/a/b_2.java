// Stand-in for the LiteSuits android-common empty-check helper (obfuscated, not served as a
// jar): null or empty collections and strings.
package com.litesuits.common.a;

import java.util.Collection;

public class b_2 {
    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean a(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
