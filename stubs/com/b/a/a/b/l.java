// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a jar):
// one value of a data set, plotted at an x index.
package com.b.a.a.b;

public class l {

    public final float value;
    public final int xIndex;

    public l(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}
