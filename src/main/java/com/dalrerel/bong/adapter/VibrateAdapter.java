/*
 * Lists vibration slots held in a SparseIntArray keyed by row position, with an icon and a label
 * for each code, and can write the first four slots as comma-separated text. Codes 1 and 2 have
 * their own icon and label. Every other code, 0 included, gets the empty icon and the empty label.
 */
package com.dalrerel.bong.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;

public class VibrateAdapter extends BaseAdapter {
    private String simpleName = VibrateAdapter.class.getSimpleName();
    /**
     * Rows look up keys 0 to size-1 and toCsv always reads keys 0 to 3, so an absent key shows up
     * as 0.
     */
    public SparseIntArray values = new SparseIntArray();

    @Override
    public Object getItem(int position) {
        return getValue(position);
    }

    private Context context;

    public VibrateAdapter(Context context, SparseIntArray values) {
        super();
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    public final Integer getValue(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 将要加载的振动类型对应的布局文件的数据赋值到对应的控件
        VibrateViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 使用自定义的 select_vibrate_item_view 作为布局
            convertView = inflater.inflate(R.layout.select_vibrate_item_view, null);
            viewHolder = new VibrateViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_vibrate);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_vibrate_name);
            // 设置控件集到convertView
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VibrateViewHolder) convertView.getTag();
        }
        int type = getValue(position);
        // Icon and label are chosen by separate switches. For example, code 2 gives
        // bg_vibrate_long and message_vibrate_long_txt, while code 7 gives vibrate_empty and the
        // empty label.
        switch (type) {
            case 1:
                viewHolder.icon.setBackgroundResource(R.drawable.bg_vibrate_short);
                break;
            case 2:
                viewHolder.icon.setBackgroundResource(R.drawable.bg_vibrate_long);
                break;
            default:
                viewHolder.icon.setBackgroundResource(R.drawable.vibrate_empty);
                break;
        }
        int labelResId;
        switch (type) {
            case 0:
                labelResId = R.string.message_vibrate_empty_txt;
                break;
            case 1:
                labelResId = R.string.message_vibrate_short_txt;
                break;
            case 2:
                labelResId = R.string.message_vibrate_long_txt;
                break;
            default:
                labelResId = R.string.message_vibrate_empty_txt;
                break;
        }
        viewHolder.label.setText(context.getString(labelResId));
        return convertView;
    }

    final class VibrateViewHolder {
        public ImageView icon;
        public TextView label;
    }

    /**
     * Reads keys 0 to 3 whatever the size and joins them with commas, with no trailing comma. For
     * example, values {0:1, 1:2, 3:1} with key 2 absent give 1,2,0,1.
     */
    public final String toCsv() {
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < 3; index++) {
            sb.append(values.get(index)).append(",");
        }
        sb.append(values.get(3));
        return sb.toString();
    }
}
