package com.prilavia.marry;

import android.graphics.Bitmap;

import com.prilavia.bean.ImgItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a wall photo the wedding cover: the image is loaded, written as a JPEG file and uploaded
 * like a picked background, so BgUploadThread reports 101 (new cover URL) or 200 to the
 * fragment's handler.
 */
final class CoverReplaceThread extends Thread {
    final PhotoWallAdapter owner;
    private final ImgItem item;

    CoverReplaceThread(PhotoWallAdapter owner, ImgItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        Bitmap bitmap = owner.imageLoader.loadBitmap(item.getImg_url());
        if (bitmap == null || owner.fragment.getActivity() == null) {
            owner.fragment.handler.sendEmptyMessage(200);
            return;
        }
        File file = new File(owner.fragment.getActivity().getCacheDir(), "main_bg.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            owner.fragment.handler.sendEmptyMessage(200);
            return;
        }
        new BgUploadThread(owner.fragment.parser, file).run();
    }
}
