/*
 * Shows a list of IM usernames through ArrayAdapter. Each row is inflated from row_contact, and
 * its name field shows what getFriendDisplayName returns for that username rather than the
 * username itself.
 */
package com.dalrerel.social.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

import java.util.List;

/**
 * The blacklisted IM usernames, each shown (row_contact) under the name the friend list knows it
 * by.
 */
public final class BlacklistAdapter extends ArrayAdapter<String> {

    public BlacklistAdapter(Context context, List<String> usernames) {
        super(context, R.layout.row_contact, usernames);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its name text is set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_contact, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(SdkHolder.sdk.getFriendDisplayName(getItem(position)));
        return convertView;
    }
}
