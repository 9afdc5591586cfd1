/*
 * Click handler for a light row on the manager screen. It passes only that row's mac to the
 * activity's showDeleteDialog, which asks for confirmation before anything is deleted.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.sdk.model.TiggerLightResult;

  final class DeviceRemoveClickListener implements View.OnClickListener {
	  final TiggerLightManagerActivity.TiggerLightAdapter adapter;
	  final TiggerLightResult result;
	  
    DeviceRemoveClickListener(TiggerLightManagerActivity.TiggerLightAdapter pAdapter, TiggerLightResult presult) {
      this.adapter = pAdapter;
      this.result = presult;
    }
    
    @Override
    public void onClick(View v) {
      this.adapter.activity.showDeleteDialog(result.mac);
    }
  }
