// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a jar):
// a bar data set.
package com.b.a.a.b;

import java.util.List;

public class b_2 extends ChartDataSet<c_2> {

    /** Part of each x slot left empty between bars, 0 to 1. */
    public float a = 0.15f;

    public b_2(List<c_2> entries, String label) {
        super(entries, label);
    }
}
