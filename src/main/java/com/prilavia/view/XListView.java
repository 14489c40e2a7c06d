/*
 * Grows a pull-to-refresh header and a load-more footer with the finger, and animates them back on
 * release. onTouchEvent divides each move by OFFSET_RATIO and hands it either to the header's
 * visible height at the top of the list or to the footer's bottom padding at its end. On release
 * it may start a refresh or a load, then a shared Scroller runs back, and computeScroll applies
 * each step to whichever part scrollBack names. refreshing and loadingMore stay set until the
 * owner calls stopRefresh or stopLoadMore.
 */
package com.prilavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.prilavia.callback.Flagged;
import com.prilavia.marry.R;

/**
 * ListView with a pull-to-refresh header and a load-more footer. Pulling the header past its full
 * height and releasing calls PullListener.onRefresh (refresh); pulling up at the end, or
 * tapping the footer, calls PullListener.onPullEnd (load more). The owner ends each with
 * stopRefresh or stopLoadMore.
 */
public class XListView extends ListView {
    /**
     * A finger move of 90 px grows the header or footer by 50 px.
     */
    private static final float OFFSET_RATIO = 1.8f;
    /**
     * Footer pull, in pixels after OFFSET_RATIO, beyond which a release loads more.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    private static final int SCROLL_DURATION = 400;
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;

    public XListViewHeader headerView;
    private final View footerView;
    private final View footerContent;
    private final ProgressBar footerProgress;
    private final TextView footerHint;
    private final Scroller scroller;
    private PullListener pullListener;
    private Flagged callback;
    /**
     * -1 means no move is being tracked, so onTouchEvent takes the next event's Y as the start.
     */
    private float lastY = -1;
    /**
     * Full height of the header content, measured once in the constructor; the header must be
     * pulled past it to arm a refresh, and it rests at it while refreshing.
     */
    private int headerHeight;
    /**
     * Names the part the running Scroller animation drives; each new reset overwrites it.
     */
    private int scrollBack;
    private boolean refreshing = false;
    private boolean pullLoadEnabled;
    private boolean loadingMore = false;
    private boolean footerAdded = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        headerView = new XListViewHeader(context);
        headerHeight = headerView.getContentHeight();
        addHeaderView(headerView, null, false);
        footerView = inflate(context, R.layout.xlistview_footer, null);
        footerContent = footerView.findViewById(R.id.xlistview_footer_content);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
        footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        // Load-more is on until the owner turns it off.
        setPullLoadEnable(true);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, after any footers the owner added, so it stays last.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullListener(PullListener listener) {
        pullListener = listener;
    }

