/*
 * Feeds the photo picker grid from detail.photoItems. Each cell shows a thumbnail loaded by
 * gallery ID through detail.imageLoader, and a check mask that appears when
 * SelectPhotoDetail.isPhotoSelected reports that ID. Cell size comes from detail.itemWidth, and
 * views live in PhotoViewHolder tags so recycled cells skip inflation.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilavia.bean.PhotoItem;

/**
 * 图片选择适配
 */
final class SelectPhotoDetailAdapter extends BaseAdapter {
    final SelectPhotoDetail detail;
    private Context context;

    public SelectPhotoDetailAdapter(SelectPhotoDetail detail, Context context) {
        this.detail = detail;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // The count reads detail.photoItems on each call, so the grid follows that list once the
        // adapter is notified of changes.
        return detail.photoItems.size();
    }

    @Override
    public final Object getItem(int arg0) {
        // getItem always returns null and getItemId always 0, so anything needing the item must
        // look up photoItems by position itself.
        return null;
    }

    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder h;
        // New cells get a square thumbnail and check mask sized to itemWidth. Recycled cells reuse
        // the holder stored in their tag.
        if (convertView == null) {
            h = new PhotoViewHolder(detail);
            convertView = View.inflate(context, R.layout.item_photopicker_photo_grid, null);
            h.checkMask = convertView.findViewById(R.id.check_mask);
            h.thumbnail = (ImageView) convertView.findViewById(R.id.photo_grid_foreground);
            // The layout params are changed in place, so the new size takes effect when the cell
            // is first laid out.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) h.thumbnail
                    .getLayoutParams();
            params.height = detail.itemWidth;
            params.width = detail.itemWidth;
            params = (RelativeLayout.LayoutParams) h.checkMask
                    .getLayoutParams();
            params.height = detail.itemWidth;
            params.width = detail.itemWidth;
            convertView.setTag(h);
        } else {
            h = (PhotoViewHolder) convertView.getTag();
        }
        // 当前要显示的图片的在图库中的ID
        long id = detail.photoItems.get(position).ID;
        // Visibility is set both ways because a recycled cell keeps the mask state of its previous
        // item.
        if (SelectPhotoDetail.isPhotoSelected(detail, id)) {
            h.checkMask.setVisibility(View.VISIBLE);
        } else {
            h.checkMask.setVisibility(View.GONE);
        }
        // display runs on every bind, including recycled cells, so a reused cell's old thumbnail
        // is replaced with the current item's image.
        detail.imageLoader.display(id, h.thumbnail);
        return convertView;
    }
}
