/*
 * Lets the user pick a friend to forward a message to, then asks for confirmation before opening a
 * chat with that friend. The friend list fragment calls back through FriendPickListener into
 * confirmForward. That method stores the chosen friend and starts an AlertDialog activity. When
 * the dialog returns RESULT_OK, onActivityResult closes the current chat screen and opens a
 * ChatActivity for that friend, carrying the forwarded message id.
 */
package com.dalrerel.bong.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrerel.social.im.ChatActivity;
import com.dalrerel.social.im.FriendSelectFragment;
import com.dalrerel.social.im.ImBaseActivity;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.sdk.model.ImFriendAccount;

public class ForwardMessageActivity extends ImBaseActivity {
    private FriendSelectFragment contactListFragment;
    private ImFriendAccount targetFriend;
    private String forwardMsgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_im_list);

        // The message id is passed unchanged to the new chat in onActivityResult; it is null if
        // the extra is absent.
        forwardMsgId = getIntent().getStringExtra("forward_msg_id");

        // The fragment is created and attached only on a fresh start; after recreation the
        // framework restores it, and contactListFragment stays unassigned here.
        if (savedInstanceState == null) {
            contactListFragment = new FriendSelectFragment();
            contactListFragment.setFriendPickListener(new FriendPickListener(this));
            getSupportFragmentManager().beginTransaction().add(IdRes.fragment_container, contactListFragment).commit();
        }

        ((TextView) findViewById(IdRes.mTvTitle)).setText("选择转发好友");
        ((TextView) findViewById(IdRes.mTvRight)).setVisibility(View.INVISIBLE);
    }

    /**
     * A null item is ignored. targetFriend must be set before the confirmation result arrives,
     * because onActivityResult reads it to build the chat intent.
     */
    protected void confirmForward(ImFriendAccount item) {
        if (item != null) {
            targetFriend = item;
            // 进入对话框
            Intent intent = new Intent(this, AlertDialog.class);
            intent.putExtra("cancel", true);
            intent.putExtra("titleIsCancel", true);
            intent.putExtra("msg", getString(StringIds.confirm_forward_to, targetFriend.getNick()));
            // On return, any requestCode paired with RESULT_OK triggers the forward; the code 1 is
            // never checked.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                // Closes the chat screen held in ChatActivity.instance before the new one
                // opens. Any exception, including one from a null instance, is ignored.
                ChatActivity.instance.finish();
            } catch (Exception e) {
            }
            if (targetFriend == null)
                return;

            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatType", 1);
            intent.putExtra("userId", targetFriend.getUsername());
            intent.putExtra("userNick", targetFriend.name);
            intent.putExtra("forward_msg_id", forwardMsgId);
            startActivity(intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