    public void setCallback(Flagged callback) {
        this.callback = callback;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            // Turning load-more on clears a load still marked as running, so the footer can be
            // pulled again.
            loadingMore = false;
            footerContent.setVisibility(View.VISIBLE);
            setFooterState(XListViewHeader.STATE_NORMAL);
            footerView.setOnClickListener(new FooterClickListener(this));
        } else {
            footerContent.setVisibility(View.GONE);
            footerView.setOnClickListener(null);
        }
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.setState(XListViewHeader.STATE_NORMAL);
        // With refreshing now false, this animates the header back to zero height.
        resetHeaderHeight();
    }

    public void stopLoadMore() {
        loadingMore = false;
        setFooterState(XListViewHeader.STATE_NORMAL);
    }

    /** True when the last row is on screen. */
    public boolean isAtBottom() {
        // getCount counts the header and footer too, so this holds once the footer is in view.
        return getLastVisiblePosition() >= getCount() - 1;
    }

    void startLoadMore() {
        // Refuses while disabled or while a load runs, so onPullEnd fires once per load until
        // stopLoadMore.
        if (!pullLoadEnabled || loadingMore) {
            return;
        }
        loadingMore = true;
        setFooterState(XListViewHeader.STATE_REFRESHING);
        if (pullListener != null) {
            pullListener.onPullEnd();
        }
    }

    /** The footer takes the header's states: normal, release to load, loading. */
    private void setFooterState(int state) {
        boolean loading = state == XListViewHeader.STATE_REFRESHING;
        footerProgress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        footerHint.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        footerHint.setText(state == XListViewHeader.STATE_READY ? R.string.xlistview_footer_hint_ready
                : R.string.xlistview_footer_hint_normal);
    }

    private int getFooterPull() {
        // The footer's pull is kept as its bottom padding, which makes the footer taller without
        // changing its content.
        return footerView.getPaddingBottom();
    }

    private void setFooterPull(int height) {
        footerView.setPadding(footerView.getPaddingLeft(), footerView.getPaddingTop(),
                footerView.getPaddingRight(), Math.max(0, height));
    }

    private void updateHeaderHeight(float delta) {
        // setVisibleHeight clamps at 0, so pushing back up past hidden leaves it hidden.
        headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
        if (!refreshing) {
            // During a refresh the spinner state stays; otherwise the state is READY once the
            // header shows more than its full height.
            headerView.setState(headerView.getVisibleHeight() > headerHeight
                    ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
        }
        // Keeps the list at its first row so the growing header stays in view.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = headerView.getVisibleHeight();
        // Nothing to animate when the header is hidden; while refreshing, a header at or below
        // full height stays where it is.
        if (height == 0 || (refreshing && height <= headerHeight)) {
            return;
        }
        // Example: refreshing with 150 px shown and headerHeight 100 scrolls from 150 by -50 to
        // 100; when not refreshing it scrolls to 0.
        int finalHeight = refreshing ? headerHeight : 0;
        scrollBack = SCROLL_BACK_HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // delta is positive when pulling up, because onTouchEvent negates the move.
        int height = getFooterPull() + (int) delta;
        // The padding follows the finger even when load-more is off or running; only the hint is
        // left unchanged then.
        if (pullLoadEnabled && !loadingMore) {
            // Example: a 100 px pull up gives about 55 px, over 50, so the hint reads ready.
            setFooterState(height > PULL_LOAD_MORE_DELTA ? XListViewHeader.STATE_READY
                    : XListViewHeader.STATE_NORMAL);
        }
        setFooterPull(height);
    }

    private void resetFooterHeight() {
        int pull = getFooterPull();
        if (pull > 0) {
            scrollBack = SCROLL_BACK_FOOTER;
            scroller.startScroll(0, pull, 0, -pull, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture's first event may arrive without ACTION_DOWN, so its Y starts the tracking.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        // Position of the last row, footer included.
        int last = getCount() - 1;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            // The pull goes to the header at the top while it is shown or the finger moves down;
            // otherwise to the footer at the end while it is pulled or the finger moves up. Other
            // moves only scroll the list.
            if (getFirstVisiblePosition() == 0
                    && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
                updateHeaderHeight(deltaY / OFFSET_RATIO);
            } else if (getLastVisiblePosition() == last && (getFooterPull() > 0 || deltaY < 0)) {
                updateFooterHeight(-deltaY / OFFSET_RATIO);
            }
            break;
        default:
            // Every action other than DOWN and MOVE, such as UP or CANCEL, ends the pull.
            lastY = -1;
            if (getFirstVisiblePosition() == 0 && headerView.getVisibleHeight() > 0) {
                // A release past full height starts one refresh; a refresh already running is not
                // started again.
                if (!refreshing && headerView.getVisibleHeight() > headerHeight) {
                    refreshing = true;
                    headerView.setState(XListViewHeader.STATE_REFRESHING);
                    if (pullListener != null) {
                        pullListener.onRefresh();
                    }
                }
                resetHeaderHeight();
            } else if (getLastVisiblePosition() == last) {
                // startLoadMore itself checks that load-more is enabled and idle.
                if (getFooterPull() > PULL_LOAD_MORE_DELTA) {
                    startLoadMore();
                }
                resetFooterHeight();
            }
            break;
        }
        // The list still gets each event, so it scrolls and handles clicks as usual.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; postInvalidate asks for another frame until the scroller reports it
        // has finished.
        if (scroller.computeScrollOffset()) {
            if (scrollBack == SCROLL_BACK_HEADER) {
                headerView.setVisibleHeight(scroller.getCurrY());
            } else {
                setFooterPull(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }
}
