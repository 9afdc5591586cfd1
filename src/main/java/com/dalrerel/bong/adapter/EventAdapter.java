/*
 * Shows BongEventInfo items as rows with an icon loaded from a URL, a name and a description. Rows
 * are inflated only when no view is passed in, and a holder cached in the tag avoids repeated view
 * lookups.
 */
package com.dalrerel.bong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.model.BongEventInfo;

public final class EventAdapter extends ListBaseAdapter<BongEventInfo> {


    private final Context context;
    private LayoutInflater inflater;

    private static final class EventViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView descriptionView;
    }

    public EventAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_event, parent, false);
        }
        
        // A holder is created whenever the tag is empty, which covers freshly inflated rows and
        // any passed-in view that was never tagged.
        EventViewHolder vh = (EventViewHolder) convertView.getTag();
        if (vh == null) {
            vh = new EventViewHolder();
            vh.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            vh.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            vh.descriptionView = (TextView) convertView.findViewById(R.id.tv_des);
            convertView.setTag(vh);
        }
        BongEventInfo event = getItem(position);
        // Universal Image Loader fetches the icon by URL in the background and sets it when ready,
        // so a recycled row's image view is given the new URL on each bind.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(event.iconUrl, vh.iconView);
        vh.nameView.setText(event.name);
        vh.descriptionView.setText(event.description);
        return convertView;
    }
}
