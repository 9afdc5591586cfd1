// Stand-in for ActionBar-PullToRefresh (uk.co.senab.actionbarpulltorefresh, obfuscated, not served as a
// jar): the options of a pull-to-refresh setup, filled in through the builder from f.a().
package uk.co.senab.actionbarpulltorefresh.library;

import android.view.View;

public final class f {

    /** Layout of the refresh header; 0 builds the header in code. */
    public int b;
    /** The view whose top edge the header lines up with; null for the top of the layout. */
    public View d;
    /** How far to pull to start a refresh, as a fraction of the layout's height. */
    public float e = 0.5f;
    /** True starts the refresh when the finger is lifted past the distance; false as soon as it is reached. */
    public boolean h = true;

    public static a_2 a() {
        return new a_2();
    }

    /** Builder: callers set the fields of the options `a` directly. */
    public static final class a_2 {
        public final f a = new f();
    }
}
