/*
 * Shows one image, named by the "ImgUrl" extra, in a MatrixImageView and can save it to the camera
 * album. onCreate starts PhotoLoadThread for the image, then wires one click listener on the image
 * and another on the save button. savePhoto shows a loading dialog and runs the save on
 * MatrixPhotoSaveToAlbumThread.
 */
package com.prilavia.marry;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.prilavia.base.BaseActivity;
import com.prilavia.control.LoadingDialog;
import com.prilavia.view.MatrixImageView;

public class MatrixPhotoActivity extends BaseActivity {

    private ImageView saveButton;
    String imageUrl;
    MatrixImageView imageView;
    Bitmap bitmap;
    Handler handler = new PhotoMessageHandler(this);

    // Shows a progress message and saves the picture in the background.
    static void savePhoto(MatrixPhotoActivity activity, String path) {
        // The dialog is shown before the thread starts, so the message is up for the whole save.
        LoadingDialog.show(activity);
        LoadingDialog.setLoadingTextString("正在保存图片到相机相册");
        new MatrixPhotoSaveToAlbumThread(activity, path).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.show_photo_layout);
        hideRootView();
        refreshStatusView();

        imageUrl = getIntent().getStringExtra("ImgUrl");
        new PhotoLoadThread(this).start();

        imageView = (MatrixImageView)findViewById(R.id.img);
        imageView.setMaxScale();
        imageView.setOnClickListener(new CloseClickListener(this));

        saveButton = (ImageView)findViewById(R.id.save);
        saveButton.setOnClickListener(new SaveClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
