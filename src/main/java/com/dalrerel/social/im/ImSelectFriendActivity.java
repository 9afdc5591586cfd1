/*
 * Hosts a FriendSelectFragment for picking a friend, with the right header button hidden. It
 * exposes two flags taken from the launching intent.
 */
package com.dalrerel.social.im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrerel.bong.R;

public class ImSelectFriendActivity extends ImFriendBaseActivity {

    private FriendSelectFragment friendFragment;
    
    /**
     * These are public so code holding the activity can read them. Both default to false when the
     * extra is absent.
     */
    public boolean sleepTogether;
    public boolean sportTogether;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_list);
        sleepTogether = getIntent().getBooleanExtra("key_send_sleep_together", false);
        sportTogether = getIntent().getBooleanExtra("key_send_sport_together", false);
        // After recreation the fragment manager restores the fragment, and the field is left
        // unassigned.
        if(savedInstanceState == null){
            friendFragment = new FriendSelectFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, friendFragment).commit();
          
        }
        
        
        ((TextView) findViewById(R.id.mTvTitle)).setText("选择好友");
        
        ((TextView) findViewById(R.id.mTvRight)).setVisibility(View.INVISIBLE);
    }
    
    
}
