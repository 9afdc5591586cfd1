/*
 * Shows the chat groups the user belongs to, read from EMGroupManager, with a button that opens
 * the public group list. The static instance points at the live activity from onCreate until
 * onDestroy, so other code can reach it.
 */
package com.dalrerel.social.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.dalrerel.bong.R;
import com.dalrerel.social.im.adapter.GroupListAdapter;

import java.util.List;

/**
 * 群聊列表
 */
public class GroupsActivity extends ImBaseActivity {
	public static GroupsActivity instance;
	private ListView listView;
	protected List<EMGroup> groups;
	GroupListAdapter adapter;
	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_groups);
		instance = this;
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		groups = EMGroupManager.getInstance().getAllGroups();
		listView = (ListView) findViewById(R.id.list);
		// show group list
		adapter = new GroupListAdapter(this, groups);
		listView.setAdapter(adapter);

		//绑定listview事件
		listView.setOnItemClickListener(new GroupItemClickListener(this));
		listView.setOnTouchListener(new GroupTouchListener(this));
	}

	/**
	 * 进入公开群聊列表
	 */
	public void onPublicGroups(View view) {
		startActivity(new Intent(this, PublicGroupsActivity.class));
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// refresh group list
		groups = EMGroupManager.getInstance().getAllGroups();
		adapter = new GroupListAdapter(this, groups);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so the static field does not keep a destroyed activity reachable.
		instance = null;
		
	}
	
	
	/**
	 * 返回
	 */
	@Override
	public void back(View view) {
		finish();
	}
}
