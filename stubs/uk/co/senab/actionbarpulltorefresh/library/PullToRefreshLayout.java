// Stand-in for ActionBar-PullToRefresh (uk.co.senab.actionbarpulltorefresh, obfuscated, not served as a
// jar): a FrameLayout that wraps pullable content. After a_2.a_3.a(layout) sets it up (field `a`),
// pulling the content down past a distance starts a refresh, shown by the header over the content.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {

    /** The pull-to-refresh state; null until the layout is set up. */
    public PullToRefreshAttacher a;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Throws unless the layout has been set up. */
    public void a() {
        if (a == null) {
            throw new IllegalStateException("PullToRefreshLayout is not set up");
        }
    }

    /** Shows or ends a refresh without telling the listener that it started. */
    public void setRefreshing(boolean refreshing) {
        a();
        a.setRefreshing(refreshing);
    }

    public b_2 getHeaderTransformer() {
        a();
        return a.transformer;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (a != null && a.onTouch(event)) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (a == null) {
            return super.onTouchEvent(event);
        }
        // A DOWN that no child took is kept when a pull may follow from it.
        boolean owned = a.onTouch(event);
        return owned || (event.getActionMasked() == MotionEvent.ACTION_DOWN && a.candidate) || super.onTouchEvent(event);
    }
}
