/*
 * Caches an album row's title and thumbnail views so that recycled rows skip findViewById.
 */
package com.prilavia.control;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

	final SelectPhotoListAdapter adapter;

	ViewHolder(SelectPhotoListAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView title;
	public ImageView thumbnail;
}
