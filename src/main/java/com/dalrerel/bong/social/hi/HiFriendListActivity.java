/*
 * Shows the user's hi friends in a sticky-header list, each friend carrying the triggers whose
 * notify settings name that friend. LoadFriendsTask is started on every onResume and onNewIntent,
 * and showFriends turns the loaded accounts and settings into rows, sorts them with
 * FriendComparator and redraws the adapter. The public trigger and event collections are shared
 * state: showFriends resolves trigger ids through triggerMap, so it must be filled first. A tap
 * opens the notify-setting screen for that friend; a long press confirms deletion through
 * ConfirmDeleteListener.
 */
package com.dalrerel.bong.social.hi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.bong.util.DialogHelper;
import com.dalrerel.bong.model.BongEventInfo;
import com.dalrerel.bong.model.BongNotifySettingInfo;
import com.dalrerel.bong.model.BongTriggerInfo;
import com.dalrerel.bong.model.HiFriend;
import com.dalrerel.bong.model.ImFriendAccount;
import com.dalrerel.bong.views.ToolbarBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 列出hi好友
 */
public class HiFriendListActivity extends ToolbarBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{

    private StickyListHeadersListView stickyListView;
    private FriendListAdapter adapter;
    private View emptyView;
    int currentPage = 1;

    private android.util.SparseArray<ImFriendAccount> accountCache = new android.util.SparseArray<ImFriendAccount>();

    /**
     * Keyed by trigger id; an id that showFriends cannot find here yields a null entry in that
     * friend's trigger list.
     */
    public ArrayList<BongTriggerInfo> triggers = new ArrayList<>();
    public Map<Long, BongTriggerInfo> triggerMap = new HashMap<>();
    public ArrayList<BongEventInfo> events = new ArrayList<>();
    public Map<Long, BongEventInfo> eventMap = new HashMap<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(LayoutIds.act_hi_friend);
	setToolbarTitle(StringIds.bong_hi_friend_txt);
	stickyListView = (StickyListHeadersListView) findViewById(IdRes.sticky_listview);
	emptyView = findViewById(IdRes.ll_empty_data);
	adapter = new FriendListAdapter(this);
	stickyListView.setAdapter(adapter);
	stickyListView.setOnItemClickListener(this);
	stickyListView.setOnItemLongClickListener(this);
	stickyListView.setDrawingListUnderStickyHeader(true);
	stickyListView.setAreHeadersSticky(true);
	// Shown while the first load runs; cancelable so Back can close it.
	progressDialog = ProgressDialog.show(this, null, getString(StringIds.load_ing)); 
	progressDialog.setCancelable(true);
    }

    /**
     * listview单击事件
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	// The tapped HiFriend travels as the "key_act_for_hi_friend" extra; the target is named by a
	// string, so renaming that class is not caught at compile time.
	startActivity(new Intent().setClassName(this, "com.dalrerel.bong.settings.ByHiNotifySettingActivity").putExtra("key_act_for_hi_friend", adapter.getFriend(position)));
    }

    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	final HiFriend friend = adapter.getFriend(position);
	// Returning true still consumes the long press so no click follows. Because showFriends turns
	// gid 0 into 100, only negative gids or a missing account reach this early return.
	if (friend.imAccount == null || friend.imAccount.gid<=0) {
	    return true;
	}
	AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this, friend.imAccount.name, "你要删除这个hi好友吗?");
	builder.setPositiveButton("确定", new ConfirmDeleteListener(this, position));
	builder.setNegativeButton("取消", null);
	Dialog dialog = builder.create();
	dialog.setCanceledOnTouchOutside(true);
	dialog.show();
	return true;
    }

    /**
     * Starts RemoveFriendTask only when the row has an account; other positions are ignored.
     */
    private void removeFriend(int position) {
	HiFriend friend = adapter.getFriend(position);
	if (friend.imAccount != null) {
	    new RemoveFriendTask(this, friend).execute();
	}
    }

    public void loadFriends() {
	new LoadFriendsTask(this).execute();
    }

    /**
     * For each account, every setting in triggerIdToSettings is scanned, so the cost is accounts ×
     * settings. A setting matches when its key equals the userId as a decimal string and its
     * _notifyId ends with "_" + userId: userId 42 matches key "42" with _notifyId "x_42" but not
     * "x_142".
     */
    public void showFriends(List<ImFriendAccount> accounts, Map<String, BongNotifySettingInfo> triggerToSettings, Map<String, BongNotifySettingInfo> triggerIdToSettings) {
	// Clearing first keeps repeated loads from onResume and onNewIntent from duplicating rows.
	this.accountCache.clear();
	adapter.items.clear();
	List<HiFriend> items = new ArrayList<>();
	if (!com.litesuits.common.a.e.a(accounts)) {
	    for (Iterator<ImFriendAccount> iterator = accounts.iterator(); iterator.hasNext();) {
		ImFriendAccount account = iterator.next();
		HiFriend f = new HiFriend(account);
		for(BongNotifySettingInfo s : triggerIdToSettings.values()){
		    if((account.userId+"").equals(s.key) && s._notifyId.endsWith("_"+account.userId)){
			BongTriggerInfo t = triggerMap.get(Long.valueOf(s.triggerId));
			f.triggers.add(t);
		    }
		}
		// Rows with gid 0 get 100 before sorting, so the comparator and the long-press check see
		// 100 instead.
		if(f.imAccount.gid == 0){
		    f.imAccount.gid = 100;
		}
		items.add(f);
	    }
	}
	Collections.sort(items, new FriendComparator(this));
	adapter.items.addAll(items);
	adapter.notifyDataSetChanged();
    }

    /**
     * 同步当前的hi好友到最新状态
     */
    final void syncFriends() {
	new SyncFriendsTask(this).execute();
    }

    /**
     * Notifies first so getCount reflects the latest items before choosing between the placeholder
     * and the list.
     */
    final void updateEmptyView() {
	adapter.notifyDataSetChanged();
	if (adapter.getCount() == 0) {
	    emptyView.setVisibility(View.VISIBLE);
	} else {
	    emptyView.setVisibility(View.GONE);
	}
    }

    /**
     * Android follows onNewIntent with onResume, so a new intent starts two loads, each rebuilding
     * the rows from scratch.
     */
    @Override protected void onNewIntent(Intent intent) {
	loadFriends();
    }

    @Override protected void onResume() {
	super.onResume();
	loadFriends();
    }
}
