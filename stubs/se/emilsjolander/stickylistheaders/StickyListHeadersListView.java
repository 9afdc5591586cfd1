// Stand-in for the StickyListHeaders library (se.emilsjolander.stickylistheaders, not served as a jar):
// a FrameLayout around a ListView (field `a`). Each row that starts a section is shown with its
// section header above it, and the header of the topmost section stays pinned at the top while its
// rows scroll under it; the next section's header pushes it up.
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Wraps the app's adapter in SectionAdapter, which puts each adapter row in a Row and adds the
 * adapter's header view above any row whose header id differs from the previous row's, so header
 * ids group only consecutive rows. A single sticky header is bound from the first visible adapter
 * position, counted after the list's own header views, and is refreshed on every scroll, adapter
 * change and option change. It is rebound only when that position's header id changes or the data
 * changed (stickyBound false). positionStickyHeader, run after each layout, shifts it up by its
 * overlap with the next section's first row and hides the inline header it covers. Unlike the
 * library, this stub offers no header click listener.
 */
public class StickyListHeadersListView extends FrameLayout {

    /** The wrapped list. Callers add list header views to it directly. */
    public final ListView a;

    private StickyListHeadersAdapter adapter;
    private AbsListView.OnScrollListener scrollListener;
    private boolean headersSticky = true;
    private boolean drawingListUnderStickyHeader = true;
    private View stickyHeader;
    private long stickyHeaderId;
    private boolean stickyBound;

    private final SectionAdapter sectionAdapter = new SectionAdapter();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            stickyBound = false;
            sectionAdapter.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            stickyBound = false;
            sectionAdapter.notifyDataSetInvalidated();
        }
    };

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new ListView(context);
        a.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                updateStickyHeader();
                if (scrollListener != null) {
                    scrollListener.onScroll(view, first, visible, total);
                }
            }
        });
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(StickyListHeadersAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        stickyBound = false;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            a.setAdapter(sectionAdapter);
        } else {
            a.setAdapter(null);
        }
        updateStickyHeader();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        a.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        a.setOnItemLongClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    /** False pads the list down by the pinned header's height, so no row is drawn under it. */
    public void setDrawingListUnderStickyHeader(boolean drawUnder) {
        drawingListUnderStickyHeader = drawUnder;
        updateStickyHeader();
    }

    /** False shows headers only inline, above the first row of each section. */
    public void setAreHeadersSticky(boolean sticky) {
        headersSticky = sticky;
        updateStickyHeader();
    }

    private boolean startsSection(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positionStickyHeader();
    }

    private void updateStickyHeader() {
        int count = adapter == null ? 0 : adapter.getCount();
        int first = a.getFirstVisiblePosition() - a.getHeaderViewsCount();
        if (!headersSticky || first < 0 || first >= count) {
            if (stickyHeader != null) {
                stickyHeader.setVisibility(GONE);
            }
        } else {
            long id = adapter.getHeaderId(first);
            if (!stickyBound || id != stickyHeaderId || stickyHeader == null) {
                View header = adapter.getHeaderView(first, stickyHeader, this);
                if (header != stickyHeader) {
                    if (stickyHeader != null) {
                        removeView(stickyHeader);
                    }
                    stickyHeader = header;
                    addView(stickyHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                stickyHeaderId = id;
                stickyBound = true;
            }
            stickyHeader.setVisibility(VISIBLE);
        }
        positionStickyHeader();
    }

    /** Pushes the pinned header up under the next section's header and hides the inline copy. */
    private void positionStickyHeader() {
        boolean shown = stickyHeader != null && stickyHeader.getVisibility() == VISIBLE;
        int height = shown ? stickyHeader.getHeight() : 0;
        int offset = 0;
        int firstPosition = a.getFirstVisiblePosition() - a.getHeaderViewsCount();
        for (int i = 0; i < a.getChildCount(); i++) {
            View child = a.getChildAt(i);
            if (!(child instanceof Row)) {
                continue;
            }
            Row row = (Row) child;
            int position = firstPosition + i;
            if (shown && position > firstPosition && row.sectionStart && child.getTop() < height && offset == 0) {
                offset = Math.min(0, child.getTop() - height);
            }
            if (row.header != null && row.sectionStart) {
                boolean underSticky = shown && position == firstPosition;
                row.header.setVisibility(underSticky ? INVISIBLE : VISIBLE);
            }
        }
        if (shown) {
            stickyHeader.setTranslationY(offset);
        }
        int top = drawingListUnderStickyHeader ? 0 : height;
        if (a.getPaddingTop() != top) {
            a.setPadding(a.getPaddingLeft(), top, a.getPaddingRight(), a.getPaddingBottom());
        }
    }

    /** One list row: the section header (shown only at a section start) above the adapter's row. */
    private static final class Row extends LinearLayout {
        View header;
        View item;
        boolean sectionStart;

        Row(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void bind(View newHeader, View newItem) {
            sectionStart = newHeader != null;
            if (newHeader != null && newHeader != header) {
                if (header != null) {
                    removeView(header);
                }
                header = newHeader;
                addView(header, 0);
            }
            if (header != null) {
                header.setVisibility(sectionStart ? VISIBLE : GONE);
            }
            if (newItem != item) {
                if (item != null) {
                    removeView(item);
                }
                item = newItem;
                addView(item);
            }
        }
    }

    /** Hands the app adapter's rows to the list, each wrapped in a Row with its section header. */
    private final class SectionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            View item = adapter.getView(position, row.item, parent);
            View header = startsSection(position) ? adapter.getHeaderView(position, row.header, parent) : null;
            row.bind(header, item);
            return row;
        }
    }
}
