/*
 * Stores a numbered animation as text and turns it into color slots and a hex command. In content,
 * groups are separated by "_" and each group is a comma-separated list of numbers.
 * getColorsByIndex parses one group over twelve zero slots. getShowColors picks the group named by
 * the index field, getFirstColors picks group 0, and getAnimationCommand hex-encodes group 0.
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.litesuits.b.a.a.f;
import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;
import com.litesuits.http.g.b.d_2;

/**
 * store bong's animation and vibrate color info.
 * 1. the number of animation and vibrate.
 * 2. the id of the animation or vibrate.
 * 3. the content of the animation or vibrate
 */

@j(a = "bong_animation_vibrate_info")
public class BongAnimationInfo extends BaseModel {

    public long id;
    /**
     * animation's number.
     */
    @i(a = i.a_2.BY_MYSELF)
    public int number;
    /**
     * animation's color info.
     */
    public String content;

    @d_2
    public int status;

    /**
     * animation's color show index.
     */
    @d_2
    @f
    public int index = 0;

    /**
     * This form sets status to -1, while the one-argument form leaves content empty and status at
     * 0.
     */
    public BongAnimationInfo(int number, String content) {
        this.number = number;
        this.content = content;
        this.status = -1;
    }

    public BongAnimationInfo(int number) {
        this.number = number;
        this.content = "";
    }

    public SparseIntArray getShowColors() {
        return getColorsByIndex(index);
    }

    public SparseIntArray getFirstColors() {
        return getColorsByIndex(0);
    }

    /**
     * Starts from keys 1 to 12 at 0, takes the index-th group and writes its numbers to keys 0, 1,
     * 2 in order, so "1,6,6" puts 1, 6, 6 at keys 0 to 2. Entries that are not all digits are
     * skipped without taking a key. An index past the last group keeps the defaults, and a parse
     * failure keeps any values written before it.
     */
    public SparseIntArray getColorsByIndex(int index) {
        SparseIntArray colors = getDefaultColors();
        if (!TextUtils.isEmpty(content)) {
            try {
                String[] colorArr = content.split("_");
                if (colorArr.length > index) {
                    String indexStr = colorArr[index];
                    String[] color = indexStr.split(",");
                    int inc = 0;
                    for (String value : color) {
                        if (TextUtils.isDigitsOnly(value)) {
                            colors.put(inc++, Integer.valueOf(value));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return colors;
    }

    public SparseIntArray getDefaultColors() {
        SparseIntArray colors = new SparseIntArray();
        for (int i = 1; i <= 12; i++) {
            colors.put(i, 0);
        }
        return colors;
    }

    /**
     * Appends keys 1 to 12 of group 0 after the fixed prefix, each as two lowercase hex digits of
     * its low byte, so 6 gives "06" and 300 gives "2c"; the result is always 40 characters.
     */
    public String getAnimationCommand(long startTime) {
        StringBuilder build = new StringBuilder("2600000031000401");
        SparseIntArray colorArr = getFirstColors();
        for (int i = 1; i <= 12; i++) {
            String s = Integer.toHexString(colorArr.get(i) & 0xFF);
            if (s.length() == 1) {
                build.append('0');
            }
            build.append(s);
        }
        return build.toString();
    }

    /**
     * Numbers 1 to 3 get preset strings of four groups each; any other number gets four groups of
     * twelve zeros.
     */
    public static String getDefaultContent(int number) {
        String config = "0,0,0,0,0,0,0,0,0,0,0,0_0,0,0,0,0,0,0,0,0,0,0,0_0,0,0,0,0,0,0,0,0,0,0,0_0,0,0,0,0,0,0,0,0,0,0,0";
        switch (number) {
            case 1:
                config = "1,6,6,3,3,5,5,2,2,4,4,1_4,1,1,6,6,3,3,5,5,2,2,4,_2,4,4,1,1,6,6,3,3,5,5,2,_5,2,2,4,4,1,1,6,6,3,3,5";
                break;
            case 2:
                config = "0,2,0,0,2,2,2,2,2,0,0,2_0,0,0,0,2,2,2,2,2,0,0,0,_0,2,0,0,2,2,2,2,2,0,0,2,_0,0,0,0,2,2,2,2,2,0,0,0";
                break;
            case 3:
                config = "2,4,6,5,1,2,5,1,5,4,2,6_2,2,4,2,2,2,2,2,4,2,2,2,_2,2,2,4,2,2,2,4,2,2,2,2,_2,2,4,2,2,2,2,2,4,2,2,2";
                break;
            default:
                break;
        }
        return config;
    }

    /**
     * The cases fall through, so numbers 1, 2 and 3 all end with status 1, while any other number
     * keeps the -1 set by the constructor.
     */
    public static BongAnimationInfo getDefaultAnimationVibrateInfo(int number) {
        BongAnimationInfo info = new BongAnimationInfo(number, getDefaultContent(number));
        switch (number) {
            case 3:
                info.status = 1;
            case 2:
                info.status = 1;
            case 1:
                info.status = 1;
                break;
            default:
                break;
        }
        return info;
    }

}
