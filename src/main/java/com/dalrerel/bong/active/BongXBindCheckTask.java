/*
 * Asks the SDK whether one scanned band's MAC is already bound, and routes the outcome on the bind
 * screen. c fetches the status for mac. a receives that result or an error and picks one path: an
 * error dialog whose button rescans, connecting to the unbound device, or marking it taken and
 * showing the already-bound message.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.ExceptionDialogHandler;

final class BongXBindCheckTask extends com.litesuits.android.a.p {

    final BongXBindActivity activity;
    final String mac;
    final BongXBindActivity.FoundDevice device;

    BongXBindCheckTask(BongXBindActivity activity, String mac, BongXBindActivity.FoundDevice device) {
        this.activity = activity;
        this.mac = mac;
        this.device = device;
    }

    @Override
    protected void a(final Object result, final Exception error) throws Exception {
        final Boolean bound = (Boolean) result;
        // An error wins over any result. A null result with no error just rescans.
        if (error != null) {
            new ExceptionDialogHandler(activity.activity, new BindRetryClickListener(this)).handle(error);
        } else if (bound != null) {
            // false means the band is free, so it is connected right away with the stored device.
            if (!bound) {
                com.litesuits.android.b.a_2.c(BongXBindActivity.TAG, mac + " rssi: " + device.rssi + "  未绑定，正在点亮...");
                BongXBindActivity.connectDevice(activity, device);
            } else {
                com.litesuits.android.b.a_2.d(BongXBindActivity.TAG, mac + "  已被绑定");
                activity.boundMacs.put(mac, "bing");
                BongXBindActivity.showBindError(activity, mac, R.string.bongx_has_binded);
            }
        } else {
            activity.startScan();
        }
    }

    @Override
    protected Object c() throws Exception {
        return SdkHolder.sdk.checkBindStatus(mac);
    }
}
