/*
 * Compound settings row that inflates a layout holding a title, two icons and a switch, then fills
 * the title and icons from XML attributes. Only the two constructors that receive an AttributeSet
 * read attributes, so a row built in code keeps the layout's defaults until its setters are
 * called. The getters and setters expose the switch and the second icon so callers can change them
 * after construction.
 */
package com.dalrerel.bong.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerel.bong.R;

public class MessageNotifySettingLine extends LinearLayout {
    TextView titleView;
    ImageView fromIcon;
    ImageView toIcon;
    BongSwitchButton switchButton;

    public MessageNotifySettingLine(Context context) {
        super(context);
        initViews(context);
    }

    public MessageNotifySettingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(attrs);
    }

    public MessageNotifySettingLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        applyAttributes(attrs);
    }

    public void setChecked(boolean checked) {
        switchButton.setChecked(checked);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this row, so findViewById
     * finds them; every later method assumes these four fields are set.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.message_notify_setting_line, this);
        titleView = (TextView) findViewById(R.id.tv_tips);
        fromIcon = (ImageView) findViewById(R.id.iv_from);
        toIcon = (ImageView) findViewById(R.id.iv_to);
        switchButton = (BongSwitchButton) findViewById(R.id.mSwitchButton);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.MessageNotifySettingLine);
        // 0: title, 1: "from" icon, 2: "to" icon
        if (a.hasValue(0)) {
            String title = a.getString(0);
            titleView.setText(title);
        }

        // Each icon lookup is wrapped so an attribute that cannot load as a drawable is printed
        // and skipped, leaving the layout's icon in place; a null result is skipped too.
        if (a.hasValue(1)) {
            try {
                Drawable fromIconDrawable = a.getDrawable(1);
                if (fromIconDrawable != null) {
                    fromIcon.setImageDrawable(fromIconDrawable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (a.hasValue(2)) {
            try {
                Drawable fromIconDrawable = a.getDrawable(2);
                if (fromIconDrawable != null) {
                    toIcon.setImageDrawable(fromIconDrawable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Recycling returns the TypedArray for reuse, so it must come after the last read.
        a.recycle();
    }

    public BongSwitchButton getSwitchButton() {
        return switchButton;
    }

    public ImageView getIvTo() {
        return toIcon;
    }

    public void setToImageResource(int resourceId) {
        toIcon.setImageResource(resourceId);
    }

    public void setToImageListener(View.OnClickListener listener) {
        toIcon.setOnClickListener(listener);
    }
}
