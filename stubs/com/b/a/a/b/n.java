// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a jar):
// a line data set: line, circles at the values, optionally a filled area under a smooth line.
package com.b.a.a.b;

import java.util.List;

public class n extends ChartDataSet<l> {

    /** Fill colour under the line. */
    public int n = 0xff8ceaff;
    /** Fill alpha, 0 to 255. */
    public int o = 85;
    /** True fills the area under the line. */
    public boolean m;
    /** True draws a smooth (cubic) line instead of straight segments. */
    public boolean q;
    public int circleColor = 0xff8ceaff;
    /** Line width and circle radius, in dp. */
    public float lineWidth = 1f;
    public float circleRadius = 3f;

    public n(List<l> entries, String label) {
        super(entries, label);
    }

    /** Sets the colour of the circles. */
    public void f(int color) {
        circleColor = color;
    }

    /** Draws the line thick (2 dp). */
    public void j() {
        lineWidth = 2f;
    }

    /** Draws large circles (4 dp radius). */
    public void i() {
        circleRadius = 4f;
    }
}
