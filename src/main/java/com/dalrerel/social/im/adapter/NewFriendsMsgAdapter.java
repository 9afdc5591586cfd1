/*
 * Binds each FriendMessage to a row with the sender's display name from SdkHolder.sdk and the
 * message's reason; the time field is not shown. The resource given to the constructor goes to
 * ArrayAdapter, while getView inflates row_invite_msg itself.
 */
package com.dalrerel.social.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.social.im.domain.FriendMessage;

import java.util.List;

/**
 * Rows of row_invite_msg: who sent a contact application or notice, and its text.
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<FriendMessage> {

    public NewFriendsMsgAdapter(Context context, int resource, List<FriendMessage> messages) {
        super(context, resource, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused view is overwritten in both text fields below, so no earlier message's text
            // stays.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_invite_msg, parent, false);
        }
        FriendMessage message = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(SdkHolder.sdk.getFriendDisplayName(message.from));
        ((TextView) convertView.findViewById(R.id.message)).setText(message.reason);
        return convertView;
    }
}
