package com.prilavia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilavia.commons.AppConfig;

public class DynamicImageView extends ImageView {
    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Caps width at AppConfig.screenWidth and keeps the bitmap's aspect. For example, 800x600
        // with a cap of 400 gives 400x300, with integer division truncating the height.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        int width;
        if (bitmap.getWidth() < AppConfig.screenWidth) {
            width = bitmap.getWidth();
        } else {
            width = AppConfig.screenWidth;
        }

        int height = bitmap.getHeight() * width / bitmap.getWidth();
        params.width = width;
        params.height = height;
        super.setImageBitmap(bitmap);
    }
}
