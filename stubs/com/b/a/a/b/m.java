// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a jar):
// the data of a line chart.
package com.b.a.a.b;

import java.util.List;

public class m extends ChartData<n> {

    public m(List<String> xVals, List<n> sets) {
        super(xVals, sets);
    }
}
