/*
 * Acts on the choice from a photo-source picker: index 0 starts the camera writing to photoFile
 * with request code 107, index 1 opens SelectPhotoList in photo_mode 100 with request code 108,
 * and any other index does nothing. Both results return to LoveMilepost through
 * startActivityForResult.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.net.Uri;

import com.prilavia.callback.OnResultListener;
import com.prilavia.control.SelectPhotoList;

import java.io.File;

final class PhotoSourceCallback implements OnResultListener {
    final LoveMilepost milepost;
    private final File photoFile;

    PhotoSourceCallback(LoveMilepost milepost, File photoFile) {
        this.milepost = milepost;
        this.photoFile = photoFile;
    }

    @Override
    public final void onResult(int index, String result) {
        switch (index) {
            case 0:
                Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // "output" is MediaStore.EXTRA_OUTPUT, so the camera app writes the full image to
                // photoFile instead of returning a thumbnail.
                photoIntent.putExtra("output", Uri.fromFile(this.photoFile));
                this.milepost.startActivityForResult(photoIntent, 107);
                return;
            case 1:
                Intent selectIntent = new Intent(this.milepost, SelectPhotoList.class);
                selectIntent.putExtra("photo_mode", 100);
                this.milepost.startActivityForResult(selectIntent, 108);
                return;
            default:
                return;
        }
    }
}
