/*
 * Draws 27 labels in equal bands down the view and turns a press or drag at some height into a
 * jump in the attached ListView. Until setListView is called, touches are still consumed but
 * nothing scrolls. The label under the finger is matched against the adapter's sections by string
 * equality. The section's start position is then shifted past the list's header rows.
 */
package com.dalrerel.social.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The A–Z index beside a contact list: touching or dragging over a letter scrolls the list to the
 * first row of that letter's section. The list's adapter (behind any header views) must be a
 * SectionIndexer whose sections are the index letters.
 */
public class FriendSidebar extends View {
    /**
     * The array order is the order of the bands from top to bottom, so '#' takes the last band.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public FriendSidebar(Context context) {
        this(context, null);
    }

    public FriendSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp turned into pixels with the font scale, so the labels follow the system text size.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal band; with a height of 540 pixels each band is 540 / 27 = 20
        // pixels.
        float rowHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at 80% of the band, so the glyph lies inside its own band. The x
            // value is the middle because the paint centres text.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Maps the height to a band: with height 540 and y 250, 250 / 540 * 27 = 12.5, cast to
            // 12, "M". A y at or past the bottom edge gives 27 or more, which the next check
            // drops.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            if (index >= 0 && index < LETTERS.length) {
                scrollTo(LETTERS[index]);
            }
            // Down and move are consumed even when nothing scrolls, so the rest of the drag keeps
            // arriving here.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollTo(String letter) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        // With header views the ListView wraps the adapter, so the indexer is the adapter inside.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        for (int i = 0; i < sections.length; i++) {
            if (letter.equals(sections[i])) {
                // Section positions count adapter rows only, so the header rows are added to get
                // the ListView position.
                listView.setSelection(indexer.getPositionForSection(i) + listView.getHeaderViewsCount());
                return;
            }
        }
    }
}
