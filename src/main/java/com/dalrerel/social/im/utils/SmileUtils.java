/*
 * SMILES maps each code constant to its drawable, and every lookup goes through it: containsKey
 * tests a whole code, drawableOf wraps a name in brackets before looking it up, and getSmiledText
 * finds candidate codes with CODE and spans those present in SMILES. names builds its names from
 * the map size, so it assumes the codes run ee_1 to ee_N without gaps.
 */
package com.dalrerel.social.im.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.dalrerel.bong.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat smileys. Each has a text code, a public static field named like its drawable (ee_1 to
 * ee_35), which is what a message carries; getSmiledText shows the codes in a text as their
 * images. The chat's smiley grid finds the code of a tapped smiley by that field name.
 */
public final class SmileUtils {
    /**
     * Each value is its field name in brackets; the smiley grid finds a code by field name, so
     * field names and values must stay in step.
     */
    public static final String ee_1 = "[ee_1]";
    public static final String ee_2 = "[ee_2]";
    public static final String ee_3 = "[ee_3]";
    public static final String ee_4 = "[ee_4]";
    public static final String ee_5 = "[ee_5]";
    public static final String ee_6 = "[ee_6]";
    public static final String ee_7 = "[ee_7]";
    public static final String ee_8 = "[ee_8]";
    public static final String ee_9 = "[ee_9]";
    public static final String ee_10 = "[ee_10]";
    public static final String ee_11 = "[ee_11]";
    public static final String ee_12 = "[ee_12]";
    public static final String ee_13 = "[ee_13]";
    public static final String ee_14 = "[ee_14]";
    public static final String ee_15 = "[ee_15]";
    public static final String ee_16 = "[ee_16]";
    public static final String ee_17 = "[ee_17]";
    public static final String ee_18 = "[ee_18]";
    public static final String ee_19 = "[ee_19]";
    public static final String ee_20 = "[ee_20]";
    public static final String ee_21 = "[ee_21]";
    public static final String ee_22 = "[ee_22]";
    public static final String ee_23 = "[ee_23]";
    public static final String ee_24 = "[ee_24]";
    public static final String ee_25 = "[ee_25]";
    public static final String ee_26 = "[ee_26]";
    public static final String ee_27 = "[ee_27]";
    public static final String ee_28 = "[ee_28]";
    public static final String ee_29 = "[ee_29]";
    public static final String ee_30 = "[ee_30]";
    public static final String ee_31 = "[ee_31]";
    public static final String ee_32 = "[ee_32]";
    public static final String ee_33 = "[ee_33]";
    public static final String ee_34 = "[ee_34]";
    public static final String ee_35 = "[ee_35]";

    /**
     * Insertion order follows the puts below; containsKey, drawableOf and getSmiledText all read
     * codes only through this map.
     */
    private static final Map<String, Integer> SMILES = new LinkedHashMap<String, Integer>();
    /**
     * Matches any "[ee_" plus digits plus "]", including codes with no entry such as "[ee_99]",
     * which getSmiledText then leaves as text.
     */
    private static final Pattern CODE = Pattern.compile("\\[ee_\\d+\\]");

    static {
        // A new smiley needs a constant, a put here and its drawable; names covers it only if it
        // continues the numbering.
        SMILES.put(ee_1, R.drawable.ee_1);
        SMILES.put(ee_2, R.drawable.ee_2);
        SMILES.put(ee_3, R.drawable.ee_3);
        SMILES.put(ee_4, R.drawable.ee_4);
        SMILES.put(ee_5, R.drawable.ee_5);
        SMILES.put(ee_6, R.drawable.ee_6);
        SMILES.put(ee_7, R.drawable.ee_7);
        SMILES.put(ee_8, R.drawable.ee_8);
        SMILES.put(ee_9, R.drawable.ee_9);
        SMILES.put(ee_10, R.drawable.ee_10);
        SMILES.put(ee_11, R.drawable.ee_11);
        SMILES.put(ee_12, R.drawable.ee_12);
        SMILES.put(ee_13, R.drawable.ee_13);
        SMILES.put(ee_14, R.drawable.ee_14);
        SMILES.put(ee_15, R.drawable.ee_15);
        SMILES.put(ee_16, R.drawable.ee_16);
        SMILES.put(ee_17, R.drawable.ee_17);
        SMILES.put(ee_18, R.drawable.ee_18);
        SMILES.put(ee_19, R.drawable.ee_19);
        SMILES.put(ee_20, R.drawable.ee_20);
        SMILES.put(ee_21, R.drawable.ee_21);
        SMILES.put(ee_22, R.drawable.ee_22);
        SMILES.put(ee_23, R.drawable.ee_23);
        SMILES.put(ee_24, R.drawable.ee_24);
        SMILES.put(ee_25, R.drawable.ee_25);
        SMILES.put(ee_26, R.drawable.ee_26);
        SMILES.put(ee_27, R.drawable.ee_27);
        SMILES.put(ee_28, R.drawable.ee_28);
        SMILES.put(ee_29, R.drawable.ee_29);
        SMILES.put(ee_30, R.drawable.ee_30);
        SMILES.put(ee_31, R.drawable.ee_31);
        SMILES.put(ee_32, R.drawable.ee_32);
        SMILES.put(ee_33, R.drawable.ee_33);
        SMILES.put(ee_34, R.drawable.ee_34);
        SMILES.put(ee_35, R.drawable.ee_35);
    }

    private SmileUtils() {
    }

    /** Whether text is one smiley code, e.g. "[ee_3]". */
    public static boolean containsKey(String text) {
        // Only an exact code matches; "[ee_3] hi" or "ee_3" returns false.
        return SMILES.containsKey(text);
    }

    /** The names of the smileys ("ee_1" …), in order, for the smiley grid. */
    public static String[] names() {
        String[] names = new String[SMILES.size()];
        for (int i = 0; i < names.length; i++) {
            // With 35 entries this yields "ee_1" to "ee_35".
            names[i] = "ee_" + (i + 1);
        }
        return names;
    }

    /** The drawable of a smiley name such as "ee_3", 0 for none. */
    public static int drawableOf(String name) {
        // E.g. "ee_3" looks up "[ee_3]" and returns R.drawable.ee_3; "delete_expression" or any
        // unknown name returns 0.
        Integer drawable = SMILES.get("[" + name + "]");
        return drawable == null ? 0 : drawable;
    }

    /** text with each smiley code replaced by its image. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // A new Spannable copy of text, so spans never touch the caller's object and positions
        // match the matcher's.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            Integer drawable = SMILES.get(matcher.group());
            if (drawable != null) {
                // E.g. "hi[ee_2]" gets an image span over indices 2 to 8; EXCLUSIVE_EXCLUSIVE
                // keeps text typed at either edge out of the span.
                spannable.setSpan(new ImageSpan(context, drawable), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Text without codes comes back as a plain spannable copy.
        return spannable;
    }
}
