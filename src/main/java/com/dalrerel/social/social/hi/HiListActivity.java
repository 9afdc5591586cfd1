/*
 * Shows one row per known trigger, pairing each with its notify setting and account, and offers
 * deletion on long click. onCreate finishes at once with a toast when EnvConfig.notifyEnabled is
 * false; otherwise it sets up the list and a progress dialog. onResume and onNewIntent each call
 * initTopBar, which creates a HiFriendSaveTask. refreshList rebuilds the adapter from
 * triggerInfos.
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
import com.dalrerel.sdk.sdk.endpoints.EnvConfig;
import com.dalrerel.sdk.views.BaseSupportBlackActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HiListActivity extends BaseSupportBlackActivity
        implements AdapterView.OnItemLongClickListener {

    private StickyListHeadersListView listView;
    View emptyView;
    HiFriendGridAdapter adapter;

    int appId = 1;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(AppResources.Layout.act_hi_friend);
        // In the disabled branch initViews does not run, so listView, emptyView and adapter stay
        // unset.
        if (!EnvConfig.notifyEnabled){
            dataStore.showToast("敬请期待...");
            finish();
        } else {
            setTopBarTitle(AppResources.String.bong_hi_friend_txt);
            initViews();

            progressDialog = ProgressDialog.show(this, null, getString(AppResources.String.load_ing));
            progressDialog.setCancelable(true);
        }
    }

    private void initViews() {
        listView = (StickyListHeadersListView) findViewById(AppResources.Id.sticky_listview);
        emptyView = findViewById(AppResources.Id.ll_empty_data);
        adapter = new HiFriendGridAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(this);
        listView.setDrawingListUnderStickyHeader(true);
        listView.setAreHeadersSticky(true);
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final HiFriend hiFriend = adapter.getFriend(position);

        // Unlike HiFriendListActivity there is no gid check: any friend with an account gets the
        // dialog, and true is returned in every case.
        if (hiFriend.imAccount != null) {
            final AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this, hiFriend.imAccount.name, "你要删除这个hi好友吗?");
            // Only the position is handed to HiDeleteConfirmListener.
            builder.setPositiveButton("确定", new HiDeleteConfirmListener(this, position));
            builder.setNegativeButton("取消", null);
            final Dialog dlg = builder.create();
            dlg.setCanceledOnTouchOutside(true);
            dlg.show();
        }

        return true;
    }

    public final void initTopBar() {
        (new HiFriendSaveTask(this)).c(new Object[0]);
    }

    public ArrayList<BongTriggerInfo> triggerInfos = new ArrayList<BongTriggerInfo>();
    public Map<Long, BongTriggerInfo> triggerInfoById = new HashMap<Long, BongTriggerInfo>();
    public ArrayList<BongEventInfo> eventInfos = new ArrayList<BongEventInfo>();
    public Map<Long, BongEventInfo> eventInfoById = new HashMap<Long, BongEventInfo>();

    public final void refreshList(Map<String, ImFriendAccount> accounts, Map<String, BongNotifySettingInfo> notifyInfos) {
        List<HiFriend> hiFriends = new ArrayList<HiFriend>();

        // Rows come from triggerInfos, not from accounts, so a trigger with no setting still
        // yields a row, while an account with no trigger gets none.
        for (BongTriggerInfo info : triggerInfos){
            // Settings are keyed by the trigger id as a string; e.g. trigger 7 is looked up as
            // "7".
            BongNotifySettingInfo n = notifyInfos.get("" + info.id);
            ImFriendAccount a = null;
            HiFriend hiFriend = new HiFriend();
            if (n != null){
                // The setting's key is used as the account map key; when either lookup fails,
                // imAccount keeps whatever value the HiFriend constructor gave it.
                a = accounts.get(n.key);
                if (a != null){
                    hiFriend.imAccount = a;
                }
            }
            // settingInfo is stored even when it is null.
            hiFriend.settingInfo = n;
            hiFriend.trigger = info;
            hiFriends.add(hiFriend);
        }

        // Sorting happens before the adapter list is replaced, so the adapter never holds the
        // unsorted rows.
        Collections.sort(hiFriends, new HiTriggerIdComparator(this));
        adapter.friends.clear();
        adapter.friends.addAll(hiFriends);
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onNewIntent(Intent intent) {
        initTopBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        initTopBar();
    }
}
