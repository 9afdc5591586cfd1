package com.dalrerel.social.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.dalrerel.social.im.utils.SmileUtils;

import java.util.List;

/**
 * One page of the chat's smiley grid: cells of row_expression showing the smileys named in the
 * list ("ee_1" …) and, for "delete_expression", the delete key.
 */
public class SmileAdapter extends ArrayAdapter<String> {

    public SmileAdapter(Context context, List<String> names) {
        super(context, R.layout.row_expression, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_expression, parent, false);
        }
        String name = getItem(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_expression);
        image.setImageResource("delete_expression".equals(name) ? R.drawable.delete_expression : SmileUtils.drawableOf(name));
        return convertView;
    }
}
