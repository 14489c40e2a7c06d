/*
 * LinearLayout that inflates a layout resource into itself at construction and stores a maximum
 * progress of 100; its onFinishInflate only calls the superclass.
 */
package com.prilavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MultipleProgressView extends LinearLayout {
    private float maxProgress;

    public MultipleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxProgress = 100.0F;
        this.addView(inflate(context, 2130903128, null), new LayoutParams(-1, -1));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
