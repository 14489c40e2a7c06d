/*
 * Turns the avatar source choice into an activity request: key 0 starts camera capture with
 * request code 107, and key 1 opens SelectPhotoList with request code 108. Other keys do nothing,
 * and the string argument is not read.
 */
package com.prilavia.personalInfo;

import android.content.Intent;
import android.net.Uri;

import com.prilavia.callback.OnResultListener;
import com.prilavia.control.SelectPhotoList;

import java.io.File;

final class AvatarSourceItemListener implements OnResultListener {

    final PersonalInfor infor;

    AvatarSourceItemListener(PersonalInfor infor) {
        this.infor = infor;
    }

    @Override
    public final void onResult(int keyCode, String s1) {
        switch (keyCode) {
            case 0: {
                Intent inte = new Intent("android.media.action.IMAGE_CAPTURE");
                // The "output" extra asks the camera app to write the photo to the file at
                // photoDir.
                inte.putExtra("output", Uri.fromFile(new File(infor.photoDir)));
                infor.startActivityForResult(inte, 107);
                break;
            }

            case 1: {
               Intent intent = new Intent(infor, SelectPhotoList.class);
                intent.putExtra("photo_mode", 100);
                infor.startActivityForResult(intent, 108);
                break;
            }
        }
    }
}
