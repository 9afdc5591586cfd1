/*
 * Lists the users blocked in one group and lets the user unblock them through a long-press context
 * menu. onCreate reads the groupId extra, registers the list for context menus and loads the
 * blacklist on a background thread via BlacklistLoader. Choosing the remove item looks up the
 * username at the pressed row and calls removeFromBlacklist, which unblocks on the server before
 * updating the list.
 */
package com.dalrerel.bong.im;

import com.dalrerel.social.im.BlacklistAdapter;
import com.dalrerel.social.im.ImBaseActivity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.bong.R;

/**
 * 群黑名单用户管理类
 * 
 */
public class GroupBlacklistActivity extends ImBaseActivity {

	ListView blacklistView;
	ProgressBar progressBar;
	BlacklistAdapter adapter;

	String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_group_blacklist);
		progressBar = (ProgressBar) findViewById(IdRes.progressBar);
		blacklistView = (ListView) findViewById(IdRes.list);
		groupId = getIntent().getStringExtra("groupId");
		registerForContextMenu(blacklistView);
		Thread bThread = new Thread(new BlacklistLoader(this));
		bThread.start();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.remove_from_blacklist, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == IdRes.remove) {
			AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo) item.getMenuInfo();
			// The context menu position is the row index in the list view, used directly as the
			// adapter index.
			String tobeRemoveUser = adapter.getItem(menuInfo.position);
			removeFromBlacklist(tobeRemoveUser);
			return true;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * 移出黑名单
	 * 
	 * @param username
	 */
	void removeFromBlacklist(final String username) {
		try {
			// If unblockUser throws, adapter.remove is skipped, so the user stays listed, and an
			// error runnable is posted to the UI thread instead.
			EMGroupManager.getInstance().unblockUser(groupId, username);
			adapter.remove(username);
		} catch (EaseMobException e) {
			e.printStackTrace();
			runOnUiThread(new BlacklistErrorRunnable(this));
		}
	}
}
