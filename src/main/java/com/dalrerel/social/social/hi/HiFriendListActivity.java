/*
 * Lists hi friends in a sticky-header list and lets the user open a friend's notify settings or
 * delete a friend. Every onResume and onNewIntent calls initTopBar, which creates a
 * HiFriendSyncTask; that task saves the fetched accounts and then creates a
 * HiFriendListSettingsTask. refreshFriends rebuilds the adapter from accounts and notify settings,
 * using triggerInfoById to attach triggers. DeleteHiFriendTask reads appId, the adapter and the
 * empty view.
 */
package com.dalrerel.social.social.hi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.social.AppResources;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.BongEventInfo;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.BongTriggerInfo;
import com.dalrerel.sdk.model.HiFriend;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.views.BaseSupportBlackActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HiFriendListActivity extends BaseSupportBlackActivity
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private StickyListHeadersListView listView;
    View emptyView;
    HiFriendAdapter adapter;

    /**
     * Copied into each BongNotifySettingInfo that DeleteHiFriendTask deletes.
     */
    int appId = 1;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(AppResources.Layout.act_hi_friend);
        setTopBarTitle(AppResources.String.bong_hi_friend_txt);
        initViews();
        // The user can cancel the dialog; it is already up when the first sync begins, because
        // onResume follows onCreate.
        progressDialog = ProgressDialog.show(this, null, getString(AppResources.String.load_ing));
        progressDialog.setCancelable(true);
    }

    private void initViews() {
        listView = (StickyListHeadersListView) findViewById(AppResources.Id.sticky_listview);
        emptyView = findViewById(AppResources.Id.ll_empty_data);
        adapter = new HiFriendAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setDrawingListUnderStickyHeader(true);
        listView.setAreHeadersSticky(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The target activity is named by a string, and the extra carries the friend at the tapped
        // position under "key_act_for_hi_friend".
        startActivity(new Intent().setClassName(this, "com.dalrerel.bong.settings.ByHiNotifySettingActivity").putExtra("key_act_for_hi_friend", adapter.getFriend(position)));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        HiFriend hiFriend = adapter.getFriend(position);
        // Friends without an account, or with a gid of 0 or below, get no dialog; the long click
        // is consumed either way because true is returned.
        if (hiFriend.imAccount != null && hiFriend.imAccount.gid > 0) {

            AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this, hiFriend.imAccount.name, "你要删除这个hi好友吗?");
            // The listener captures the friend at this position when the dialog is built.
            builder.setPositiveButton("确定", new DeleteHiFriendListener(this, position));
            builder.setNegativeButton("取消", null);
            Dialog dlg = builder.create();
            dlg.setCanceledOnTouchOutside(true);
            dlg.show();
        }
        return true;
    }

    private void initTopBar() {
        (new HiFriendSyncTask(this)).c(new Object[0]);
    }

    public ArrayList<BongTriggerInfo> triggerInfos = new ArrayList<BongTriggerInfo>();
    public Map<Long, BongTriggerInfo> triggerInfoById = new HashMap<Long, BongTriggerInfo>();
    public ArrayList<BongEventInfo> eventInfos = new ArrayList<BongEventInfo>();
    public Map<Long, BongEventInfo> eventInfoById = new HashMap<Long, BongEventInfo>();

    /**
     * Builds one HiFriend per account, attaches the triggers of its matching notify settings,
     * sorts the friends with HiFriendGroupComparator and replaces the adapter's list with them.
     */
    public final void refreshFriends(List<ImFriendAccount> friend, Map<String, BongNotifySettingInfo> notifyInfos) {
        // empty the cached account array
        android.util.SparseArray<ImFriendAccount> cache = friendArray;
        // Both the cached array and the adapter list are emptied first, so if the guard below
        // skips the loop, the adapter ends up empty.
        cache.clear();
        adapter.friends.clear();

        List<HiFriend> friends = new ArrayList<HiFriend>();
        if (!com.litesuits.common.a.b_2.a(friend)) {
            for (ImFriendAccount account : friend) {
                HiFriend hiFriend = new HiFriend(account);
                for (BongNotifySettingInfo info : notifyInfos.values()) {
                    // A setting matches when its key is the user id as a string and its notify id
                    // ends with "_" plus that id; e.g. user 42 needs key "42" and a notify id
                    // ending in "_42".
                    if (("" + account.userId).equals(info.key) && info._notifyId.endsWith("_" + account.userId)) {
                        // A trigger id missing from triggerInfoById adds null to the triggers,
                        // which DeleteHiFriendTask later skips.
                        BongTriggerInfo trigger = triggerInfoById.get(info.triggerId);
                        hiFriend.triggers.add(trigger);
                    }
                }
                // A gid of 0 becomes 100, so such friends pass the gid check in onItemLongClick
                // and DeleteHiFriendListener; negative values are left as they are.
                if (hiFriend.imAccount.gid == 0)
                    hiFriend.imAccount.gid = 100;
                friends.add(hiFriend);
            }
        }


        Collections.sort(friends, new HiFriendGroupComparator(this));
        adapter.friends.addAll(friends);
        adapter.notifyDataSetChanged();
    }

    /**
     * Cleared on each refreshFriends call and not otherwise written by this class.
     */
    private android.util.SparseArray<ImFriendAccount> friendArray = new android.util.SparseArray<ImFriendAccount>();


    @Override
    public void onNewIntent(Intent intent) {
        // Each new intent triggers another sync, the same as onResume.
        initTopBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        initTopBar();
    }
}
