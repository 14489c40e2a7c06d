/*
 * TextView that always reports itself as focused, so any behavior that checks isFocused acts as if
 * it had focus.
 */
package com.prilavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FocuseTextView extends TextView {
    public FocuseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
