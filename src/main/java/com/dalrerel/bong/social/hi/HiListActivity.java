/*
 * Lists one row per notify trigger, pairing it with its setting and, when found, the hi friend
 * account that setting names. The screen opens only when SdkConfig.featureEnabled is set;
 * otherwise it shows a toast and finishes. LoadHiFriendsTask runs on every resume and new intent,
 * and showFriends builds rows from the triggers field, so that list must be filled before the
 * call. A long press on a row with an account confirms deletion through DeleteHiFriendListener,
 * and syncFriends starts SyncHiFriendsTask.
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
import com.dalrerel.bong.sdk.config.SdkConfig;
import com.dalrerel.bong.views.ToolbarBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 列出hi好友
 */
public class HiListActivity extends ToolbarBaseActivity implements AdapterView.OnItemLongClickListener{

    private StickyListHeadersListView stickyListView;
    private HiListAdapter adapter;
    private View emptyView;
    int currentPage = 1;

    public ArrayList<BongTriggerInfo> triggers = new ArrayList<>();
    public Map<Long, BongTriggerInfo> triggerMap = new HashMap<>();
    public ArrayList<BongEventInfo> events = new ArrayList<>();
    public Map<Long, BongEventInfo> eventMap = new HashMap<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(LayoutIds.act_hi_friend);
	// Calling finish() inside onCreate makes Android go straight to onDestroy, so onResume, and
	// its use of the adapter, never runs in this branch.
	if(!SdkConfig.featureEnabled){
	    ToastHelper.showToast("敬请期待...");
	    finish();
	}else{
	    setToolbarTitle(StringIds.bong_hi_friend_txt);
	    stickyListView = (StickyListHeadersListView) findViewById(IdRes.sticky_listview);
	    emptyView = findViewById(IdRes.ll_empty_data);
	    adapter = new HiListAdapter(this);
	    stickyListView.setAdapter(adapter);
	    stickyListView.setOnItemLongClickListener(this);
	    stickyListView.setDrawingListUnderStickyHeader(true);
	    stickyListView.setAreHeadersSticky(true);
	    progressDialog = ProgressDialog.show(this, null, getString(StringIds.load_ing)); 
	    progressDialog.setCancelable(true);
	}
    }

    /**
     * Only a missing account blocks deletion here; gid is not checked.
     */
    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	final HiFriend friend = adapter.getFriend(position);
	if (friend.imAccount == null) {
	    return true;
	}
	AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this, friend.imAccount.name, "你要删除这个hi好友吗?");
	builder.setPositiveButton("确定", new DeleteHiFriendListener(this, position));
	builder.setNegativeButton("取消", null);
	Dialog dialog = builder.create();
	dialog.setCanceledOnTouchOutside(true);
	dialog.show();
	return true;
    }

    private void removeFriend(int position) {
	HiFriend friend = adapter.getFriend(position);
	if (friend.imAccount != null) {
	    new RemoveHiFriendTask(this, friend).execute();
	}
    }

    public void loadFriends() {
	new LoadHiFriendsTask(this).execute();
    }

    /**
     * Each trigger looks up its setting by id as a decimal string (trigger 7 uses key "7"), then
     * the account by that setting's key. A trigger with no setting still gets a row, with null
     * settingInfo and imAccount.
     */
    public void showFriends(Map<String, ImFriendAccount> triggerToAccount, Map<String, BongNotifySettingInfo> triggerIdToSettings) {
	List<HiFriend> items = new ArrayList<>();
	for (BongTriggerInfo trigger : triggers) {
	    BongNotifySettingInfo set = triggerIdToSettings.get(trigger.id+"");
	    HiFriend f = new HiFriend();
	    if(set!=null){
		ImFriendAccount account = triggerToAccount.get(set.key);
		if(account!=null){
		    f.imAccount = account;
		}
	    }
	    f.settingInfo = set;
	    f.trigger = trigger;
	    items.add(f);
	}
	Collections.sort(items, new HiFriendComparator(this));
	// Items are replaced wholesale after sorting, so a reload never leaves rows from the previous
	// run.
	adapter.items.clear();
	adapter.items.addAll(items);
	adapter.notifyDataSetChanged();
    }

    /**
     * 同步当前的hi好友到最新状态
     */
    final void syncFriends() {
	new SyncHiFriendsTask(this).execute();
    }

    /**
     * Notifies first so the count used to toggle the empty placeholder is current.
     */
    final void updateEmptyView() {
	adapter.notifyDataSetChanged();
	if (adapter.getCount() == 0) {
	    emptyView.setVisibility(View.VISIBLE);
	} else {
	    emptyView.setVisibility(View.GONE);
	}
    }

    @Override protected void onNewIntent(Intent intent) {
	loadFriends();
    }

    @Override protected void onResume() {
	super.onResume();
	loadFriends();
    }

}
