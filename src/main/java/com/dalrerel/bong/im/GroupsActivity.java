/*
 * Shows every group the chat SDK reports for the current user, with a button that opens the public
 * groups list. The list is built in onCreate and rebuilt with a fresh adapter on every onResume,
 * so changes made on other screens appear on return. A static instance reference is set in
 * onCreate and cleared in onDestroy, exposing the live screen to other classes while it exists.
 */
package com.dalrerel.bong.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.bong.im.adapter.GroupListAdapter;

import java.util.List;

public class GroupsActivity extends ChatBaseActivity {
	/**
	 * Non-null only between onCreate and onDestroy, and it always holds the most recently created
	 * screen.
	 */
	public static GroupsActivity instance;
	protected List<EMGroup> groups;
	GroupListAdapter groupAdapter;
	private ListView groupList;
	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.fragment_groups);
		instance = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		groups = EMGroupManager.getInstance().getAllGroups();
		groupList = (ListView) findViewById(IdRes.list);
		groupAdapter = new GroupListAdapter(this, 1, groups);
		groupList.setAdapter(groupAdapter);
		groupList.setOnItemClickListener(new GroupItemClickListener(this));
		groupList.setOnTouchListener(new GroupListTouchListener(this));
	}

	/**
	 * 进入公开群聊列表
	 */
	public void onPublicGroups(View view) {
		startActivity(new Intent(this, PublicGroupsActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Replaces both the group list and the adapter rather than updating the old adapter's
		// data.
		groups = EMGroupManager.getInstance().getAllGroups();
		groupAdapter = new GroupListAdapter(this, 1, groups);
		groupList.setAdapter(groupAdapter);
		groupAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}
	
    @Override
    public void back(View view) {
        finish();
    }

	
}
