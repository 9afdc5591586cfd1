package com.dalrerel.bong.im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.social.im.ImBaseActivity;

/**
 * A message as a small dialog screen (extra "msg"); with "cancel" it also offers to cancel. OK
 * closes it with RESULT_OK, cancel with RESULT_CANCELED.
 */
public class AlertDialog extends ImBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        ((TextView) findViewById(R.id.alert_message)).setText(getIntent().getStringExtra("msg"));
        findViewById(android.R.id.button2).setVisibility(getIntent().getBooleanExtra("cancel", false) ? View.VISIBLE : View.GONE);
    }

    public void ok(View view) {
        setResult(RESULT_OK);
        finish();
    }

    public void cancel(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
