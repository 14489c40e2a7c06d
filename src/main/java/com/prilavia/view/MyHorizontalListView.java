/*
 * Adapter-backed horizontal strip that keeps as children only the views within reach of the
 * screen. Gestures through HorizontalGestureListener (handleScroll, handleFling) and setSelection
 * change the target offset nextX, sometimes through a Scroller, and request a layout. onLayout
 * then clamps nextX to 0..maxX, drops children that have left the view, adds adapter views at
 * either end and positions them shifted by the scroll change. Layout state is changed under the
 * view's own lock, and a data change only sets a flag so that the next layout rebuilds the
 * children.
 */
package com.prilavia.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Horizontal list of adapter views: children are laid out left to right, scrolled and flung by
 * HorizontalGestureListener, and views that leave the screen are kept for reuse.
 */
public class MyHorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /** Adapter position of the view just left of the first child. */
    int leftViewIndex = -1;
    /** Adapter position of the view just right of the last child. */
    private int rightViewIndex = 0;
    /**
     * currentX is the scroll offset the children were last laid out for, and nextX is the offset
     * the next layout moves to; their difference is how far every child shifts.
     */
    private int currentX;
    private int nextX;
    /**
     * Stays Integer.MAX_VALUE until the last adapter item has been added, so until then scrolling
     * and flinging to the right have no limit.
     */
    private int maxX = Integer.MAX_VALUE;
    /** Left edge of the first child. */
    private int displayOffset = 0;
    private boolean dataChanged = false;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Views removed by removeNonVisibleItems go back to adapter.getView as convertView, so any
     * item may be given a view that another item used.
     */
    private final Queue<View> recycled = new LinkedList<View>();
    private final DataSetObserver dataObserver = new AdapterDataObserver(this);

    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    OnItemSelectedListener onItemSelectedListener;

    public MyHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
        initView();
    }

    /**
     * Resets only the offsets and indices; callers remove the children themselves.
     */
    private synchronized void initView() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    /**
     * Scrolls so that the item at the position is centred, as far as the list allows.
     */
    @Override
    public synchronized void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        View child = getChildAt(0);
        int itemWidth = child == null ? 0 : child.getMeasuredWidth();
        // This assumes every item has the width of the current first child. Example: itemWidth 100
        // in a 400-wide view with position 5 gives 500 - 150 = 350.
        int target = position * itemWidth - (getWidth() - itemWidth) / 2;
        scroller.forceFinished(true);
        // Negative targets are clamped to 0 here; the maxX clamp is applied in onLayout.
        scroller.startScroll(nextX, 0, Math.max(0, target) - nextX, 0);
        requestLayout();
    }

    synchronized void markDataChanged() {
        dataChanged = true;
    }

    synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    boolean handleDown() {
        scroller.forceFinished(true);
        return true;
    }

    boolean handleFling(float velocityX) {
        synchronized (this) {
            // The velocity is negated because the offset grows as content moves left. Example: a
            // leftward fling at -2000 px/s flings nextX forward at 2000, limited to 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    boolean handleScroll(float distanceX) {
        synchronized (this) {
            // A positive distance moves the content left, since onLayout shifts children by
            // currentX - nextX.
            nextX += (int) distanceX;
        }
        requestLayout();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children see the event first, and the detector sees every event too, so a drag that
        // starts on a child still scrolls the list.
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // The children are rebuilt from item 0 while the scroll position is kept: currentX becomes
        // 0 and nextX the old offset, so this pass shifts the new items left by that offset. maxX
        // is recomputed once the last item is added again.
        if (dataChanged) {
            int oldCurrentX = currentX;
            initView();
            removeAllViewsInLayout();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // At either end the scroller is stopped, so a fling ends at the edge and does not keep
        // pushing against it.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // Example: currentX 100 and nextX 130 give dx = -30, so every child moves 30 pixels left.
        int dx = currentX - nextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        // Only layout passes advance nextX from the scroller, so while it is still running a
        // LayoutRequestTask is posted to the view's queue.
        if (!scroller.isFinished()) {
            post(new LayoutRequestTask(this));
        }
    }

    private void addAndMeasureChild(View child, int viewPos) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Without params a child is as wide as its content and as tall as the list; it is measured
        // with the list's size as the upper limit.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    private void fillList(int dx) {
        View last = getChildAt(getChildCount() - 1);
        int rightEdge = last != null ? last.getRight() : displayOffset;
        // Views are appended until the right edge, after the dx shift, reaches the view width or
        // the adapter runs out. Adding the last item fixes maxX as the offset that aligns the
        // content's end with the view's right edge.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, recycled.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
        View first = getChildAt(0);
        int leftEdge = first != null ? first.getLeft() : displayOffset;
        // leftViewIndex starts at -1, so nothing is added on the left until items have been
        // removed there. Each view added in front lowers displayOffset by its width so that the
        // others keep their places.
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, recycled.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            displayOffset -= child.getMeasuredWidth();
            leftViewIndex--;
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child whose right edge will be at or left of 0 after the shift is removed;
        // displayOffset grows by its width so that the next child takes its place.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycled.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // The right side uses the same rule with the view width, and rightViewIndex steps back so
        // that the item is fetched again when it returns.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycled.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // Children are laid out edge to edge from the shifted displayOffset, at the top of the
            // view and at their measured sizes.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }
}
