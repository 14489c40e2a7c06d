/*
 * Lists the device's image albums and forwards the user's final pick to the caller. onCreate sets
 * up the list and starts AlbumLoaderThread. loadAlbums fills albums with one entry per bucket,
 * sets each cover to the bucket's newest image, sorts the list and signals the handler with what
 * 100, or with 0 when the query has no rows. When a result arrives with request code 100, its
 * photoList string is passed back with show_type and, if the caller gave one, album_index.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ListView;

import com.prilavia.base.BaseActivity;
import com.prilavia.commons.AsyncImageLoader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Select photos
 * 
 */
public class SelectPhotoList extends BaseActivity {

	private final int requestCode = 100;
	private final int emptyMessageWhat = 0;
	private int showType = -1;
	/**
	 * Column order matters: loadAlbums reads the bucket id at index 0 and the name at index 1.
	 */
	final String[] projection = { MediaStore.Images.Media.BUCKET_ID,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
	final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
			.appendQueryParameter("distinct", "true").build();
	ArrayList<AlbumItem> albums = new ArrayList<AlbumItem>();
	SelectPhotoListAdapter adapter;
	ListView listView;
	AsyncImageLoader imageLoader;
	Handler handler;

	public SelectPhotoList() {
		handler = new AlbumListHandler(this);
	}

	// 读取所有相册及每个相册最新一张图片作为封面
	static void loadAlbums(SelectPhotoList list) {
		Cursor cursor = list.getContentResolver().query(list.imagesUri,
				list.projection, null, null, null);
		if (cursor != null) {
			if (cursor.getCount() <= 0) {
				list.handler.sendEmptyMessage(0);
				return;
			}
			cursor.moveToFirst();
			do {
				String bucketName = cursor.getString(1);
				// Skips the bucket named wedding_photo, the folder that compressImage writes its
				// output into.
				if (!"wedding_photo".equals(bucketName)) {
					list.albums.add(new AlbumItem(list, cursor.getLong(0),
							bucketName));
				}
			} while (cursor.moveToNext());
			cursor.close();
		}
		for (int i = 0; i < list.albums.size(); i++) {
			String[] columns = { "_id", "date_added", "bucket_id" };
			Cursor coverCursor = list.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
					"bucket_id = " + list.albums.get(i).bucketId, null,
					"date_added desc limit 1");
			if (coverCursor != null) {
				coverCursor.moveToFirst();
				do {
					list.albums.get(i).coverImageId = coverCursor.getLong(0);
				} while (coverCursor.moveToNext());
				coverCursor.close();
			}
		}
		AlbumDateComparator comparator = new AlbumDateComparator(list);
		Collections.sort(list.albums, comparator);
		list.handler.sendEmptyMessage(100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A null result, as when the user backs out, returns without finishing and leaves this
		// list open.
		if (null == intent) {
			return;
		}
		// Tests the parameter, which shadows the field of the same name, against 100.
		if (requestCode == 100) {
			String file = intent.getStringExtra("photoList");
			if (TextUtils.isEmpty(file)) {
				// An empty photoList closes this screen without setting a result.
				finish();
			} else {
				Intent i = new Intent();
				i.putExtra("photoList", file);
				i.putExtra("show_type", showType);
				if(getIntent().hasExtra("album_index")){
					i.putExtra("album_index", getIntent().getIntExtra("album_index", 0));
				}
				setResult(Activity.RESULT_OK, i);
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.album_list);
		setTitleText("选择相册");
		showType = getIntent().getIntExtra("show_type", -1);
		imageLoader = AsyncImageLoader.getInstance(this);
		listView = (ListView) findViewById(R.id.albums_list);
		adapter = new SelectPhotoListAdapter(this, this);
		listView.setOnItemClickListener(new AlbumItemClickListener(this));
		refreshStatusView();
		setStatusText("正在加载相册列表");
		new AlbumLoaderThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
