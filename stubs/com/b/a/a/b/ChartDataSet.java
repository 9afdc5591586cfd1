// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a jar):
// the common part of a line or bar data set: its entries, legend label and colours.
package com.b.a.a.b;

import java.util.List;

public abstract class ChartDataSet<E extends l> {

    public final List<E> entries;
    public final String label;
    public int color = 0xff8ceaff;
    public int highlightColor = 0xffbbbbbb;

    ChartDataSet(List<E> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** Sets the colour of the line or bars. */
    public void d(int color) {
        this.color = color;
    }

    /** Sets the colour of a highlighted entry. */
    public void a(int color) {
        highlightColor = color;
    }
}
