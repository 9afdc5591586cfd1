package com.dalrerel.sdk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.dalrerel.sdk.ResourceIds;

import java.util.LinkedList;

/**
 * A list that lays its adapter's views out side by side and scrolls horizontally (drag and fling),
 * reusing the views that scroll out of sight. Items are as wide as they measure and as high as
 * the list. Between items it draws android:divider, dividerWidth wide (the divider's own width
 * when dividerWidth is not set); android:requiresFadingEdge="horizontal" fades the edges. A tap
 * on an item goes to the OnItemClickListener, a long press to the OnItemLongClickListener.
 * <p>
 * Positions are kept in "content" pixels: item i starts at the sum of the widths (and dividers)
 * of the items before it, and the list shows the content from scrollOffset on.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /** Sees every touch (through HorizontalListTouchListener) and turns it into scrolls and taps. */
    final GestureDetector gestureDetector;

    private final Scroller scroller;
    private final DataSetObserver dataObserver = new HorizontalListDataObserver(this);
    /** Views that scrolled out of sight, by view type, for the adapter to reuse. */
    private final SparseArray<LinkedList<View>> recycledViews = new SparseArray<LinkedList<View>>();

    private ListAdapter adapter;
    private Drawable divider;
    private int dividerWidth;

    /** The content x shown at the left padding edge. */
    private int scrollOffset;
    /** Where the next layout scrolls to (drags and flings move this). */
    private int nextScrollOffset;
    /** The largest scrollOffset; unknown (MAX_VALUE) until the last item has been laid out. */
    private int maxScrollOffset = Integer.MAX_VALUE;
    /** Adapter position of the first child, and its content x. */
    private int firstPosition;
    private int firstContentLeft;

    private boolean dataChanged;
    private int selectedPosition = INVALID_POSITION;
    private View pressedChild;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
        setOnTouchListener(new HorizontalListTouchListener(this));
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableRes.HorizontalListView);
            Drawable d = a.getDrawable(ResourceIds.StyleableRes.HorizontalListView_android_divider);
            int width = a.getDimensionPixelSize(ResourceIds.StyleableRes.HorizontalListView_dividerWidth, -1);
            a.recycle();
            divider = d;
            dividerWidth = width >= 0 ? width : (d != null ? Math.max(0, d.getIntrinsicWidth()) : 0);
        }
    }

    // ------------------------------ adapter ------------------------------

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        resetNotifyState();
        clearTouchState();
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        int index = selectedPosition - firstPosition;
        return selectedPosition != INVALID_POSITION && index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    /**
     * Selects the item at position; the list scrolls to bring it in when it is laid out to the
     * left of the visible part.
     */
    @Override
    public void setSelection(int position) {
        selectedPosition = position;
        if (position >= 0 && position < firstPosition) {
            while (firstPosition > position) {
                View child = obtainView(firstPosition - 1);
                addAndMeasure(child, 0);
                firstPosition--;
                firstContentLeft -= child.getMeasuredWidth() + dividerWidth;
            }
            nextScrollOffset = firstContentLeft;
        }
        requestLayout();
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
        if (divider != null && dividerWidth == 0) {
            dividerWidth = Math.max(0, divider.getIntrinsicWidth());
        }
        markDataChanged();
        requestLayout();
    }

    public void setDividerWidth(int width) {
        dividerWidth = Math.max(0, width);
        markDataChanged();
        requestLayout();
    }

    // ------------------------------ state, for the data observer ------------------------------

    /** The adapter's data changed: the next layout rebuilds the children at the same scroll offset. */
    void markDataChanged() {
        dataChanged = true;
    }

    /** Forgets the selected item, whose position may no longer mean the same item. */
    void resetNotifyState() {
        selectedPosition = INVALID_POSITION;
    }

    /** Stops a fling and takes the pressed look off the touched item. */
    void clearTouchState() {
        scroller.forceFinished(true);
        nextScrollOffset = scrollOffset;
        unpress();
    }

    /** Back to the start: no children, no reusable views, scrolled to the beginning. */
    void reset() {
        removeAllViewsInLayout();
        recycledViews.clear();
        scrollOffset = 0;
        nextScrollOffset = 0;
        maxScrollOffset = Integer.MAX_VALUE;
        firstPosition = 0;
        firstContentLeft = 0;
        dataChanged = false;
    }

    // ------------------------------ measuring and layout ------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // As high as the first item wants to be.
            View first = obtainView(0);
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            recycle(0, first);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            removeAllViewsInLayout();
            return;
        }
        if (dataChanged) {
            recycleAllChildren();
            firstPosition = 0;
            firstContentLeft = 0;
            maxScrollOffset = Integer.MAX_VALUE;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextScrollOffset = scroller.getCurrX();
        }
        if (nextScrollOffset < 0) {
            nextScrollOffset = 0;
            scroller.forceFinished(true);
        }
        if (nextScrollOffset > maxScrollOffset) {
            nextScrollOffset = maxScrollOffset;
            scroller.forceFinished(true);
        }
        scrollOffset = nextScrollOffset;

        fillRight();
        removeHiddenChildren();
        fillLeft();
        // Filling may have found the end of the data: keep the offset inside it.
        if (scrollOffset > maxScrollOffset) {
            scrollOffset = nextScrollOffset = maxScrollOffset;
            scroller.forceFinished(true);
            fillLeft();
        }
        positionChildren();

        if (!scroller.isFinished()) {
            post(new LayoutRequester(this));
        }
    }

    private int innerWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Adds items after the last child until the visible part is covered or the data ends. */
    private void fillRight() {
        int count = adapter.getCount();
        int x = firstContentLeft;
        for (int i = 0; i < getChildCount(); i++) {
            x += getChildAt(i).getMeasuredWidth() + dividerWidth;
        }
        int position = firstPosition + getChildCount();
        while (x - scrollOffset < innerWidth() && position < count) {
            View child = obtainView(position);
            addAndMeasure(child, -1);
            x += child.getMeasuredWidth() + dividerWidth;
            position++;
        }
        if (position >= count) {
            // x is one divider past the last item's right edge.
            int contentWidth = Math.max(0, x - dividerWidth);
            maxScrollOffset = Math.max(0, contentWidth - innerWidth());
        }
    }

    /** Adds items before the first child while there is room on the left. */
    private void fillLeft() {
        while (firstContentLeft - scrollOffset > 0 && firstPosition > 0) {
            View child = obtainView(firstPosition - 1);
            addAndMeasure(child, 0);
            firstPosition--;
            firstContentLeft -= child.getMeasuredWidth() + dividerWidth;
        }
    }

    /** Recycles the children that lie wholly outside the visible part. */
    private void removeHiddenChildren() {
        while (getChildCount() > 0) {
            View first = getChildAt(0);
            int firstRight = firstContentLeft + first.getMeasuredWidth();
            if (firstRight - scrollOffset > 0) {
                break;
            }
            removeViewInLayout(first);
            recycle(firstPosition, first);
            firstContentLeft = firstRight + dividerWidth;
            firstPosition++;
        }
        while (getChildCount() > 0) {
            int lastIndex = getChildCount() - 1;
            int lastLeft = firstContentLeft;
            for (int i = 0; i < lastIndex; i++) {
                lastLeft += getChildAt(i).getMeasuredWidth() + dividerWidth;
            }
            if (lastLeft - scrollOffset < innerWidth()) {
                break;
            }
            View last = getChildAt(lastIndex);
            removeViewInLayout(last);
            recycle(firstPosition + lastIndex, last);
        }
    }

    private void positionChildren() {
        int x = getPaddingLeft() + firstContentLeft - scrollOffset;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(x, top, x + w, top + child.getMeasuredHeight());
            x += w + dividerWidth;
        }
    }

    private View obtainView(int position) {
        int type = adapter.getItemViewType(position);
        LinkedList<View> pool = type >= 0 ? recycledViews.get(type) : null;
        View convertView = pool != null ? pool.poll() : null;
        return adapter.getView(position, convertView, this);
    }

    private void recycle(int position, View view) {
        int type = adapter != null && position < adapter.getCount() ? adapter.getItemViewType(position) : -1;
        if (type < 0) {
            return;
        }
        LinkedList<View> pool = recycledViews.get(type);
        if (pool == null) {
            pool = new LinkedList<View>();
            recycledViews.put(type, pool);
        }
        pool.offer(view);
    }

    private void recycleAllChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            recycle(firstPosition + i, getChildAt(i));
        }
        removeAllViewsInLayout();
    }

    private void addAndMeasure(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int heightSpec;
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
        } else if (params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
        }
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    // ------------------------------ drawing ------------------------------

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (divider != null && dividerWidth > 0) {
            int top = getPaddingTop();
            int bottom = getHeight() - getPaddingBottom();
            for (int i = 0; i < getChildCount() - 1; i++) {
                int left = getChildAt(i).getRight();
                divider.setBounds(left, top, left + dividerWidth, bottom);
                divider.draw(canvas);
            }
        }
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        int length = getHorizontalFadingEdgeLength();
        return length <= 0 ? 0f : Math.min(1f, (float) scrollOffset / length);
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        int length = getHorizontalFadingEdgeLength();
        if (length <= 0) {
            return 0f;
        }
        if (maxScrollOffset == Integer.MAX_VALUE) {
            return 1f;
        }
        return Math.min(1f, (float) (maxScrollOffset - scrollOffset) / length);
    }

    // ------------------------------ touch ------------------------------

    private int childIndexAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    private void unpress() {
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            pressedChild = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            unpress();
        }
        return handled;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            clearTouchState();
            int index = childIndexAt(e.getX(), e.getY());
            if (index >= 0) {
                pressedChild = getChildAt(index);
                pressedChild.setPressed(true);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            unpress();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            nextScrollOffset += (int) distanceX;
            requestLayout();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            unpress();
            int max = maxScrollOffset == Integer.MAX_VALUE ? Integer.MAX_VALUE / 2 : maxScrollOffset;
            scroller.fling(nextScrollOffset, 0, (int) -velocityX, 0, 0, max, 0, 0);
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            unpress();
            int index = childIndexAt(e.getX(), e.getY());
            if (index >= 0 && adapter != null) {
                int position = firstPosition + index;
                performItemClick(getChildAt(index), position, adapter.getItemId(position));
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            unpress();
            int index = childIndexAt(e.getX(), e.getY());
            OnItemLongClickListener listener = getOnItemLongClickListener();
            if (index >= 0 && adapter != null && listener != null) {
                int position = firstPosition + index;
                View child = getChildAt(index);
                if (listener.onItemLongClick(HorizontalListView.this, child, position, adapter.getItemId(position))) {
                    performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }
}
