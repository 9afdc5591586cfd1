/*
 * Lists NotifyTriggerAndEventInfo items, and each row shows a mobile notify icon and a bong notify
 * icon loaded by URL, with the trigger and event names. Taps on the edit icon and on the left and
 * right areas go through EditClickListener, LeftClickListener and RightClickListener. Each of
 * these reads the row position from the view tag and calls the shared listener field. editMode
 * switches every row's edit icon between the delete image and hidden.
 */
package com.dalrerel.bong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.model.BongEventInfo;
import com.dalrerel.sdk.model.BongTriggerInfo;
import com.dalrerel.sdk.model.NotifyTriggerAndEventInfo;

import java.util.ArrayList;

public final class MessageAdapter extends BaseAdapter {

    public boolean editMode;
    public ArrayList<NotifyTriggerAndEventInfo> notifyItems = new ArrayList<NotifyTriggerAndEventInfo>();
    public ArrayList<BongTriggerInfo> triggers = new ArrayList<BongTriggerInfo>();
    public ArrayList<BongEventInfo> events = new ArrayList<BongEventInfo>();

    /**
     * Read at the moment of each tap, so it can be set or replaced after rows are bound. While it
     * is null, taps are ignored.
     */
    public MessageActionListener listener;

    private final Context context;
    private LayoutInflater inflater;

    private static final class MessageViewHolder {
        ImageView mobileNotifyIcon;
        ImageView bongNotifyIcon;

        View leftItem;
        View rightItem;

        ImageView editIcon;
        TextView triggerName;
        TextView eventName;

    }

    public MessageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return notifyItems.size();
    }

    public final NotifyTriggerAndEventInfo getNotifyInfo(int position) {
        return notifyItems.get(position);
    }

    @Override
    public Object getItem(int id) {
        return getNotifyInfo(id);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is overwritten before use, so every call inflates and returns a new row and
        // never recycles the one passed in.
        convertView = inflater.inflate(R.layout.item_mobile_message, parent, false);

        MessageViewHolder vh = (MessageViewHolder) convertView.getTag();
        if (vh == null) {
            vh = new MessageViewHolder();
            vh.mobileNotifyIcon = (ImageView) convertView.findViewById(R.id.iv_mobile_notify_icon);
            vh.bongNotifyIcon = (ImageView) convertView.findViewById(R.id.iv_bong_notify_icon);
            vh.editIcon = (ImageView) convertView.findViewById(R.id.iv_edit);
            vh.triggerName = (TextView) convertView.findViewById(R.id.tv_trigger_name);
            vh.eventName = (TextView) convertView.findViewById(R.id.tv_event_name);
            vh.leftItem = convertView.findViewById(R.id.item_left);
            vh.rightItem = convertView.findViewById(R.id.item_right);
            convertView.setTag(vh);
        }

        NotifyTriggerAndEventInfo notification = notifyItems.get(position);
        // 设置手机通知图标
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(notification.triggerIconUrl, vh.mobileNotifyIcon);
        // 设置手环通知图标
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(notification.eventIconUrl, vh.bongNotifyIcon);

        // Null or empty names are shown as an empty string.
        vh.triggerName.setText(TextUtils.isEmpty(notification.triggerName) ? "" : notification.triggerName);
        vh.eventName.setText(TextUtils.isEmpty(notification.eventName) ? "" : notification.eventName);

        // The click listeners cast this tag back to Integer, so all three views need it before a
        // tap can be handled.
        vh.editIcon.setTag(position);
        vh.leftItem.setTag(position);
        vh.rightItem.setTag(position);

        vh.editIcon.setOnClickListener(new EditClickListener(this));
        vh.leftItem.setOnClickListener(new LeftClickListener(this));
        vh.rightItem.setOnClickListener(new RightClickListener(this));

        // In edit mode the icon shows the delete image. Otherwise resource 0 clears its image and
        // it turns invisible while keeping its space.
        if (editMode) {
            vh.editIcon.setVisibility(View.VISIBLE);
            vh.editIcon.setImageResource(R.drawable.icon_del);
        } else {
            vh.editIcon.setImageResource(0);
            vh.editIcon.setVisibility(View.INVISIBLE);
            vh.editIcon.invalidate();
        }
        return convertView;
    }

    /**
     * Appends without notifying the list, so the caller must call notifyDataSetChanged before the
     * new row appears.
     */
    public final void addItem(NotifyTriggerAndEventInfo item) {
        notifyItems.add(item);
    }
}
