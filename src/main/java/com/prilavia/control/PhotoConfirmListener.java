/*
 * Finishes SelectPhotoDetail with RESULT_OK and the selected PhotoItem list as JSON under
 * photoList. If nothing is selected, it shows a toast instead and the screen stays open.
 */
package com.prilavia.control;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

final class PhotoConfirmListener implements View.OnClickListener {
    final SelectPhotoDetail detail;

    PhotoConfirmListener(SelectPhotoDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View arg0) {
        if (detail.selectedPhotos.size() <= 0) {
            Toast.makeText(detail, "请至少选择一张照片", Toast.LENGTH_SHORT).show();
        } else {
            Intent res = new Intent();
            // Gson serialises the whole selectedPhotos list in selection order into one string
            // extra.
            res.putExtra("photoList", new Gson().toJson(detail.selectedPhotos));
            detail.setResult(Activity.RESULT_OK, res);
            detail.finish();
        }
    }
}
