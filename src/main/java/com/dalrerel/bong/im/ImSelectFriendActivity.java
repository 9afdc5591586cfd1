/*
 * Lets the user pick a friend through a ContactListFragment. It keeps two public flags read from
 * the intent extras key_send_sleep_together and key_send_sport_together, both defaulting to false.
 */
package com.dalrerel.bong.im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
public class ImSelectFriendActivity extends ImFragmentActivity {
    public boolean sendSleepTogether;
    public boolean sendSportTogether;
    private ContactListFragment contactListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_im_list);
        sendSleepTogether = getIntent().getBooleanExtra("key_send_sleep_together", false);
        sendSportTogether = getIntent().getBooleanExtra("key_send_sport_together", false);

        // The fragment is added only on a fresh start; on recreation the framework restores it and
        // this field stays null.
        if (savedInstanceState == null) {
            contactListFragment = new ContactListFragment();
            getSupportFragmentManager().beginTransaction().add(IdRes.fragment_container, contactListFragment).commit();
        }
        ((TextView) findViewById(IdRes.mTvTitle)).setText("选择好友");
        ((TextView) findViewById(IdRes.mTvRight)).setVisibility(View.INVISIBLE);
    }

}
