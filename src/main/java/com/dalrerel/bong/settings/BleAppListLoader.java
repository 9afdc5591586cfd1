/*
 * Loads the BLE app list for the app center in the background and fills the adapter with it. a()
 * shows a cancelable loading dialog and stores it on the activity. c() reads the locally stored
 * apps for the user's bong type and calls fetchBleApps when b_2.a holds for that result. a(result,
 * e) closes the dialog, hands e to the SDK's exception handler and, when b_2.a is false for the
 * list, saves the list to the database and appends it to the adapter.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BleAppInfo;
import com.litesuits.android.a.p;
import com.litesuits.common.a.b_2;

import java.util.ArrayList;
import java.util.List;

final class BleAppListLoader extends p {
    final BleAppCenterActivity activity;

    BleAppListLoader(BleAppCenterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        List<BleAppInfo> localList = (List<BleAppInfo>) result;
        // The dialog is dismissed first, before the exception or the list is looked at.
        activity.dismissProgressDialog();
        SdkHolder.sdk.options.handleException(e);
        if (!b_2.a(localList)) {
            // The list is saved before it is added to the adapter and redrawn.
            SdkHolder.sdk.database.save(localList);
            this.activity.adapter.addItems(localList);
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void a() throws Exception {
        // The dialog is kept in the activity's progressDialog field.
        this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getString(R.string.load_ing));
        this.activity.progressDialog.setCancelable(true);
    }

    @Override
    protected final Object c()
            throws Exception {
        ArrayList<BleAppInfo> resultList = SdkHolder.sdk.getLocalBleApps(SdkHolder.sdk.user.getBongType(), 1);
        // fetchBleApps is tried only when the first result makes b_2.a true. Both calls pass
        // the bong type and 1.
        if (b_2.a(resultList)) {
            resultList = SdkHolder.sdk.fetchBleApps(SdkHolder.sdk.user.getBongType(), 1);
        }
        return resultList;
    }
}
