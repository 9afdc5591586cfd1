/*
 * Works as a back button: a click finishes the BaseTopBarActivity it was built with.
 */
package com.dalrerel.sdk;

import android.view.View;

/**
 * 返回键
 */
final class BackClickListener implements View.OnClickListener {
    final BaseTopBarActivity activity;

    BackClickListener(BaseTopBarActivity activity) {
           this.activity  = activity ;
    }

    @Override
    public final void onClick(View v) {
           activity.finish();
     }
}
