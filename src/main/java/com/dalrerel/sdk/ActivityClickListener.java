/*
 * Click listener that makes its BongTogetherWebViewActivity run loadPage, whichever view it is
 * attached to.
 */
package com.dalrerel.sdk;

import android.view.View;

 final class ActivityClickListener implements View.OnClickListener {
     final BongTogetherWebViewActivity activity;
     ActivityClickListener(BongTogetherWebViewActivity activity) {
          this.activity = activity;
     }
    @Override
    public final void onClick(View view) {
         activity.loadPage();
    }

}
