/*
 * Groups one grid cell's thumbnail ImageView and checkMask view; the fields are public and
 * assigned by the code that creates the holder.
 */
package com.prilavia.control;

import android.view.View;
import android.widget.ImageView;

final class PhotoViewHolder {
    final SelectPhotoDetail detail;
    public ImageView thumbnail;
    public View checkMask;

    PhotoViewHolder(SelectPhotoDetail detail) {
        this.detail = detail;
    }

}
