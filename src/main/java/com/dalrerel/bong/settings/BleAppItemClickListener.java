/*
 * Opens the screen that matches the tapped BLE app, chosen by the numeric id of the adapter item
 * at the tapped position. Ids 1, 2, 4, 5, 7, 8 and 9 each launch their own activity. Any other id,
 * such as 3 or 6, only shows a coming-soon message.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.bong.myapp.DaFeijiActivity;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BleAppInfo;
import com.dalrerel.social.social.hi.HiListActivity;

final class BleAppItemClickListener implements AdapterView.OnItemClickListener {
    final BleAppCenterActivity activity;

    BleAppItemClickListener(BleAppCenterActivity bleAppCenterActivity) {
        this.activity = bleAppCenterActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long l) {
        // The id is narrowed with an int cast before it is matched against the cases.
        switch ((int) ((BleAppInfo) this.activity.adapter.getItem(paramInt)).id) {
            default:
                // Any id without its own case lands here. It shows a message through the shared
                // data store and starts no screen.
                SdkHolder.dataStore.showMessage("敬请期待...");
                break;
            case 1:
                this.activity.startActivity(new Intent(this.activity, DaFeijiActivity.class));
                break;
            case 2:
                this.activity.startActivity(new Intent(this.activity, HiListActivity.class));
                break;
            case 4:
                this.activity.startActivity(new Intent(this.activity, CountDownTimerSettingActivity.class));
                break;
            case 5:
                this.activity.startActivity(new Intent(this.activity, AlarmClockActivity.class));
                break;
            case 7:
                this.activity.startActivity(new Intent(this.activity, SportWatchShowActivity.class));
                break;
            case 8:
                this.activity.startActivity(new Intent(this.activity, LongQuietSettingActivity.class));
                break;
            case 9:
                this.activity.startActivity(new Intent(this.activity, YeskeyActivity.class));
                break;
        }
    }


}
