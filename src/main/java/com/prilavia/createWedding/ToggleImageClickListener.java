/*
 * Checkbox toggle driven by the drawable id stored in the image's tag. A click flips the image and
 * tag together and shows or hides the lover section to match.
 */
package com.prilavia.createWedding;

import android.view.View;
import android.widget.ImageView;

import com.prilavia.marry.R;

final class ToggleImageClickListener implements View.OnClickListener
{
    
    final CreateWedFirst activity;
    private final ImageView imageView;
    
    ToggleImageClickListener(CreateWedFirst activity,
            ImageView imageView)
    {
        this.activity = activity;
        this.imageView = imageView;
    }
    
    @Override
    public final void onClick(View v)
    {
        // The tag must already hold one of the two drawable ids; a null tag fails on unboxing, and
        // any other Integer leaves everything unchanged. The tag is updated along with the image
        // so the next click reads the new state.
        if ((Integer)imageView.getTag() == R.drawable.checkbox_on)
        {
            imageView.setImageResource(R.drawable.checkbox_off);
            imageView.setTag(R.drawable.checkbox_off);
            CreateWedFirst.showLoverView(activity, false);
        }
        else if ((Integer)imageView.getTag() == R.drawable.checkbox_off)
        {
            imageView.setImageResource(R.drawable.checkbox_on);
            imageView.setTag(R.drawable.checkbox_on);
            CreateWedFirst.showLoverView(activity, true);
        }
    }
}
