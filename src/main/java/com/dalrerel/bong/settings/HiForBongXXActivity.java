/*
 * Lists Hi friends by device cell and lets the user toggle, delete or open each one.
 * LoadHiFriendsTask loads entries, and onHiListLoaded merges them into friendsByCell by cell. It
 * then rebuilds hiFriends from that map, sorts it by cell and refills the adapter. Toggling a
 * switch sends an open or close Hi command to the device, with callbacks that get the entry and
 * the switch. A confirmed long press runs deleteHi. A tap opens the contact screen, and any OK
 * result reloads the list.
 */
package com.dalrerel.bong.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.HiAdapter;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.BongHiInfo;
import com.dalrerel.sdk.sdk.endpoints.EnvConfig;
import com.dalrerel.sdk.support.BongCommands;
import com.dalrerel.social.im.HiFriendContactActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HiForBongXXActivity extends BaseSupportActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, BongSwitchButton.OnSwitchChangeListener {
    private ListView listView;
    public ArrayList<BongHiInfo> hiFriends = new ArrayList();
    private static final String TAG = HiForBongXXActivity.class.getSimpleName();
    HiAdapter adapter;
    private List<BongHiInfo> cachedFriends = new ArrayList<>();
    /**
     * Keyed by cell, so each cell holds at most one entry, and a newly loaded entry replaces the
     * older one in its cell.
     */
    Map<Integer, BongHiInfo> friendsByCell = new HiInfoMap(this);

    /** Request code of UserHiNickActivity (the head tap); 5695 is the contact screen. */
    static final int requestCodeUserHiNick = 5696;

    static void deleteHi(HiForBongXXActivity activity, int position) {
        // position indexes the adapter's current items, so it must come from the same list that
        // was on screen.
        BongHiInfo item = activity.adapter.getItem(position);
        new HiDeleteTask(activity, item).c(new Object[0]);
    }

    // 按位置合并 hi 好友并刷新列表
    static void onHiListLoaded(HiForBongXXActivity activity, List list) {
        // Whatever the helper decides, the rebuild below still runs on the map's current entries,
        // so cells merged earlier stay listed.
        if (!com.litesuits.common.a.b_2.a(list)) {
            for (BongHiInfo info : (List<BongHiInfo>) list) {
                activity.friendsByCell.put(info.cell, info);
            }
        }
        activity.hiFriends.clear();
        for (Integer cell : activity.friendsByCell.keySet()) {
            int intValue = cell;
            // bongX 不显示位置 2 到 6
            if (sdk.user.isBongX() && intValue >= 2 && intValue <= 6) {
                continue;
            }
            activity.hiFriends.add(activity.friendsByCell.get(Integer.valueOf(intValue)));
        }
        // Sorted with HiInfoCellComparator after filtering, so display order does not depend on the
        // map's key order.
        Collections.sort(activity.hiFriends, new HiInfoCellComparator(activity));
        activity.adapter.clear();
        activity.adapter.addItems(activity.hiFriends);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hi_friend_for_xx);
        // Closes the screen when notifications are off, or when a bound band is neither bongX nor
        // XX. Only the remaining case builds the list.
        if (!EnvConfig.notifyEnabled) {
            dataStore.c("敬请期待...");
            finish();
        } else if (sdk.user.isBindBong() && !sdk.user.isBongXOrXX()) {
            dataStore.c("bongX 才支持Hi...");
            finish();
        } else {
            setTopBarTitle("Hi");
            listView = (ListView) findViewById(R.id.listView);
            adapter = new HiAdapter(this, new HiContactClickListener(this), this);
            cachedFriends = sdk.loadHiInfos();
            listView.setAdapter(adapter);
            listView.setOnItemLongClickListener(this);
            listView.setOnItemClickListener(this);
            initTopBar();
        }
    }

    private void initTopBar() {
        new LoadHiFriendsTask(this).c(new Object[0]);
    }

    @Override
    public void onBackPressed() {
        // Leaving with back always reports OK to the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5695 is the contact screen and 5696 is the nickname screen. Either one returning OK
        // reloads the list.
        if (requestCode == 5695 && resultCode == RESULT_OK) {
            initTopBar();
        } else if (requestCode == requestCodeUserHiNick && resultCode == RESULT_OK) {
            initTopBar();
        }
    }

    @Override
    public final void onSwitchChanged(View v, final boolean isOpen) {
        // The switch's tag must hold its BongHiInfo. With no tag, no dialog opens and no command
        // is sent.
        final BongHiInfo hiInfo = (BongHiInfo) v.getTag();
        final BongSwitchButton button = (BongSwitchButton) v;
        if (hiInfo != null) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.save_ing));
            progressDialog.setCancelable(true);
            // The status is changed locally before the device answers. The error callback gets the
            // entry, the requested state and the switch.
            hiInfo.status = isOpen ? 1 : 0;
            // Opening sends the cell and the note. Closing sends only the cell.
            sdk.sendCommand(new ResponseCommand(isOpen ? BongCommands.openHiCommand(hiInfo.cell, hiInfo.getNote())
                    : BongCommands.closeHiCommand(hiInfo.cell), new HiSyncEmptyCallback(this),
                    new HiSyncErrorCallback(this, hiInfo, isOpen, button),
                    new HiSaveStarter(this, hiInfo, isOpen, button)));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final BongHiInfo item = adapter.getItem(position);
        // Entries with a non-positive fuid cannot be deleted. Returning true consumes the long
        // press in every case, so no item click follows.
        if (item == null || item.fuid <= 0) {
            return true;
        }
        AlertDialog.Builder dialog = DialogUtils.createDialogBuilder(this, item.getNote(), "你要删除这个hi好友吗?");
        dialog.setPositiveButton("确定", new HiSyncDialogClickListener(this, item, position));
        dialog.setNegativeButton("取消", null);
        Dialog showDialog = dialog.create();
        showDialog.setCanceledOnTouchOutside(true);
        showDialog.show();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The tapped entry is passed as the connect setting under request 5695.
        startActivityForResult(
                new Intent(this, HiFriendContactActivity.class).putExtra(
                        "key_for_connect_setting", adapter.getItem(position)), 5695);
    }
}
