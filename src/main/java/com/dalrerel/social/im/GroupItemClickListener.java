/*
 * Routes a tap on GroupsActivity's list by position. If adapter.isNewGroupRow says the row is the
 * creation row, it starts NewGroupActivity for a result. Any other row opens ChatActivity as a
 * group chat (chatType 2) for that row's group id.
 */
package com.dalrerel.social.im;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A group row opens the group chat; the trailing row opens group creation.
 */
final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupsActivity activity;

    GroupItemClickListener(GroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.adapter.isNewGroupRow(position)) {
            // The result comes back to GroupsActivity under request code 0.
            activity.startActivityForResult(new Intent(activity, NewGroupActivity.class), 0);
        } else {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", activity.adapter.getItem(position).getGroupId());
            activity.startActivity(intent);
        }
    }
}
