/*
 * Compound row view that inflates a title and a check button into itself. It shows selection by
 * marking the row and the button selected and by switching the title text between white and
 * gps_set_black.
 */
package com.dalrerel.bong.gps;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GpsSelectLine extends LinearLayout{
    TextView title;
    Button checkButton;

    /**
     * Built from code without attributes, so the title keeps whatever text the layout provides.
     */
    public GpsSelectLine(Context context) {
        super(context);
        initViews(context);
    }

    public GpsSelectLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        // Must follow initViews, since readAttributes writes into title, which is null until the
        // layout is inflated.
        readAttributes(attrs);
    }

    public GpsSelectLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        readAttributes(attrs);
    }

    /**
     * 设置支线的被选单位
     * @param isSelected 是否被选择
     */
    public void setLineSelected(boolean isSelected){
        setSelected(isSelected);
        title.setTextColor(isSelected ? getResources().getColor(GpsResources.ColorIds.white):getResources().getColor(GpsResources.ColorIds.gps_set_black));
        checkButton.setSelected(isSelected);
    }

    private void initViews(Context context){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(GpsResources.LayoutIds.gps_select_line, this);
        title = (TextView) findViewById(GpsResources.ViewIds.tv_title);
        checkButton = (Button) findViewById(GpsResources.ViewIds.bt_checked);
    }

    private void readAttributes(AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                GpsResources.StyleableIds.GpsSelectLine);
        // The title is only overwritten when the textString attribute is set; recycle returns the
        // TypedArray for reuse and must come after the last read.
        if(a.hasValue(GpsResources.StyleableIds.GpsSelectLine_textString)){
            title.setText(a.getString(GpsResources.StyleableIds.GpsSelectLine_textString));
        }
        a.recycle();
    }
}
