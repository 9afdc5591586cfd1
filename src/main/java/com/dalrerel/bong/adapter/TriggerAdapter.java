/*
 * Shows BongTriggerInfo items as rows with an icon loaded from a URL, a name and a description, in
 * one of two row layouts. The constructor used fixes the layout for the adapter's whole life, and
 * a holder in the tag caches the three views.
 */
package com.dalrerel.bong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.model.BongTriggerInfo;

public final class TriggerAdapter extends ListBaseAdapter<BongTriggerInfo> {


    private final Context context;
    private LayoutInflater inflater;
    /**
     * False from the one-argument constructor and true from the two-argument one. It is read only
     * when a new row is inflated.
     */
    private boolean white;

    private static final class TriggerViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView descriptionView;
    }

    public TriggerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The byte argument's value is never read, and choosing this overload is what selects the
     * white layout.
     */
    public TriggerAdapter(Context context, byte isWhite) {
        this.context = context;
        this.white = true;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // white never changes after construction, so recycled rows already have the right
            // layout and are not inflated again.
            if (white) {
                convertView = inflater.inflate(R.layout.item_trigger_white, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.item_trigger, parent, false);
            }
        }
        
        TriggerViewHolder vh = (TriggerViewHolder) convertView.getTag();
        if (vh == null) {
            vh = new TriggerViewHolder();
            vh.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            vh.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            vh.descriptionView = (TextView) convertView.findViewById(R.id.tv_des);
            convertView.setTag(vh);
        }
        BongTriggerInfo trigger = getItem(position);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(trigger.iconUrl, vh.iconView);
        vh.nameView.setText(trigger.name);
        vh.descriptionView.setText(trigger.description);

        return convertView;
    }
}
