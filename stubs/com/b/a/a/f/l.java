// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a jar):
// how a chart draws its x labels.
package com.b.a.a.f;

public final class l {

    /** Where the labels go. */
    public a_2 k = a_2.TOP;
    /** True centres every label on its x position; false keeps the first and last label inside the chart. */
    public boolean h;
    /** How many labels are skipped between two drawn labels. */
    public int f;

    public enum a_2 {
        TOP, BOTTOM
    }
}
