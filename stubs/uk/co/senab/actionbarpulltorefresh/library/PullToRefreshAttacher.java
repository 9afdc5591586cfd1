// Stand-in for ActionBar-PullToRefresh (uk.co.senab.actionbarpulltorefresh, obfuscated, not served as a
// jar): the pull-to-refresh state of one PullToRefreshLayout. A downward drag that starts on a
// pullable view scrolled to its top is taken over from the view, shown on the header, and starts a
// refresh once it is long enough.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

public final class PullToRefreshAttacher {

    /** True while a refresh runs. */
    public boolean o;

    final b_2 transformer;
    private final PullToRefreshLayout layout;
    private final f options;
    private final List<View> views;
    private final uk.co.senab.actionbarpulltorefresh.library.a.b_2 listener;
    private final int touchSlop;
    boolean candidate;
    private boolean pulling;
    private float downY;
    private float fraction;

    PullToRefreshAttacher(Context context, PullToRefreshLayout layout, f options, List<View> views,
            uk.co.senab.actionbarpulltorefresh.library.a.b_2 listener) {
        this.layout = layout;
        this.options = options;
        this.views = views;
        this.listener = listener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        transformer = new b_2(context, layout, options.b);
        layout.addView(transformer.header);
    }

    void setRefreshing(boolean refreshing) {
        if (refreshing) {
            startRefresh(false);
        } else if (o) {
            o = false;
            reset();
        }
    }

    /** Follows a gesture; true while this pull owns it. */
    boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                candidate = !o && canPull(event.getX(), event.getY());
                pulling = false;
                fraction = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (candidate && !pulling && !o && dy > touchSlop) {
                    pulling = true;
                    placeHeader();
                    if (listener != null) {
                        listener.b();
                    }
                }
                if (pulling && !o) {
                    fraction = Math.max(0, dy - touchSlop) / (layout.getHeight() * options.e);
                    if (fraction >= 1 && !options.h) {
                        startRefresh(true);
                    } else {
                        transformer.showPull(fraction);
                    }
                }
                return pulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean owned = pulling;
                if (pulling && !o) {
                    if (fraction >= 1 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh(true);
                    } else {
                        reset();
                    }
                }
                pulling = false;
                candidate = false;
                return owned;
            default:
                return pulling;
        }
    }

    private void startRefresh(boolean byUser) {
        if (o) {
            return;
        }
        o = true;
        placeHeader();
        transformer.showRefreshing();
        if (byUser && listener != null) {
            listener.a();
        }
    }

    private void reset() {
        transformer.hide();
        if (listener != null) {
            listener.c();
        }
    }

    /** True when (x, y) lies on a pullable view that is scrolled to its top. */
    private boolean canPull(float x, float y) {
        int[] base = new int[2];
        int[] location = new int[2];
        layout.getLocationInWindow(base);
        for (View view : views) {
            if (view.getVisibility() != View.VISIBLE || view == transformer.header) {
                continue;
            }
            view.getLocationInWindow(location);
            float left = location[0] - base[0];
            float top = location[1] - base[1];
            if (x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight()) {
                return !view.canScrollVertically(-1);
            }
        }
        return false;
    }

    /** Lines the header up with the top of the options' anchor view, if it is on screen. */
    private void placeHeader() {
        float offset = 0;
        View anchor = options.d;
        if (anchor != null && anchor.isAttachedToWindow()) {
            int[] base = new int[2];
            int[] location = new int[2];
            layout.getLocationInWindow(base);
            anchor.getLocationInWindow(location);
            offset = Math.max(0, location[1] - base[1]);
        }
        transformer.header.setTranslationY(offset);
    }
}
