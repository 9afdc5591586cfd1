/*
 * Binds the hi friend list for a sticky-header list. Each row shows a friend's name and avatar,
 * plus the names of their triggers joined by two spaces. Each row's header id is a character taken
 * from the friend's note. The friends list is filled and ordered by the owning activity and only
 * read here. Headers group runs of equal ids, so the list must be sorted by that key for each
 * letter to appear once.
 */
package com.dalrerel.social.social.hi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongTriggerInfo;
import com.dalrerel.sdk.model.HiFriend;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.bong.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Rows of item_view_hi_friend: a hi friend's avatar, name and the triggers bound to them. Rows are
 * grouped under the first letter of the friend's sort key, which HiFriendGroupComparator orders
 * the list by.
 */
final class HiFriendAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    final HiFriendListActivity activity;
    /**
     * Filled from outside; getView and the header methods index it directly, so a position past
     * its size throws.
     */
    final List<HiFriend> friends = new ArrayList<HiFriend>();

    HiFriendAdapter(HiFriendListActivity activity) {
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
        // Ids are positions, so they change whenever the list is rebuilt.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; a recycled row keeps its old texts
            // until they are set below.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_view_hi_friend, parent, false);
        }
        HiFriend friend = getFriend(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.mIvAvatar);
        TextView name = (TextView) convertView.findViewById(R.id.mTvName);
        TextView triggers = (TextView) convertView.findViewById(R.id.mTvDes);
        name.setText(friend.imAccount.name);
        UserCenter.loadAvatar(avatar, friend.imAccount.userId, SdkHolder.sdk.getAvatarUrl(friend.imAccount.userId), true);
        // For triggers [Run, null, Sleep] the text becomes "Run  Sleep". A friend with no named
        // triggers gets an empty text, which also clears a recycled row.
        StringBuilder text = new StringBuilder();
        for (BongTriggerInfo trigger : friend.triggers) {
            // Settings whose trigger is unknown add null; they have no name to show.
            if (trigger != null) {
                if (text.length() > 0) {
                    text.append("  ");
                }
                text.append(trigger.name);
            }
        }
        triggers.setText(text);
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.hi_list_view_top_bar, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.mTvTitle)).setText(String.valueOf((char) getHeaderId(position)));
        return convertView;
    }

    /** The upper-cased first letter of the friend's sort key, '#' when it has none. */
    @Override
    public long getHeaderId(int position) {
        String key = getFriend(position).imAccount.getNote();
        // For the note "zhang" this gives 'Z'. A first character that is a digit or symbol is kept
        // as it is, so it forms a group of its own rather than '#'.
        return key.isEmpty() ? '#' : Character.toUpperCase(key.charAt(0));
    }
}
