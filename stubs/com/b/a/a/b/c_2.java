// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a jar):
// one bar of a bar data set.
package com.b.a.a.b;

public class c_2 extends l {

    public c_2(float value, int xIndex) {
        super(value, xIndex);
    }
}
