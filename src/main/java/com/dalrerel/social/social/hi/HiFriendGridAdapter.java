/*
 * Binds HiListActivity's trigger rows. Each entry of friends stands for one trigger and carries
 * that trigger. When a friend is bound to it, the entry also carries that friend's IM account.
 * getView shows the trigger name and either the friend's avatar and name or an add icon with an
 * empty name. Every row returns header id 0, so the sticky list shows a single header with a fixed
 * title.
 */
package com.dalrerel.social.social.hi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.HiFriend;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.bong.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Rows of item_view_hi_trigger, one per hi trigger: its name and the friend bound to it (avatar
 * and name), or the add icon when none is. All rows sit under one header.
 */
final class HiFriendGridAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    final HiListActivity activity;
    /**
     * One entry per trigger row, filled and ordered from outside; getFriend indexes it directly.
     */
    final List<HiFriend> friends = new ArrayList<HiFriend>();

    HiFriendGridAdapter(HiListActivity activity) {
        this.activity = activity;
    }

    HiFriend getFriend(int position) {
        return friends.get(position);
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return getFriend(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_view_hi_trigger, parent, false);
        }
        HiFriend row = getFriend(position);
        TextView triggerName = (TextView) convertView.findViewById(R.id.tv_trigger_name);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.mIvAvatar);
        TextView name = (TextView) convertView.findViewById(R.id.mTvName);
        // Every entry must carry a trigger; only imAccount may be null.
        triggerName.setText(row.trigger.name);
        if (row.imAccount != null) {
            UserCenter.loadAvatar(avatar, row.imAccount.userId, SdkHolder.sdk.getAvatarUrl(row.imAccount.userId), true);
            name.setText(row.imAccount.name);
        } else {
            // A recycled row's tag would let a late avatar load land here; clearing it drops that.
            avatar.setTag(null);
            avatar.setImageResource(R.drawable.event_add);
            // Clearing the name matters because a recycled row may still show an earlier friend's
            // name.
            name.setText("");
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.hi_list_view_top_bar, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.mTvTitle)).setText(R.string.bong_hi_friend_txt);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // A constant id puts every row in one section, so the fixed-title header appears once.
        return 0;
    }
}
