/*
 * List adapter that shows each BleAppInfo held by ListBaseAdapter as a row with a remotely loaded
 * icon and a name. Rows are inflated once and reused. A ViewHolder stored in the view's tag caches
 * the two child views, so later binds only set data.
 */
package com.dalrerel.bong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.model.BleAppInfo;

public final class BleAppAdapter extends ListBaseAdapter<BleAppInfo> {

    private final Context      context;
    private       LayoutInflater inflater;

    public BleAppAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected final View getItemView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without adding it; the list adds the row itself.
            view = inflater.inflate(R.layout.item_ble_app, viewGroup, false);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // A recycled view already carries its holder in the tag, so findViewById runs only for
        // newly inflated rows.
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        }

        BleAppInfo info = getItem(i);
        // ImageLoader fetches the icon from iconUrl and sets it into the cached ImageView.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(info.iconUrl, viewHolder.icon);
        viewHolder.name.setText(info.name);
        return view;
    }

    private static final class ViewHolder {
        ImageView icon;
        TextView  name;
    }
}
