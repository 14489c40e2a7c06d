/*
 * Feeds the album list view straight from the activity's albums list, so the adapter must be told
 * to refresh after that list changes. Each row shows the bucket name and hands the cover image id
 * to the activity's image loader.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;


final class SelectPhotoListAdapter extends BaseAdapter {

	final SelectPhotoList activity;

	private Context context;

	public SelectPhotoListAdapter(SelectPhotoList activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public final int getCount() {
		return activity.albums.size();
	}

	public final Object getItem(int position) {
		return activity.albums.get(position);
	}

	public final long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows inflate the layout once and keep their views in a ViewHolder tag; recycled rows
		// reuse that tag.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = View.inflate(context, R.layout.album_list_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.list_item_thumbnail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(activity.albums.get(position).bucketName);
		activity.imageLoader.display(
				activity.albums.get(position).coverImageId,
				holder.thumbnail);
		return convertView;
	}

}
