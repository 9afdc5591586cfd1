// Stand-in for ActionBar-PullToRefresh (uk.co.senab.actionbarpulltorefresh, obfuscated, not served as a
// jar): the refresh header. It is a SmoothProgressBar strip (field `b`, coloured `c`) that shows how
// far the user has pulled and runs indeterminately while a refresh is on. The header comes from the
// options' layout (its SmoothProgressBar with id ptr_progress) or is built in code.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalrerel.bong.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class b_2 {

    /** The header's progress bar. */
    public SmoothProgressBar b;
    /** The bar's colour; call g() after changing it. */
    public int c = 0xff33b5e5;

    final View header;

    b_2(Context context, ViewGroup parent, int layout) {
        View view = layout != 0 ? LayoutInflater.from(context).inflate(layout, parent, false) : null;
        View bar = view != null ? view.findViewById(R.id.ptr_progress) : null;
        if (bar instanceof SmoothProgressBar) {
            b = (SmoothProgressBar) bar;
            header = view;
        } else {
            b = new SmoothProgressBar(context);
            FrameLayout box = new FrameLayout(context);
            if (view != null) {
                box.addView(view);
            }
            int height = Math.round(4 * context.getResources().getDisplayMetrics().density);
            box.addView(b, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            header = box;
        }
        header.setVisibility(View.GONE);
        g();
    }

    /** Applies the colour c to the bar, running and determinate alike. */
    public void g() {
        b.setSmoothProgressDrawableColor(c);
        b.setProgressTintList(ColorStateList.valueOf(c));
    }

    /** Sets the bar's width in pixels. */
    public void a(int width) {
        ViewGroup.LayoutParams params = b.getLayoutParams();
        params.width = width;
        b.setLayoutParams(params);
    }

    void showPull(float fraction) {
        header.setVisibility(View.VISIBLE);
        b.setIndeterminate(false);
        b.setProgress(Math.round(Math.min(1f, fraction) * b.getMax()));
    }

    void showRefreshing() {
        header.setVisibility(View.VISIBLE);
        b.setIndeterminate(true);
    }

    void hide() {
        header.setVisibility(View.GONE);
    }
}
