package com.dalrerel.bong.window;

import android.app.Activity;

import com.dalrerel.bong.TabActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The app's Nordic DFU service (the library's service is abstract): BongXUpdateFragment starts it
 * with the firmware and init files of a BongX/XX update. Tapping its progress notification brings
 * the main screen back.
 */
public class BongDfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return TabActivity.class;
    }
}
