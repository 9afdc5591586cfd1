package com.dalrerel.social.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.easemob.chat.EMGroupInfo;
import com.easemob.chat.EMGroupManager;

/**
 * A public group's short page (extra "groupinfo"): its name and number; for a group the account
 * belongs to, a button opens the group chat.
 */
public class GroupSimpleDetailActivity extends ImBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_simle_details);
        final EMGroupInfo groupInfo = (EMGroupInfo) getIntent().getSerializableExtra("groupinfo");
        if (groupInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_groupName)).setText(groupInfo.getGroupName());
        ((TextView) findViewById(R.id.tv_introduction)).setText("群号: " + groupInfo.getGroupId());
        Button chatButton = (Button) findViewById(R.id.btn_add_to_group);
        if (EMGroupManager.getInstance().getGroup(groupInfo.getGroupId()) != null) {
            chatButton.setText("进入群聊");
            chatButton.setVisibility(View.VISIBLE);
            chatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(GroupSimpleDetailActivity.this, ChatActivity.class)
                            .putExtra("chatType", 2).putExtra("groupId", groupInfo.getGroupId()));
                    finish();
                }
            });
        } else {
            chatButton.setVisibility(View.GONE);
        }
    }
}
