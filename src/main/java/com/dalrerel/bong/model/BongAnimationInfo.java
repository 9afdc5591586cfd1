/*
 * Stores a numbered animation as text in content: groups of color values separated by "_", values
 * in a group separated by ",". getColorsByIndex parses one group into a SparseIntArray laid over a
 * base of keys 1 to 12 set to 0. getShowColors and getFirstColors pick the group at index or at 0,
 * and getAnimationCommand turns the first group into a hex command string. getDefaultContent and
 * getDefaultAnimationVibrateInfo supply built-in patterns for numbers 1 to 3 and all zeros for any
 * other number.
 */
package com.dalrerel.bong.model;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.litesuits.c.a.a.g;
import com.litesuits.c.a.a.k;
import com.litesuits.c.a.a.l;
import com.litesuits.c.a.a.m;

@m(a = "bong_animation_vibrate_info")
public class BongAnimationInfo extends BaseModel {

    @k(a = l.BY_MYSELF )
    public int number;

    // 颜色组用“_”分隔，组内颜色用“,”分隔
    public String content;
    public long id;
    /** 显示的颜色组序号 */
    @g
    @com.litesuits.http.g.b.e
    public int index = 0;
    @com.litesuits.http.g.b.e
    public int status;

    /**
     * content starts empty, so every color lookup returns the zero base, and status stays 0.
     */
    public BongAnimationInfo(int number) {
        this.number = number;
        this.content ="";
    }

    /**
     * Unlike the one-argument constructor, sets status to -1; getDefaultAnimationVibrateInfo
     * raises it to 1 for the built-in numbers.
     */
    public BongAnimationInfo(int number, String content) {
        this.number = number;
        this.content = content;
        this.status = -1;
    }

    public SparseIntArray getShowColors() {
        return getColorsByIndex(index);
    }

    public SparseIntArray getFirstColors() {
        return getColorsByIndex(0);
    }

    /**
     * Starts from the zero base; empty content, or an i_ at or past the number of groups, returns
     * the base unchanged. Entries that are not all digits, such as "-1", are skipped without using
     * up a position, and a failed parse keeps the values put so far.
     */
    public SparseIntArray getColorsByIndex(int i_) {
        SparseIntArray map = getDefaultColors();
        if (!TextUtils.isEmpty(content)) {
            try {
                String[] split = content.split("_");
                if (split.length > i_) {
                    String[] colors = split[i_].split(",");
                    int index = 0;
                    for (String s : colors) {
                        if (TextUtils.isDigitsOnly(s)) {
                            map.put(index++, Integer.valueOf(s));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return map;
    }

    public SparseIntArray getDefaultColors() {
        SparseIntArray map = new SparseIntArray();
        for (int i = 1; i <= 12; i++) {
            map.put(i, 0);
        }
        return map;
    }

    public String getAnimationCommand(long timeLimitAtLeast4second) {
        StringBuilder sb = new StringBuilder();
        // A fixed header comes first. Then each of keys 1 to 12 of getFirstColors is masked to one
        // byte and written as two lower-case hex digits, so 6 gives "06" and 12 gives "0c", which
        // makes 24 hex characters after the header.
        sb.append("26")
                .append("00000031")
                .append("0004")
                .append("01");
        SparseIntArray firstColors = getFirstColors();
        for (int i = 1; i <= 12; i++) {
            String str = Integer.toHexString(firstColors.get(i) & 0xff);
            if(str.length()==1){
                sb.append('0');
            }
            sb.append(str);
        }
        String command = sb.toString();
        return command;
    }

    public static String getDefaultContent(int number) {
        String content;
        // Numbers 1 to 3 have four built-in groups of twelve values each; any other number gets
        // four all-zero groups.
        switch (number) {
            case 1:
                // 内容  1,6,6,3,3,5,5,2,2,4,4,1_4,1,1,6,6,3,3,5,5,2,2,4,_2,4,4,1,1,6,6,3,3,5,5,2,_5,2,2,4,4,1,1,6,6,3,3,5
                content = "1,6,6,3,3,5,5,2,2,4,4,1" +
                        "_4,1,1,6,6,3,3,5,5,2,2,4," +
                        "_2,4,4,1,1,6,6,3,3,5,5,2," +
                        "_5,2,2,4,4,1,1,6,6,3,3,5";
                ;
                break;
            case 2:
                content = "0,2,0,0,2,2,2,2,2,0,0,2" +
                        "_0,0,0,0,2,2,2,2,2,0,0,0," +
                        "_0,2,0,0,2,2,2,2,2,0,0,2," +
                        "_0,0,0,0,2,2,2,2,2,0,0,0";
                ;
                break;
            case 3:
                content = "2,4,6,5,1,2,5,1,5,4,2,6" +
                        "_2,2,4,2,2,2,2,2,4,2,2,2," +
                        "_2,2,2,4,2,2,2,4,2,2,2,2," +
                        "_2,2,4,2,2,2,2,2,4,2,2,2";
                ;
                break;
            default:
                content = "0,0,0,0,0,0,0,0,0,0,0,0" +
                        "_0,0,0,0,0,0,0,0,0,0,0,0" +
                        "_0,0,0,0,0,0,0,0,0,0,0,0" +
                        "_0,0,0,0,0,0,0,0,0,0,0,0";
                ;
                break;

        }
        return content;
    }

    public static BongAnimationInfo getDefaultAnimationVibrateInfo(int number) {
        BongAnimationInfo animationVibrateInfo = new BongAnimationInfo(number, getDefaultContent(number));
        // Cases 1 to 3 fall through into one another and each sets status 1; any other number
        // keeps the -1 set by the constructor.
        switch (number){
            case 1:
                animationVibrateInfo.status=1;
            case 2:
                animationVibrateInfo.status=1;
            case 3:
                animationVibrateInfo.status=1;
        }
        return animationVibrateInfo;
    }
}
