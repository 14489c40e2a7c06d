/*
 * Shows the pull-to-refresh header at a height the list sets, and swaps arrow, spinner and hint by
 * state. The visible height is the inflated container's layout height, which starts at 0, so the
 * header stays hidden until pulled. getContentHeight measures the content's natural height without
 * that limit.
 */
package com.prilavia.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilavia.marry.R;

/**
 * Pull-to-refresh header of XListView. Its visible height follows the finger; the state picks the
 * arrow, spinner and hint: 0 pull down, 1 release to refresh, 2 refreshing.
 */
public class XListViewHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private final View container;
    private final ImageView arrowView;
    private final ProgressBar progressBar;
    private final TextView hintView;
    /**
     * -1 matches no state, so the constructor's setState(STATE_NORMAL) is not skipped by the
     * equality check.
     */
    private int state = -1;

    public XListViewHeader(Context context) {
        super(context);
        container = inflate(context, R.layout.xlistview_header, null);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);
        arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        setState(STATE_NORMAL);
    }

    public void setState(int newState) {
        // Skipping an unchanged state avoids resetting texts and rotation on every move.
        if (newState == state) {
            return;
        }
        if (newState == STATE_REFRESHING) {
            arrowView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_header_hint_loading);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // The arrow turns 180 degrees to point the other way once a release will refresh.
            arrowView.setRotation(newState == STATE_READY ? 180f : 0f);
            hintView.setText(newState == STATE_READY ? R.string.xlistview_header_hint_ready
                    : R.string.xlistview_header_hint_normal);
        }
        state = newState;
    }

    int getVisibleHeight() {
        return container.getLayoutParams().height;
    }

    void setVisibleHeight(int height) {
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        // Negative heights from pushing back up clamp to 0.
        params.height = Math.max(0, height);
        container.setLayoutParams(params);
    }

    /** Height of the header content when fully shown. */
    int getContentHeight() {
        // UNSPECIFIED lets the container take its full natural height, whatever its 0 px layout
        // height.
        container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return container.getMeasuredHeight();
    }
}
