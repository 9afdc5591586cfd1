package com.dalrerel.ble.util;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Utilities for formatting binary data.
 */
public final class HexDump {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public static String formatValue(BluetoothGattCharacteristic ch) {
        return formatBytes(ch.getValue());
    }

    /**
     * Formats an array of bytes in human-readable form.
     *
     * @param bytes The value to be converted
     * @return A human-readable string, empty for null or empty input
     */
    public static String formatBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        // Two hex digits per byte plus a '-' between bytes: {0x0A, 0xFF} gives "0A-FF", 5 chars,
        // with no slot after the last byte.
        char[] hexChars = new char[bytes.length * 3 - 1];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            // Mask to 0..255 so negative bytes index HEX_CHARS correctly.
            v = bytes[j] & 0xFF;
            hexChars[j * 3] = HEX_CHARS[v >>> 4];
            hexChars[j * 3 + 1] = HEX_CHARS[v & 0x0F];
            if (j != bytes.length - 1) {
                hexChars[j * 3 + 2] = '-';
            }
        }

        return "(0x) " + new String(hexChars);
    }

}
