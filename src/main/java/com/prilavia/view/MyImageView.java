/*
 * Measures itself to exactly the sizes carried in the parent's measure specs, whatever the
 * drawable's size or scale type, and logs those sizes.
 */
package com.prilavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.prilavia.callback.Marker;
import com.prilavia.commons.Logger;

public class MyImageView extends ImageView {
	public static final String TAG = MyImageView.class.getSimpleName();
	
	private static Marker cacheHolder;
    
    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
		
	@Override
	protected void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// getSize ignores the mode, so under AT_MOST the view takes the whole allowed size.
		int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

		Logger.info(TAG, "measureWidth is " + measureWidth + "measureHeight is " + measureHeight);
        if (cacheHolder != null) {
            Marker holder = cacheHolder;
        }
        // Overrides the dimensions that super.onMeasure computed above.
        setMeasuredDimension(measureWidth, measureHeight);
	}
}
