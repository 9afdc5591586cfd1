// Stand-in for the LiteSuits android-common file-size helper (obfuscated, not served as a
// jar): a byte count as text such as "512B", "3.4KB", "12.5MB" or "1.2GB".
package com.litesuits.common.d;

import java.util.Locale;

public class d_2 {
    public static String a(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
