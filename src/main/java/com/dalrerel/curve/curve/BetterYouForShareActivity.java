/*
 * Shows the act_better_you_profile layout as a screen of its own, with no views looked up and no
 * other setup after inflation.
 */
package com.dalrerel.curve.curve;

import android.os.Bundle;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;

public class BetterYouForShareActivity extends BaseSupportActivity {


    private static final String logTag = BetterYouForShareActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_better_you_profile);


    }


}
