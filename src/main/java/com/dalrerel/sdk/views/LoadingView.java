package com.dalrerel.sdk.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading / retry panel for a content view (a web view, a list, a map). Made with a content
 * view, it takes that view's place in its parent with the same layout params: while the panel
 * shows, the content view is hidden, and hide() brings the content back. Made without one, it is
 * a plain view the caller adds (a list footer).
 * <p>
 * showLoading shows a spinner and a message; showRetry shows a message and a retry icon, and a
 * tap on the panel then calls the retry listener.
 */
public class LoadingView extends FrameLayout implements View.OnClickListener {

    public final ProgressBar progressView;
    public final TextView messageView;
    public final ImageView retryView;

    private final View contentView;
    private View.OnClickListener retryListener;
    private boolean retryShown;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, View contentView) {
        super(context);
        this.contentView = contentView;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressView = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        retryView = new ImageView(context);
        retryView.setImageResource(android.R.drawable.ic_popup_sync);
        box.addView(progressView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(retryView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(this);
        retryView.setOnClickListener(this);

        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            try {
                parent.addView(this, parent.indexOfChild(contentView) + 1, contentView.getLayoutParams());
            } catch (RuntimeException e) {
                // a parent that takes a single child (ScrollView) or none (AdapterView): the
                // panel then only hides and shows the content view
            }
        }
        showLoading(0);
        hide();
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    /**
     * Shows the panel (in place of the content view) as it was last set up.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the panel and shows the content view again.
     */
    public void hide() {
        setVisibility(View.GONE);
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the spinner with the message of string resource messageRes (none for 0).
     */
    public void showLoading(int messageRes) {
        retryShown = false;
        progressView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        setMessage(messageRes);
        show();
    }

    /**
     * Shows the message of string resource messageRes with the retry icon; a tap retries.
     */
    public void showRetry(int messageRes) {
        retryShown = true;
        progressView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
        setMessage(messageRes);
        show();
    }

    private void setMessage(int messageRes) {
        if (messageRes != 0) {
            messageView.setText(messageRes);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (retryShown && retryListener != null) {
            retryListener.onClick(v);
        }
    }
}
