// Stand-in for ActionBar-PullToRefresh (uk.co.senab.actionbarpulltorefresh, obfuscated, not served as a
// jar): the entry point; its setup wizard a_3 attaches pull-to-refresh to a PullToRefreshLayout.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {

    private a_2() {
    }

    /** Setup wizard: set the options and the listener, then call a(layout). */
    public static final class a_3 {
        /** Options; null uses the defaults. */
        public f a;
        /** Ids of the layout's descendants that can be pulled; with c null, all children of the layout. */
        public int[] b;
        /** Views that can be pulled, in addition to those named by b. */
        public View[] c;
        /** Told about pulls and refreshes; may be null. */
        public uk.co.senab.actionbarpulltorefresh.library.a.b_2 d;

        private final Activity activity;

        /** The byte argument is unused (a leftover of a private constructor's accessor). */
        public a_3(Activity activity, byte unused) {
            this.activity = activity;
        }

        public void a(PullToRefreshLayout layout) {
            List<View> views = new ArrayList<View>();
            if (c != null) {
                for (View view : c) {
                    views.add(view);
                }
            }
            if (b != null) {
                for (int id : b) {
                    View view = layout.findViewById(id);
                    if (view != null) {
                        views.add(view);
                    }
                }
            }
            if (views.isEmpty()) {
                for (int i = 0; i < layout.getChildCount(); i++) {
                    views.add(layout.getChildAt(i));
                }
            }
            layout.a = new PullToRefreshAttacher(activity, layout, a != null ? a : new f(), views, d);
        }
    }
}
