/*
 * Handles the result message of a picture save on the handler's thread: what 10 shows the
 * save_failed toast, 20 a fixed confirmation toast, and any other code shows no toast.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

/**
 * 保存图片的Handler
 */
final class PhotoSaveHandler extends Handler {
    final PhotoWallFragment fragment;

    PhotoSaveHandler(PhotoWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Nothing happens once the fragment is detached or its activity is finishing; otherwise
        // the status view and loading dialog are cleared whatever the code.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            switch (msg.what) {
            case 10:
                Toast.makeText(fragment.getActivity(), R.string.save_failed, Toast.LENGTH_SHORT).show();
                break;
            case 20:
                Toast.makeText(fragment.getActivity(), "已保存到相机相册", Toast.LENGTH_SHORT).show();
                break;
            }
            fragment.removeStatusView();
            LoadingDialog.dismiss();
        }
    }
}
