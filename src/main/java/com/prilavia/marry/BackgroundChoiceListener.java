/*
 * Acts on the choice made in the background dialog from PhotoBgManager.showBgDialog. Index 0
 * captures a camera shot into the given file and index 1 opens the photo selector. Any other index
 * does nothing. The results come back to onPickResult under request codes 107 and 108.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.net.Uri;

import com.prilavia.callback.OnResultListener;
import com.prilavia.control.SelectPhotoList;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

final class BackgroundChoiceListener implements OnResultListener {
    final PhotoBgManager owner;
    private final File file;

    BackgroundChoiceListener(PhotoBgManager owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void onResult(int which, String name) {
        switch(which) {
            case 0:
                MobclickAgent.onEvent(this.owner.host.getActivity(), "BackgroundCameraUpload");
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera writes straight into this file, and onPickResult checks that the file
                // exists before it crops it.
                cameraIntent.putExtra("output", Uri.fromFile(this.file));
                this.owner.host.startActivityForResult(cameraIntent, 107);
                break;
            case 1:
                MobclickAgent.onEvent(this.owner.host.getActivity(), "BackgroundBucketUpload");
                Intent pickIntent = new Intent(this.owner.host.getActivity(), SelectPhotoList.class);
                pickIntent.putExtra("limit", 30);
                // Mode 100 with no album_index asks the selector for background pictures;
                // onPickResult crops only the first one returned.
                pickIntent.putExtra("photo_mode", 100);
                this.owner.host.startActivityForResult(pickIntent, 108);
        }

    }
}
