// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a jar):
// the x labels and data sets one chart shows.
package com.b.a.a.b;

import java.util.List;

public abstract class ChartData<T extends ChartDataSet<?>> {

    public final List<String> xVals;
    public final List<T> sets;

    ChartData(List<String> xVals, List<T> sets) {
        this.xVals = xVals;
        this.sets = sets;
    }
}
