// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a jar):
// how a chart draws its y labels.
package com.b.a.a.f;

public final class m {

    /** True draws the y labels at the left of the chart. */
    public boolean i = true;
    /** Decimal digits of the y labels. */
    public int g;
}
