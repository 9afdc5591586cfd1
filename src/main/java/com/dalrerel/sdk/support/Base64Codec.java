/*
 * Decodes standard Base64 text into bytes. Two static tables are built in order when the class
 * loads: the 64-character alphabet, then a 128-entry reverse table mapping each alphabet character
 * to its 6-bit value and every other ASCII code to -1. decode drops trailing '=' and turns each
 * group of four characters into up to three bytes, throwing IllegalArgumentException on a bad
 * length or character.
 */
package com.dalrerel.sdk.support;

/**
 * Base64解码器
 */
public final class Base64Codec {
    private static final String lineSeparator = System.getProperty("line.separator");

    /**
     * Filled as A–Z, a–z, 0–9 and then the two symbol characters, so an entry's index is its 6-bit
     * value.
     */
    private static final char[] alphabet = new char['@'];
    static {
        char index = '\000';
        char letter;
        for (letter = 'A'; letter <= 'Z'; letter = (char) (letter + '\001')) {
            alphabet[index] = (char) letter;
            index = (char) (index + '\001');
        }
        for (letter = 'a'; letter <= 'z'; letter = (char) (letter + '\001')) {
            alphabet[index] = (char) letter;
            index = (char) (index + '\001');
        }
        for (letter = '0'; letter <= '9'; letter = (char) (letter + '\001')) {
            alphabet[index] = (char) letter;
            index = (char) (index + '\001');
        }
        alphabet[index] = 43;
        index = (char) (index + '\001');
        alphabet[index] = 47;
    }

    /**
     * Decode table, mapping Base64 characters to their 6 bit values.
     */
    private static final byte[] decodeTable = new byte[128];
    static {
        for (char i = '\000'; i < decodeTable.length; i = (char) (i + '\001'))
            decodeTable[i] = -1;
        // Must follow the alphabet block, since static initializers run in declaration order.
        for (char i = '\000'; i < alphabet.length; i = (char) (i + '\001'))
            decodeTable[alphabet[i]] = (byte) i;
    }

    /**
     * Decodes Base64 encoded character data into bytes.
     *
     * @param data character array containing characters from the Base64 alphabet.
     * @return the decoded bytes.
     */
    public static byte[] decode(final char[] data) {
        final int length = data.length;
        int offset = 0;
        // Empty input passes this check and returns an empty array.
        if (length % 4 != 0)
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");

        // Count '=' at end.
        int tail = length;
        // Every trailing '=' is dropped, not just two; an '=' anywhere else maps to -1 and is
        // rejected.
        while (tail > 0 && data[offset + tail - 1] == '=')
            tail--;

        // Create array to hold the result.
        final byte buffer[] = new byte[tail * 3 / 4];

        // Example: 8 characters ending in one '=' give tail 7 and a 7*3/4 = 5 byte buffer; the
        // first group yields 3 bytes, the last group's missing fourth character counts as 'A'
        // (value 0) and only 2 of its bytes fit.
        int dataIndex = offset;
        final int end = offset + tail;
        int index = 0;

        while (dataIndex < end) {
            char c0 = data[dataIndex++];
            char c1 = data[dataIndex++];
            char c2 = 'A';
            if (dataIndex < end)
                c2 = (char) data[dataIndex++];
            char c3 = 'A';
            if (dataIndex < end)
                c3 = (char) data[dataIndex++];

            // Checked first because decodeTable has only 128 entries.
            if (c0 > 127 || c1 > 127 || c2 > 127 || c3 > 127)
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            final byte b0 = decodeTable[c0];
            final byte b1 = decodeTable[c1];
            final byte b2 = decodeTable[c2];
            final byte b3 = decodeTable[c3];
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0)
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");

            // Four 6-bit values join into 24 bits and split into three bytes; b1 and b2 are never
            // negative here, so >>> acts as a plain shift.
            final int octet0 = (b0 << 2) | (b1 >>> 4);
            final int octet1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
            final int octet2 = ((b2 & 3) << 6) | b3;
            // The first buffer element is mandatory.
            buffer[index++] = (byte) octet0;
            // The other two are not....depends on original buffer length mod
            // 3.
            if (index < buffer.length)
                buffer[index++] = (byte) octet1;
            if (index < buffer.length)
                buffer[index++] = (byte) octet2;
        }
        return buffer;
    }
}
