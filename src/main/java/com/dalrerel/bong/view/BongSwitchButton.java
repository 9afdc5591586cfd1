/*
 * Two-image switch: the layout supplies an open and a close image, exactly one visible at a time,
 * and a tap on the visible one flips the state and notifies the registered listener. The checked
 * field mirrors which image shows; setChecked changes it without a callback, while taps go through
 * applyChecked, which also notifies.
 */
package com.dalrerel.bong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrerel.bong.R;

public class BongSwitchButton extends RelativeLayout implements View.OnClickListener {
    private ImageView openImage, closeImage;
    /**
     * Writing this field directly does not swap the images; use setChecked.
     */
    public boolean checked;

    public BongSwitchButton(Context context) {
        super(context);
        init(context);
    }

    public BongSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BongSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_switch_button, this);
        openImage = (ImageView) findViewById(R.id.iv_switch_open);
        closeImage = (ImageView) findViewById(R.id.iv_switch_close);
        openImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        // Starts unchecked; the listener is still null during construction, so no callback fires.
        applyChecked(false);
    }

    @Override
    public void onClick(View v) {
        // The open image shows when checked, so tapping it yields false and tapping the close
        // image yields true, e.g. checked=true, tap open, now false.
        applyChecked(v.getId() != R.id.iv_switch_open);
    }

    private void applyChecked(boolean isSetOpen) {
        setChecked(isSetOpen);
        if (null != listener) listener.onSwitchChanged(this, this.checked);
    }

    /**
     * Does not notify the listener, so programmatic updates stay silent.
     */
    public void setChecked(boolean isSetOpen) {
        checked = isSetOpen;
        if (isSetOpen) {
            openImage.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.INVISIBLE);
        } else {
            openImage.setVisibility(View.INVISIBLE);
            closeImage.setVisibility(View.VISIBLE);
        }
    }

    private OnSwitchChangeListener listener;

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(View v, boolean isChecked);
    }
}
