package com.dalrerel.sdk.helper;

import android.icu.text.Transliterator;

/**
 * Pinyin of names, used to sort contacts and friends and to derive Hi nicknames.
 */
public final class PinyinHelper {

    private static Transliterator transliterator;

    private PinyinHelper() {
    }

    /**
     * The name in lower-case pinyin without tones or spaces: each Chinese character becomes its
     * pinyin, other characters are kept (lower-cased). For example "张三" gives "zhangsan" and
     * "Tom 2" gives "tom2". null gives "".
     */
    public static String getSortKey(String name) {
        if (name == null) {
            return "";
        }
        String latin;
        synchronized (PinyinHelper.class) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            }
            latin = transliterator.transliterate(name);
        }
        return latin.replaceAll("\\s+", "");
    }
}
