/*
 * Shows the contact list with checkboxes so the user can choose people to add to a group, and
 * returns the picked usernames. When a groupId extra is given, onCreate first gathers that group's
 * current members. It then filters and sorts the contacts and binds them to a ContactCheckAdapter
 * with an index sidebar. save collects checked users not already in the group and returns them as
 * the "newmembers" string array.
 */
package com.dalrerel.bong.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.bong.im.domain.ImUser;
import com.dalrerel.bong.im.widget.Sidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选人界面
 * 
 */
public class GroupPickContactsActivity extends ChatBaseActivity {

	private ListView contactList;
	ContactCheckAdapter contactAdapter;
	protected boolean newGroup;
	List<String> existingMembers;
	boolean multiSelect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_group_pick_contacts);
		String groupId = getIntent().getStringExtra("groupId");
		// No groupId means a new group, so the existing-member list ends up empty and no one is
		// excluded.
		if (groupId == null)
			newGroup = true;
		else {
			EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
			existingMembers = group.getMembers();
		}

		if (existingMembers == null) {
			existingMembers = new ArrayList<String>();
		}

		// 获取好友列表
		List<ImUser> alluserList = new ArrayList<ImUser>();
        for (ImUser user : ContactManager.getInstance().getContactList().values()) {
            // Drops the two placeholder entries by username; the single & means both equals calls
            // always run.
            if (!user.getUsername().equals("item_new_friends") & !user.getUsername().equals("item_groups"))
                alluserList.add(user);
        }
		// 排序
		Collections.sort(alluserList, new ContactComparator(this));
		contactList = (ListView) findViewById(IdRes.list);
		contactAdapter = new ContactCheckAdapter(this, this, LayoutIds.row_contact_with_checkbox,
				alluserList);
		contactList.setAdapter(contactAdapter);
		Sidebar indexBar = (Sidebar) findViewById(IdRes.sidebar);
		indexBar.setListView(contactList);
		contactList.setOnItemClickListener(new ContactItemClickListener(this));

	}

	public void save(View view) {
		setResult(RESULT_OK, new Intent().putExtra("newmembers", getSelectedMembers().toArray(new String[0])));
		finish();
	}

	private List<String> getSelectedMembers() {
		List<String> ret = new ArrayList<String>();
		// When the adapter reports exactly one row, an empty list is returned without reading
		// checkedStates.
		if (contactAdapter.getCount() == 1)
			return ret;
		int length = contactAdapter.checkedStates.length;
		for (int i = 0; i < length; i++) {
			// Adapter rows are offset by one from checkedStates; for example, checkedStates[0] is
			// paired with the user at row 1.
			ImUser user = contactAdapter.getUserAt(i + 1);
			String username = user.getUsername();
			boolean checked = contactAdapter.checkedStates[i];
			// Users already in the group are skipped even when checked, so only new members are
			// returned.
			if (checked && !existingMembers.contains(username))
				ret.add(username);
		}
		return ret;
	}

    @Override
    public void back(View view) {
        finish();
    }


}
