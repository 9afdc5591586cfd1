/*
 * Shows two circular watch-face previews, each colored through its own callback object, with a
 * confirm button in the top bar handled by SportWatchShowCloseClickListener.
 */
package com.dalrerel.bong.settings;

import android.os.Bundle;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.views.BongWatchCirclePreviewView;

public class SportWatchShowActivity extends BaseSupportActivity {

    private static final String TAG = SportWatchShowActivity.class.getSimpleName();
    private BongWatchCirclePreviewView leftPreview;
    private BongWatchCirclePreviewView rightPreview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_sport_watch_show);
        setTopBarTitle(R.string.bong_sport_watch_show_title);

        leftPreview = (BongWatchCirclePreviewView) findViewById(R.id.mWatchPreviewLeft);
        rightPreview = (BongWatchCirclePreviewView) findViewById(R.id.mWatchPreviewRight);

        // Each preview gets a separate callback instance, so the two faces can be colored
        // independently of each other.
        leftPreview.setMapColor(new SportWatchShowLeftColorCallback(this));
        rightPreview.setMapColor(new SportWatchShowRightColorCallback(this));

        rightTextView.setText("确定");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new SportWatchShowCloseClickListener(this));
    }
}
