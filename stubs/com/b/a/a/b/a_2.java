// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a jar):
// the data of a bar chart.
package com.b.a.a.b;

import java.util.List;

public class a_2 extends ChartData<b_2> {

    public a_2(List<String> xVals, List<b_2> sets) {
        super(xVals, sets);
    }
}
