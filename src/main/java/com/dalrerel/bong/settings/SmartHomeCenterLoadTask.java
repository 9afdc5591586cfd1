/*
 * Fills the app list of SmartHomeCenterActivity. a() opens a cancelable loading dialog. c() reads
 * the local BLE apps for the user's bong type, with 3 as the second argument, and can fall back to
 * fetchBleApps. a(res, e) closes the dialog and adds the list to appAdapter.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BleAppInfo;
import com.litesuits.android.a.p;
import com.litesuits.common.a.b_2;

import java.util.List;

final class SmartHomeCenterLoadTask extends p {
	final SmartHomeCenterActivity owner;

    SmartHomeCenterLoadTask(SmartHomeCenterActivity activity) {
		this.owner=activity;
	}

    @Override
    protected final void a(Object res, Exception e) throws Exception {
        List<BleAppInfo> products = (List) res;
        owner.dismissProgressDialog();
        // An exception goes to options.handleException, and nothing is added.
        if (e != null) {
            SdkHolder.sdk.options.handleException(e);
            return;
        }
        if (!b_2.a(products)) {
            // The list is saved to the database even when it came from getLocalBleApps.
            SdkHolder.sdk.database.save(products);
            owner.appAdapter.addItems(products);
            owner.appAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void a() throws Exception {
        owner.progressDialog = ProgressDialog.show(owner, null, owner.getString(R.string.load_ing));
        owner.progressDialog.setCancelable(true);
    }

    @Override
    protected final Object c() throws Exception {
        // local list first, remote one if it is empty
        List<BleAppInfo> products = SdkHolder.sdk.getLocalBleApps(SdkHolder.sdk.user.getBongType(), 3);
        if (b_2.a(products)) {
            return SdkHolder.sdk.fetchBleApps(SdkHolder.sdk.user.getBongType(), 3);
        }
        return products;
    }
}
