/*
 * Sizes the image grid's cells once the grid has a width. It fits as many columns of thumbSize
 * plus thumbSpacing as the width allows and makes each cell square at the resulting column width.
 * It updates the adapter and image loader only when that width changes.
 */
package com.dalrerel.social.im;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.RelativeLayout;

final class GridWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ImageGrid owner;
    final GridView gridView;

    GridWidthLayoutListener(ImageGrid owner, GridView gridView) {
        this.owner = owner;
        this.gridView = gridView;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void onGlobalLayout() {
        int numColumns = (int) Math.floor((gridView.getWidth() / (owner.thumbSize + owner.thumbSpacing)));
        // Before layout the width can be 0, giving 0 columns; the listener then stays registered
        // and retries on the next layout pass.
        if (numColumns > 0) {
            int columnWidth = (gridView.getWidth() / numColumns) - owner.thumbSpacing;
            ImageGrid.ImageAdapter adapter = owner.adapter;
            if (columnWidth != adapter.itemHeight) {
                adapter.itemHeight = columnWidth;
                // -1 is MATCH_PARENT, so cells fill the column width while their height equals the
                // computed width, making them square.
                adapter.layoutParams = new RelativeLayout.LayoutParams(-1, adapter.itemHeight);

                owner.imageLoader.setImageSize(columnWidth);

                adapter.notifyDataSetChanged();
            }
            // removeOnGlobalLayoutListener exists only from Jelly Bean on, so older devices use
            // the deprecated name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
