/*
 * Lets the user tick contacts to add to a chat group and hands back only the newly ticked
 * usernames. A groupId extra shows the group's current members as fixed and checked; without it,
 * creatingNewGroup is set. Contacts from ImContactManager, minus the item_new_friends and
 * item_groups entries, are sorted into a checkbox list with a letter sidebar. save turns the
 * adapter's flags into the newmembers result.
 */
package com.dalrerel.social.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.easemob.chat.EMGroupManager;
import com.dalrerel.bong.R;
import com.dalrerel.social.im.adapter.ContactBaseAdapter;
import com.dalrerel.social.im.domain.ImUser;
import com.dalrerel.social.im.widget.FriendSidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupPickContactsActivity extends ImBaseActivity {
	private ListView listView;
	boolean singleSelection;
	
	List<String> existingMembers;
	
	protected boolean creatingNewGroup;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_pick_contacts);
		
		String groupId = getIntent().getStringExtra("groupId");
		if(groupId == null){
			creatingNewGroup = true;
		}else{
			existingMembers = EMGroupManager.getInstance().getGroup(groupId).getMembers();
		}
		
		// This stays null when creating a group and may be null from getMembers, so an empty list
		// replaces it before the contains calls below.
		if(existingMembers == null){
			existingMembers=new ArrayList<String>();
		}
		List<ImUser> alluser = new ArrayList<ImUser>();
		Map<String, ImUser> alls = ImContactManager.getInstance().loadUsers();
		for (Iterator<ImUser> iterator = alls.values().iterator(); iterator.hasNext();) {
			ImUser u = iterator.next();
			boolean selectable = !u.getUsername().equals("item_new_friends");
			selectable = selectable & !u.getUsername().equals("item_groups");
			if(selectable){
				alluser.add(u);
			}
		}
		// 对联系人列表排序
		Collections.sort(alluser, new ContactNameComparator(this));
		
		listView = (ListView) findViewById(R.id.list);
		adapter = new CheckableContactAdapter(this, R.layout.row_contact_with_checkbox, alluser);
		listView.setAdapter(adapter);
		((FriendSidebar) findViewById(R.id.sidebar)).setListView(listView);
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		
	}
	
	CheckableContactAdapter adapter;
	public void save(View view){
		setResult(RESULT_OK, new Intent().putExtra("newmembers",selectedUsernames().toArray(new String[0])));
		finish();
	}
	
	/**
	 * 获取选中checkbox的username
	 */
	private List<String> selectedUsernames(){
		List<String> usernames = new ArrayList<String>();
		// A count of 1 means there are no contact rows, so an empty list is returned.
		if(adapter.getCount() == 1)
			return usernames;
		// Flag i belongs to row i+1, because row 0 holds no contact. Example: existing members
		// [a], with a and b ticked, gives [b].
		for(int i=0;i<adapter.checkedStates.length;i++){
			String username = adapter.getUser(i+1).getUsername();
			if(adapter.checkedStates[i] && !existingMembers.contains(username)){
				usernames.add(username);
			}
		}
		return usernames;
	}
	
	
	/**
	 * 返回
	 */
	@Override
	public void back(View view) {
		finish();
	}
	
	
	final class CheckableContactAdapter extends ContactBaseAdapter{
		boolean[] checkedStates;
		
		public CheckableContactAdapter(Context context, int resource, List<ImUser> imageList) {
			super(context, resource, imageList);
			// There is one flag per contact, in sorted order. Rows are rebuilt from these flags,
			// so ticks survive view recycling.
			checkedStates = new boolean[imageList.size()];
		}
		
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			convertView = super.getView(position, convertView, parent);
			if(position > 0){
				String username = getUser(position).getUsername();
				CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
				if(existingMembers != null && existingMembers.contains(username)){
					checkBox.setButtonDrawable(R.drawable.checkbox_bg_gray_selector);
				}else{
					checkBox.setButtonDrawable(R.drawable.checkbox_bg_selector);
				}
				if(checkBox != null){
					// A fresh listener is set on each bind, before setChecked, so the old listener
					// of a recycled row is not fired for the new position.
					checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this,username,checkBox,position));
					
					// Existing members are forced checked and flagged here, but selectedUsernames
					// leaves them out.
					if(existingMembers.contains(username)){
						checkBox.setChecked(true);
						checkedStates[position-1] = true;
					}else{
						checkBox.setChecked(checkedStates[position-1]);
					}
				}
			}
			return convertView;
		}
	}
}
