package com.dalrerel.sdk.model;

/**
 * store bong's animation vibrate color info.
 * 1. the index of the color.
 * 2. the number of the color.
 */

public class BongColorInfo extends BaseModel2 {

    public int color;
    public int index;

    /**
     * Parameter order is color, then index. Both are ints, so swapped arguments still compile.
     */
    public BongColorInfo(int color, int index) {
        this.color = color;
        this.index = index;
    }
}
