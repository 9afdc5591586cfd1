/*
 * Presents the groups list by reference plus one extra index for the add row: getCount adds one,
 * getItem returns null at that index, and getViewTypeCount and getItemViewType keep the two
 * layouts apart so the convertView handed back for a row always comes from the matching layout.
 * Callers test isNewGroupRow before using getItem.
 */
package com.dalrerel.social.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.easemob.chat.EMGroup;

import java.util.List;

/**
 * The groups of the IM account (rows of row_group), followed by one "new group" row
 * (row_add_group) at the end.
 */
public class GroupListAdapter extends BaseAdapter {
    private final Context context;
    private final List<EMGroup> groups;

    public GroupListAdapter(Context context, List<EMGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    /** Whether position is the trailing "new group" row. */
    public boolean isNewGroupRow(int position) {
        // With 3 groups, positions 0 to 2 are groups and 3 is the add row; with no groups the only
        // row is 0.
        return position == groups.size();
    }

    @Override
    public int getCount() {
        return groups.size() + 1;
    }

    @Override
    public EMGroup getItem(int position) {
        return isNewGroupRow(position) ? null : groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Types must stay within 0 to getViewTypeCount() - 1; 1 marks the add row, 0 a group.
        return isNewGroupRow(position) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isNewGroupRow(position)) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.row_add_group, parent, false);
            }
            // The add row shows fixed content, so nothing is bound.
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getGroupName());
        return convertView;
    }
}
