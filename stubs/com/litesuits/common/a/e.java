// Stand-in for the older LiteSuits empty-check helper (obfuscated, not served as a jar):
// null or empty collections and strings.
package com.litesuits.common.a;

import java.util.Collection;

public class e {
    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean a(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
