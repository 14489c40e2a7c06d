/*
 * ImageView that, for each new bitmap, logs its layout and bitmap sizes, switches to FIT_XY
 * scaling if the bitmap is large enough, and attaches an animation before showing it.
 */
package com.prilavia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.Logger;

public class FixHeightImageView extends ImageView {
    private static final String TAG;

    static {
        TAG = FixHeightImageView.class.getSimpleName();
    }

    public FixHeightImageView(Context context) {
        super(context);
    }

    public FixHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The cast requires the parent to be a LinearLayout; any other LayoutParams type throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        StringBuilder message = (new StringBuilder("params.width=")).append(params.width).append(" params.height=");
        int height = params.height;
        Logger.info(TAG, message.append(height).toString());
        Logger.info(TAG, "Bitmap.width=" + bitmap.getWidth() + " Bitmap.height=" + bitmap.getHeight());
        // Reapplies the unchanged params, which requests a new layout pass.
        this.setLayoutParams(params);
        // FIT_XY applies only when the bitmap is at least 0.618 of AppGlobals.wallPictureHeight wide and
        // a third of it high. Otherwise the current scale type stays.
        if ((float) bitmap.getWidth() >= AppGlobals.wallPictureHeight * 0.618F && (float) bitmap.getHeight() >= AppGlobals.wallPictureHeight / 3.0F) {
            Logger.info(TAG, "Fit_XY");
            this.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // Loads the animation resource on each call and attaches it with setAnimation before the
        // bitmap is handed to super.
        this.setAnimation(AnimationUtils.loadAnimation(this.getContext(), 2130968578));
        super.setImageBitmap(bitmap);
    }
}
