/*
 * Asks SdkHolder.sdk.checkBindStatus whether a scanned bongII address is bound and moves the
 * Bong2BindActivity flow on. An unbound device is connected at once. A bound one goes to
 * oldDevices, and the next nearest device is then checked. Checks therefore chain through the
 * found devices one at a time until one is connected or none is left.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.ExceptionDialogHandler;
import com.litesuits.android.b.a_2;
import com.litesuits.android.a.p;

/**
 * 本地检测是否已绑定，后台请求服务器
 *
 * @see {@link Bong2BindActivity }
 */
final class CheckBound2Task extends p {
    final Bong2BindActivity activity;
    final String address;
    final Bong2BindActivity.ScannedDevice item;

    CheckBound2Task(Bong2BindActivity activity, String address, Bong2BindActivity.ScannedDevice item) {
        this.activity = activity;
        this.address = address;
        this.item = item;
    }

    @Override
    protected final void a(Object result, Exception error) throws Exception {
        Boolean bound = (Boolean) result;
        Bong2BindActivity.ScannedDevice next;
        if(error != null) {
            (new ExceptionDialogHandler(this.activity.activity, new Bong2CheckErrorDialogListener(this)))
                    .handle(error);
        } else {
            if(bound != null) {
                // False ends the chain: the device is connected and the nearest-device lookup is
                // skipped.
                if(!bound.booleanValue()) {
                    a_2.c(Bong2BindActivity.TAG, this.address + "  未绑定，正在点亮...");
                    this.activity.connectDevice(this.item);
                    return;
                }

                a_2.d(Bong2BindActivity.TAG, this.address + "  已被绑定");
                // Moving the entry removes it from foundDevices and makes Bong2ScanCallback skip
                // this address in later scans.
                this.activity.oldDevices
                        .put(this.address, this.activity.foundDevices.remove(this.address));
                SdkHolder.dataStore.toast(R.string.bongii_has_binded);
            }

            // Reached both for a bound device and for a null result with no error.
            next = this.activity.findNearestDevice();
            if(next != null) {
                this.activity.checkDevice(next);
            }
        }

    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.checkBindStatus(this.address);
    }
}
