/*
 * Lists the stored friend requests and notices from ImApplyDao through NewFriendsMsgAdapter, and
 * zeroes the unread count of the new-friends contact entry. Back just finishes the screen.
 */
package com.dalrerel.social.im;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrerel.bong.R;
import com.dalrerel.social.im.adapter.NewFriendsMsgAdapter;
import com.dalrerel.social.im.db.ImApplyDao;
import com.dalrerel.social.im.domain.FriendMessage;
import com.dalrerel.social.im.domain.ImUser;

import java.util.List;

/**
 * 申请与通知
 * 
 */
public class NewFriendsMsgActivity extends ImBaseActivity {
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friends_msg);
		listView = (ListView) findViewById(R.id.list);
		ImApplyDao dao = new ImApplyDao(this);
		List<FriendMessage> msgs = dao.getMessageList();
		// 设置adapter
		NewFriendsMsgAdapter adapter = new NewFriendsMsgAdapter(this, 1, msgs);
		listView.setAdapter(adapter);
		// The entry is fetched by this fixed key and used without a null check, so it must already
		// be among the loaded users.
		ImUser user = ImContactManager.loadUsers().get("item_new_friends");
		// 小红点去掉
		user.unreadMsgCount = 0;
	}

	@Override
	public void back(View view) {
		finish();
	}
}
