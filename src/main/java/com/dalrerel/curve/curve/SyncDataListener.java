/*
 * Collects the packets of the sync MultiPacketCommand into the fragment's bongDataList. Each
 * parsed packet adds BongData records, the list size becomes syncProgress, and
 * SyncProgressRunnable shows it on the UI thread. In onPackets, a null or empty response clears
 * the list and reports no data. Otherwise the list and a SyncFinishRunnable are handed to
 * BongDataUtils.syncData.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.ble.command.MultiPacketCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.BongDataUtils;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.support.BongCommands;
import com.litesuits.android.b.a_2;

import java.util.ArrayList;
import java.util.List;

final class SyncDataListener implements MultiPacketCommand.PacketsListener {

  final ConnectCallback parent;

  SyncDataListener(ConnectCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void onPackets(List<byte[]> response) {
    if (null == response || response.size() == 0) { // 没有进行同步的情况
      parent.fragment.bongDataList.clear();
      parent.fragment.refreshUi();
      SdkHolder.dataStore.showMessageRes(R.string.bong_has_no_data);
    } else {
      a_2.b(BongDayFragment.TAG, "onFinish data size:" + response.size());
      if (parent.fragment.isAdded()) {
        parent.fragment.startRefreshing();
        parent.fragment.headerTransformer
            .a((int) (parent.fragment.screenWidth * 0.7F));
        parent.fragment.centerSwitcher
            .setText(parent.fragment.getString(R.string.tips_sync_data_save));
      }
      BongDataUtils.syncData(parent.fragment.bongDataList,
          new SyncFinishRunnable(this));
    }
  }

  @Override
  public final void onData(byte[] r) {
    // Only 16-byte packets are parsed; any other length, or a null parse result, leaves the list
    // and syncProgress unchanged.
    if (r.length == 16) {
      ArrayList<BongData> temlList = BongCommands.parseBongData(r);
      if (null != temlList) {
        parent.fragment.bongDataList.addAll(temlList); // 按每次解析byte收集数据
        if (parent.fragment.isAdded()) {
          // syncProgress counts records, not packets, so it grows by however many records one
          // packet held.
          parent.fragment.syncProgress = parent.fragment.bongDataList
              .size();
          parent.fragment.getActivity().runOnUiThread(
              new SyncProgressRunnable(this));
        }
      }
    }
  }
}
