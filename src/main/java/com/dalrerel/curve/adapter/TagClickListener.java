/*
 * Reports a tapped tag view's position to the owning TimeLineAdapter's curveAdapter, or shows a
 * message through the SDK error listener when no curveAdapter is set.
 */
package com.dalrerel.curve.adapter;

import android.view.View;

import com.dalrerel.sdk.sdk.BongSdk;

final class TagClickListener implements View.OnClickListener {
    final TimeLineAdapter owner;

    TagClickListener(TimeLineAdapter adapter)
    {
        owner = adapter;
    }

    @Override
    public final void onClick(View view){
        if(owner.curveAdapter != null){
            int ai[] = new int[2];
            view.getLocationOnScreen(ai);
            // The tag must be an Integer; ai[1] is the y coordinate of the view's top-left corner
            // on screen.
            owner.curveAdapter.onRangeChanged(((Integer)view.getTag()).intValue(), ai[1]);
        } else{
            BongSdk.getInstance().errorListener.showMessage("....");
        }
    }
}
