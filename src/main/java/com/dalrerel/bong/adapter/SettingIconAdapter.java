/*
 * Shows a set of icons, one for each entry in a SparseIntArray of icon type codes, and highlights
 * the entry at selectedPosition. Each type code maps to a drawable. The colored flag chooses
 * between the xx and x drawable sets, and the selected row gets the selected variants and its view
 * marked selected. values and selectedPosition are read again on every getView, so callers change
 * them and then refresh the list.
 */
package com.dalrerel.bong.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalrerel.bong.R;

public class SettingIconAdapter extends BaseAdapter {

    private String simpleName = SettingIconAdapter.class.getSimpleName();
    /**
     * Positions are looked up as keys, not indices, so entries are expected under keys 0 to
     * size-1. A missing key reads as 0 and falls through to the default add icon.
     */
    public SparseIntArray values = new SparseIntArray();
    /**
     * Set from the constructor's isSelected argument. When true it picks the xx drawables, and
     * when false the x drawables for types 1 to 5.
     */
    private boolean colored = true;

    @Override
    public Object getItem(int position) {
        return getValue(position);
    }

    private Context context;
    /**
     * Only the row whose position equals this value is drawn as selected, so a value outside 0 to
     * count-1 selects none.
     */
    public int selectedPosition = 0;

    public SettingIconAdapter(Context context, SparseIntArray values, boolean isSelected, int selectedPosition) {
        this.context = context;
        this.values = values;
        this.colored = isSelected;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    /**
     * Returns the int stored under key position, boxed. SparseIntArray.get gives 0 for an absent
     * key.
     */
    public final Integer getValue(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 将要加载的动画图片对应的布局文件的数据赋值到对应的控件
        IconViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 使用自定义的 animation_item_view 作为布局
            convertView = inflater.inflate(R.layout.animation_item_view, null);
            viewHolder = new IconViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_animation);
            // 设置控件集到convertView
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (IconViewHolder) convertView.getTag();
        }
        int type = getValue(position);
        // Example: with selectedPosition 2 and value 3 at key 2, colored true gives
        // icon_set_xx_sms_selected. A row at position 0 with value 1 and colored false gives
        // icon_set_x_phone.
        if (position == selectedPosition) {
            // The selected state is set on every bind, true here and false below, so a recycled
            // row does not keep an old highlight.
            convertView.setSelected(true);
            if (colored) {
                switch (type) {
                    case 1://电话
                        viewHolder.icon.setImageResource(R.drawable.icon_set_xx_phone_selected);
                        break;
                    case 2://bong
                        viewHolder.icon.setImageResource(R.drawable.icon_set_xx_bong_selected);
                        break;
                    case 3://短信
                        viewHolder.icon.setImageResource(R.drawable.icon_set_xx_sms_selected);
                        break;
                    case 4://微信
                        viewHolder.icon.setImageResource(R.drawable.icon_set_xx_wechat_selected);
                        break;
                    case 5://qq
                        viewHolder.icon.setImageResource(R.drawable.icon_set_xx_qq_selected);
                        break;
                    case 8:
                        viewHolder.icon.setImageResource(R.drawable.icon_set_xx_heart_selected);
                        break;
                    case 9:
                        viewHolder.icon.setImageResource(R.drawable.icon_set_xx_sun_selected);
                        break;
                    default:
                        viewHolder.icon.setImageResource(R.drawable.event_add);
                        break;
                }
            } else {
                switch (type) {
                    case 1://电话
                        viewHolder.icon.setImageResource(R.drawable.icon_set_x_phone);
                        break;
                    case 2://bong
                        viewHolder.icon.setImageResource(R.drawable.icon_set_x_bong);
                        break;
                    case 3://短信
                        viewHolder.icon.setImageResource(R.drawable.icon_set_x_sms);
                        break;
                    case 4://微信
                        viewHolder.icon.setImageResource(R.drawable.icon_set_x_wechat);
                        break;
                    case 5://qq
                        viewHolder.icon.setImageResource(R.drawable.icon_set_x_qq);
                        break;
                    // Types 8 and 9 use the xx selected heart and sun drawables whether or not
                    // colored is set.
                    case 8:
                        viewHolder.icon.setImageResource(R.drawable.icon_set_xx_heart_selected);
                        break;
                    case 9:
                        viewHolder.icon.setImageResource(R.drawable.icon_set_xx_sun_selected);
                        break;
                    default:
                        viewHolder.icon.setImageResource(R.drawable.event_add);
                        break;
                }
            }
        } else {
            convertView.setSelected(false);
            switch (type) {
                case 1://电话
                    viewHolder.icon.setImageResource(colored ? R.drawable.icon_set_xx_phone : R.drawable.icon_set_x_phone);
                    break;
                case 2://bong
                    viewHolder.icon.setImageResource(colored ? R.drawable.icon_set_xx_bong : R.drawable.icon_set_x_bong);
                    break;
                case 3://短信
                    viewHolder.icon.setImageResource(colored ? R.drawable.icon_set_xx_sms : R.drawable.icon_set_x_sms);
                    break;
                case 4://微信
                    viewHolder.icon.setImageResource(colored ? R.drawable.icon_set_xx_wechat : R.drawable.icon_set_x_wechat);
                    break;
                case 5://qq
                    viewHolder.icon.setImageResource(colored ? R.drawable.icon_set_xx_qq : R.drawable.icon_set_x_qq);
                    break;
                // When not selected, types 8 and 9 also ignore colored and always use the xx heart
                // and sun drawables.
                case 8:
                    viewHolder.icon.setImageResource(R.drawable.icon_set_xx_heart);
                    break;
                case 9:
                    viewHolder.icon.setImageResource(R.drawable.icon_set_xx_sun);
                    break;
                default:
                    viewHolder.icon.setImageResource(R.drawable.event_add);
                    break;
            }
        }
        return convertView;
    }

    /**
     * Cached in the row tag so a recycled row reuses its ImageView lookup.
     */
    final class IconViewHolder {
        public ImageView icon;
    }
}
