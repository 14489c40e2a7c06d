/*
 * Lets the user choose a rectangle of the shared edited bitmap and writes that part to a file.
 * onCreate checks the bitmap, gives it to CropImageView and attaches a CropWindow in bitmap
 * coordinates. While the user drags, CropImageView moves and resizes the window. save() then reads
 * the window's rawRect to cut, write and return the picture.
 */
package com.prilavia.utils.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.prilavia.commons.AppGlobals;
import com.prilavia.marry.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture the editor is showing (AppGlobals.editedBitmap, loaded by
 * MyBitMapView.loadImageFile). "save" writes the chosen part as PNG to the photo cache under
 * CropConstants.fileName and returns its path as "picPath" with RESULT_OK; "discard" returns
 * RESULT_CANCELED.
 */
public class CropImage extends Activity implements View.OnClickListener {
    private CropImageView imageView;
    private CropWindow cropWindow;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        bitmap = AppGlobals.editedBitmap;
        // A missing or recycled bitmap can be neither shown nor cut, so the activity shows an
        // error toast and ends at once with RESULT_CANCELED.
        if (bitmap == null || bitmap.isRecycled()) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        imageView = (CropImageView) findViewById(R.id.image);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.discard).setOnClickListener(this);
        // Passing false resets any earlier zoom and pan; if the view has no size yet,
        // ImageViewTouchBase applies this at its first layout.
        imageView.setRotatableBitmap(new RotatableBitmap(bitmap), false);
        // The window starts centred over four fifths of the picture.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: a 1000x600 bitmap gives cropWidth 800, cropHeight 480, left 100 and top 60, so
        // the window spans (100,60) to (900,540).
        int cropWidth = width * 4 / 5;
        int cropHeight = height * 4 / 5;
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        cropWindow = new CropWindow(imageView);
        // Both rects are in bitmap pixels: the first is the whole bitmap, the second is the
        // starting window.
        cropWindow.setup(imageView.getImageViewMatrix(), new Rect(0, 0, width, height),
                new RectF(left, top, left + cropWidth, top + cropHeight), false, false);
        cropWindow.focused = true;
        // The window is attached only after setup, because CropImageView's setImageMatrix, onDraw
        // and onTouchEvent start using it as soon as this field is non-null.
        imageView.cropWindow = cropWindow;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.save:
            save();
            break;
        case R.id.discard:
            setResult(RESULT_CANCELED);
            finish();
            break;
        default:
            break;
        }
    }

    private void save() {
        Rect rect = new Rect();
        // rawRect holds floats; rounding and then clipping to the bitmap bounds keeps createBitmap
        // within the bitmap, since it throws for a region outside it.
        cropWindow.rawRect.round(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A window with no width or height saves nothing and leaves the activity open.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        File dir = new File(Environment.getExternalStorageDirectory().getPath()
                + "/prilaviaMarry/cache/prilavia_photo");
        // The mkdirs result is not checked; if the folder is missing, opening the stream throws
        // FileNotFoundException, which the IOException branch reports.
        dir.mkdirs();
        File file = new File(dir, CropConstants.fileName);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, output);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            // After a write failure no result is set and the activity stays open; the finally
            // block still closes the stream and frees the crop.
            return;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // createBitmap hands back the picture itself when the window covers all of it.
            if (cropped != bitmap) {
                cropped.recycle();
            }
        }
        Intent data = new Intent();
        data.putExtra("picPath", file.getPath());
        setResult(RESULT_OK, data);
        finish();
    }
}
