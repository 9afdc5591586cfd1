/*
 * Checks a bongXX address with SdkHolder.sdk.checkBindStatus and steers BongXXBindActivity: an
 * unbound device is connected, a bound one is recorded and reported, and an exception or a null
 * result leads back to scanning.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.ExceptionDialogHandler;
import com.litesuits.android.b.a_2;
import com.litesuits.android.a.p;

/**
 * 本地检测是否绑定，后台请求服务器
 */
final class CheckBoundTask extends p {
    final BongXXBindActivity activity;
    final String address;
    final BongXXBindActivity.FoundDevice item;

    CheckBoundTask(BongXXBindActivity activity, String address, BongXXBindActivity.FoundDevice item) {
        this.activity = activity;
        this.address = address;
        this.item = item;
    }

    @Override
    protected final void a(Object result, Exception error) throws Exception {
        Boolean bound = (Boolean) result;
        // The CheckErrorDialogListener on the error dialog restarts the scan when clicked.
        if(error != null) {
            (new ExceptionDialogHandler(this.activity.activity, new CheckErrorDialogListener(this))).handle(error);
        } else if(bound != null) {
            if(!bound.booleanValue()) {
                a_2.c(BongXXBindActivity.TAG, this.address + " rssi: " + this.item.rssi + "  未绑定，正在点亮...");
                BongXXBindActivity.connectDevice(this.activity, this.item);
            } else {
                a_2.d(BongXXBindActivity.TAG, this.address + "  已被绑定");
                // Putting the address in boundMacs makes ScanCallback ignore this device in later
                // scans.
                this.activity.boundMacs.put(this.address, "bing");
                BongXXBindActivity.showBindError(this.activity, this.address,
                        R.string.bongx_has_binded);
            }
        } else {
            // A null result with no error restarts the scan directly.
            this.activity.startScan();
        }

    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.checkBindStatus(this.address);
    }
}
