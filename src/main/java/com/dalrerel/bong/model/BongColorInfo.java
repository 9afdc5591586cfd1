/*
 * Pairs a color value with an index, both set at construction.
 */
package com.dalrerel.bong.model;

public class BongColorInfo extends BaseColorInfo {

    public int color,index;

    public BongColorInfo(int color, int index) {
        this.color=color;
        this.index=index;
    }
}
