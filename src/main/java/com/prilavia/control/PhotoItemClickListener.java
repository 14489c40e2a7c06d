/*
 * Updates the photo selection in SelectPhotoDetail when a grid cell is tapped. Photos whose file
 * no longer exists are refused with a toast. In mode 200 the tap toggles the photo within the
 * limit and the title shows the count; in mode 100 the selection is replaced by the single photo.
 * The adapter is then refreshed so the grid shows the new state.
 */
package com.prilavia.control;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.prilavia.bean.PhotoItem;
import com.prilavia.utils.FileUtils;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPhotoDetail detail;

    PhotoItemClickListener(SelectPhotoDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int arg2, long arg3) {
        PhotoItem item = detail.photoItems.get(arg2);
        if (!FileUtils.fileExists(item.path)) {
            Toast.makeText(detail, "抱歉，此图片是旧的缓存并不存在，请重选！", Toast.LENGTH_LONG).show();
            return;
        }
        // 200: 多选, 100: 单选
        if (detail.photoMode == 200) {
            // Toggling matches by item ID, so a second tap on the same photo removes it.
            if (SelectPhotoDetail.isPhotoSelected(detail, item.ID)) {
                SelectPhotoDetail.removeSelectedPhoto(detail, item.ID);
            } else {
                // A limit of 0 or less, including the -1 default when the caller gave none, means
                // no limit. With limit 3, a fourth photo is refused.
                if (detail.limit <= 0 || (detail.selectedPhotos.size() < detail.limit)) {
                    detail.selectedPhotos.add(item);
                } else {
                    Toast.makeText(detail, "所选照片最多只能是" + detail.limit + "张", Toast.LENGTH_SHORT)
                            .show();
                    // Returns before the refresh because the selection did not change.
                    return;
                }
            }
            // An empty selection puts the album name back as the title.
            if (detail.selectedPhotos.size() <= 0) {
                detail.setTitleText(detail.getIntent().getStringExtra("bucket_name"));
            } else {
                detail.setTitleText("已选" + detail.selectedPhotos.size() + "张");
            }
        } else if (detail.photoMode == 100) {
            // Single-select keeps at most one photo and leaves the title unchanged.
            detail.selectedPhotos.clear();
            detail.selectedPhotos.add(item);
        }
        detail.adapter.notifyDataSetChanged();
    }
}
