/*
 * Reads the EMGroupInfo extra and fills in the name and number. It decides once whether the
 * account is a member by asking EMGroupManager for a group with that id. The one button then
 * either opens the chat or joins. join blocks on a new thread and comes back to the UI thread to
 * dismiss its dialog, then opens the chat or shows the error. openChat finishes this screen, so
 * Back skips it.
 */
package com.dalrerel.social.im;

import android.content.Intent;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrerel.bong.R;
import com.easemob.chat.EMGroupInfo;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * A public group's short page (extra "groupinfo"): its name and number; a button joins the group
 * (then opens its chat), or for a group the account belongs to, opens the group chat.
 */
public class GroupSimpleDetailActivity extends ImBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_simle_details);
        final EMGroupInfo groupInfo = (EMGroupInfo) getIntent().getSerializableExtra("groupinfo");
        // Without the extra there is nothing to show. The return is needed because everything
        // below dereferences groupInfo.
        if (groupInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_groupName)).setText(groupInfo.getGroupName());
        ((TextView) findViewById(R.id.tv_introduction)).setText("群号: " + groupInfo.getGroupId());
        Button chatButton = (Button) findViewById(R.id.btn_add_to_group);
        // Captured as a final local so the click listener can read it; the button's label and
        // action are fixed at creation.
        final boolean member = EMGroupManager.getInstance().getGroup(groupInfo.getGroupId()) != null;
        chatButton.setText(member ? "进入群聊" : "加入群聊");
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (member) {
                    openChat(groupInfo.getGroupId());
                } else {
                    join(groupInfo.getGroupId());
                }
            }
        });
    }

    private void openChat(String groupId) {
        // chatType 2 is the group-chat value that GroupItemClickListener also sends, with the id
        // under "groupId".
        startActivity(new Intent(this, ChatActivity.class).putExtra("chatType", 2).putExtra("groupId", groupId));
        finish();
    }

    /** Joins off the UI thread; once in, the group chat opens. */
    private void join(final String groupId) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("正在加入...");
        // Touches outside the dialog don't close it; Back still can, since the dialog stays
        // cancelable by default.
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    // joinGroup blocks on the network, which is why it runs on its own thread
                    // rather than in onClick.
                    EMGroupManager.getInstance().joinGroup(groupId);
                } catch (EaseMobException e) {
                    error = e.getMessage();
                }
                // error is assigned in two places, so it can't be captured by the inner Runnable;
                // this final copy can.
                final String failure = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        if (failure == null) {
                            openChat(groupId);
                        } else {
                            Toast.makeText(GroupSimpleDetailActivity.this, "加入群聊失败: " + failure, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
