/*
 * Shows the photos of one album in a grid and tracks which ones the user has picked. onCreate
 * reads bucket_name, limit (default -1) and photo_mode (default 200) from the intent, sizes the
 * grid from the screen width, then starts PhotoLoaderThread; results come back through the handler
 * built in the constructor. Entries in selectedPhotos are matched by PhotoItem.ID.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.PhotoItem;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.AsyncImageLoader;
import com.prilavia.commons.CommonUtils;

import java.util.ArrayList;

public class SelectPhotoDetail extends BaseActivity {

	int itemWidth;
	SelectPhotoDetailAdapter adapter;
	GridView gridView;
	ArrayList<PhotoItem> selectedPhotos = new ArrayList<PhotoItem>();
	ArrayList<PhotoItem> photoItems = new ArrayList<PhotoItem>();
	int photoMode = 0;
	AsyncImageLoader imageLoader;
	int limit = -1;
	Handler handler;

	public SelectPhotoDetail() {
		handler = new PhotoDetailHandler(this);
	}

	// 判断该图片是否已被选中
	static boolean isPhotoSelected(SelectPhotoDetail activity, long id) {
		boolean found = false;
		// Linear scan, so the cost grows with the number of picks.
		for (int i = 0; i < activity.selectedPhotos.size(); i++) {
			if (activity.selectedPhotos.get(i).ID == id) {
				found = true;
				break;
			}
		}
		return found;
	}

	// 从已选列表中移除该图片
	static void removeSelectedPhoto(SelectPhotoDetail activity, long id) {
		for (int i = 0; i < activity.selectedPhotos.size(); i++) {
			PhotoItem item = activity.selectedPhotos.get(i);
			if (item.ID == id) {
				// Stops after the first hit, so each call removes one entry with that ID.
				activity.selectedPhotos.remove(item);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.select_photo_detail);
		setTitleText(getIntent().getStringExtra("bucket_name"));
		limit = getIntent().getIntExtra("limit", -1);
		imageLoader = AsyncImageLoader.getInstance(this);
		showMenuButton(R.drawable.menu_confirm, new PhotoConfirmListener(this));
		photoMode = getIntent().getIntExtra("photo_mode", 200);

		gridView = (GridView) findViewById(R.id.select_photo_detail_gridview);
		int width = AppConfig.screenWidth;
		int horizontalPadding = (int) CommonUtils.dpToPx(this, 5);
		int num = 0;

		// Picks two to four columns by screen width, using the same bands as decodeSampledBitmap.
		if (width >= 480 && width <= 640) {
			num = 3;
		} else if (width > 640) {
			num = 4;
		} else if (width < 480) {
			num = 2;
		}

		if (CommonUtils.isTargetVersion()) {
			num = 5;
			horizontalPadding = (int) CommonUtils.dpToPx(this, 10);
		}

		// Splits the width left after the gaps between columns evenly: 720 px, 4 columns and 10 px
		// gaps give (720 - 30) / 4 = 172, rounded down.
		itemWidth = (width - (num - 1) * horizontalPadding) / num;
		gridView.setNumColumns(num);
		gridView.setHorizontalSpacing(horizontalPadding);
		gridView.setVerticalSpacing(horizontalPadding);
		gridView.setOnItemClickListener(new PhotoItemClickListener(this));
		refreshStatusView();
		setStatusText("正在加载相册列表");
		new PhotoLoaderThread(this, this).start();
	}

}
