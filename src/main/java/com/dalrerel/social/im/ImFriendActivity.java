/*
 * Contacts screen that hosts a FriendListFragment and adds a "me" header button with separate tap
 * and long-press handlers. While the screen exists it listens for new chat and command message
 * broadcasts. The friend list is refreshed when the shared account-changed flag is set on resume,
 * or when a profile screen returns RESULT_OK. The new-message receiver starts a background task
 * for one message kind and decides whether the broadcast continues to other receivers.
 */
package com.dalrerel.social.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.bong.R;

public class ImFriendActivity extends ImFriendBaseActivity {
	private MessageBroadcastReceiver messageReceiver;
    private BroadcastReceiver cmdReceiver = new FriendCmdReceiver(this);
	
	FriendListFragment friendFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_list);
		// The fragment is added only on first creation; after recreation the restored fragment is
		// looked up instead.
		if(savedInstanceState == null){
			friendFragment = new FriendListFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, friendFragment).commit();
		} else {
			friendFragment = (FriendListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		}
		
		((TextView) findViewById(R.id.mTvTitle)).setText("通讯录");
		
		TextView rightText = (TextView) findViewById(R.id.mTvRight);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("我");
		rightText.setOnLongClickListener(new OpenSettingLongClickListener(this));
		rightText.setOnClickListener(new OpenProfileClickListener(this));
		
		
		//注册一个消息监听
		messageReceiver= new MessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Priority 3 puts these receivers ahead of lower-priority ones in the ordered broadcast,
        // which lets abortBroadcast below stop it for those receivers.
        intentFilter.setPriority(3);
        registerReceiver(messageReceiver, intentFilter);
        
        //注册一个离线消息监听
        IntentFilter cmdIntentFilter = new IntentFilter(EMChatManager.getInstance().getCmdMessageBroadcastAction());
        cmdIntentFilter.setPriority(3);
        registerReceiver(cmdReceiver, cmdIntentFilter);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each unregister has its own try, so a failure on the first, such as a receiver that was
		// never registered, does not skip the second.
		try {
			unregisterReceiver(messageReceiver);
		} catch (Exception e) {
		}
	    try {
            unregisterReceiver(cmdReceiver);
        } catch (Exception e) {
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(BongSdk.getInstance().imAccountChanged.getAndSet(false)){
			friendFragment.refreshFriends();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 这里重写返回键
			moveTaskToBack(false);
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful profileRequestCode result refreshes the list; every other result goes to
		// the default handling.
		if (resultCode == RESULT_OK && requestCode == FriendListFragment.profileRequestCode) {
			friendFragment.refreshFriends();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	
	/*****消息来的监听*********/

	private final class MessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String from = intent.getStringExtra("from");
			String msgid = intent.getStringExtra("msgid");
			
			EMMessage message = EMChatManager.getInstance().getMessage(msgid);
            try {
                // Attributes are stored as strings and default to "-1". A non-numeric value makes
                // valueOf throw; that is caught, so the routing below still runs.
                int category = Integer.valueOf(message.getStringAttribute("category","-1"));
                int type = Integer.valueOf(message.getStringAttribute("type","-1"));
                if(category == 10 && type == 3){
                    BongSdk.getInstance().startBackgroundTask();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
		
			//如果当前没有和这个人在聊天，停止广播
			if(ChatActivity.instance != null){
				// Group messages are matched by recipient and other messages by sender against the
				// open chat's chatUserId. Only a match lets the broadcast go on.
				if(message.getChatType() == EMMessage.ChatType.GroupChat){
					if(!message.getTo().equals(ChatActivity.instance.chatUserId))
						abortBroadcast();
				}else{
					if(!from.equals(ChatActivity.instance.chatUserId))
						abortBroadcast();
				}
			}else{
				abortBroadcast();
			}
			
		}
	}
	
}
