/*
 * Fragment that shows one item of a business wedding photo wall: either the image with an optional
 * caption, or the description alone. The item, wedding id and type come from the fragment
 * arguments. Counts come from setCounts, which must run before the view is built to be shown.
 * Tapping the image or the text toggles the top and bottom bars through toggleBars. saveImage
 * starts a background download behind a loading dialog. The comment and more icons appear only
 * when the host activity reports wall type 1.
 */
package com.prilavia.marry;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.base.BaseFragment;
import com.prilavia.bean.BizWedImgItem;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.view.MatrixImageView;

public class PhotoWallFragment extends BaseFragment {
	static final String TAG = PhotoWallFragment.class.getSimpleName();
	private int admireCount = 0;
	private BizPhotoWallActivity hostActivity;
	private ImageLoader imageLoader;
	private ImageView imageView;
	OnShareInfoListener listener;
	private MatrixImageView matrixImage;
	public String photoPath;
	private int shareCount = 0;
	RelativeLayout topLayout;
	LinearLayout bottomLayout;
	/**
	 * Created with the fragment, so its messages are handled on the thread that constructed the
	 * fragment.
	 */
	Handler handler = new PhotoSaveHandler(this);
	public int wallType;
	BizWedImgItem imgItem = new BizWedImgItem();
	String wedId;
	String wedType;

	/**
	 * Shows the loading dialog with its text before the download thread starts, so the dialog is
	 * up while the thread works.
	 */
	static void saveImage(PhotoWallFragment fragment, BizWedImgItem item) {
		LoadingDialog.show(fragment.getActivity());
		LoadingDialog.setLoadingTextString("\u6b63\u5728\u4fdd\u5b58\u56fe\u7247\u5230\u76f8\u673a\u76f8\u518c");
		new BizWedImageDownloadThread(fragment, item).start();
	}

	/**
	 * Each bar is flipped on its own. Because onCreateView hides both, they stay in step, shown or
	 * hidden together.
	 */
	static void toggleBars(PhotoWallFragment fragment) {
		if (fragment.bottomLayout.getVisibility() == View.GONE) {
			fragment.bottomLayout.setVisibility(View.VISIBLE);
		} else {
			fragment.bottomLayout.setVisibility(View.GONE);
		}
		if (fragment.topLayout.getVisibility() == View.GONE) {
			fragment.topLayout.setVisibility(View.VISIBLE);
		} else {
			fragment.topLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The stored like count is one more than the value passed, so setCounts(4, 2) later shows 5
	 * likes and 2 shares.
	 */
	public final void setCounts(int admireCounts, int shareCounts) {
		this.admireCount = admireCounts + 1;
		this.shareCount = shareCounts;
	}

	public final void setListener(OnShareInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a BizPhotoWallActivity, or this cast throws.
		this.hostActivity = (BizPhotoWallActivity) getActivity();
		this.imageLoader = ImageLoader.getInstance(this.hostActivity);
		this.photoPath = UserUtils.getLastLoginId(this.hostActivity);
		this.wallType = this.hostActivity.getIsFavorite();
		Bundle arguments = getArguments();
		// Each argument is optional. Without "biz_img_item", imgItem stays the empty BizWedImgItem
		// set at construction, so neither area below is switched.
		if (arguments != null) {
			if (arguments.containsKey("biz_wed_id")) {
				this.wedId = arguments.getString("biz_wed_id");
			}
			if (arguments.containsKey("biz_wed_type")) {
				this.wedType = arguments.getString("biz_wed_type");
			}
			if (arguments.containsKey("biz_img_item")) {
				this.imgItem = (BizWedImgItem) arguments
						.getSerializable("biz_img_item");
			}
		}
		resetStatusView();
		Logger.info(TAG, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.info(TAG, "onCreateView");
		View view = inflater.inflate(2130903106, null);
		this.topLayout = (RelativeLayout) view.findViewById(2131296554);
		// The two count labels that follow show 0 for any value not above zero.
		this.bottomLayout = (LinearLayout) view.findViewById(2131296560);
		((TextView) view.findViewById(2131296563)).setText(String
				.valueOf(this.admireCount > 0 ? this.admireCount : 0));
		((TextView) view.findViewById(2131296564)).setText(String
				.valueOf(this.shareCount > 0 ? this.shareCount : 0));
		((ImageView) view.findViewById(2131296295))
				.setOnClickListener(new BackClickListener(this));
		this.imageView = (ImageView) view.findViewById(2131296557);
		this.imageView.setOnClickListener(new CommentCountClickListener(this));
		((ImageView) view.findViewById(2131296558))
				.setOnClickListener(new PhotoWallFragmentShareClickListener(this));
		ImageView moreIcon = (ImageView) view.findViewById(2131296559);
		moreIcon.setImageResource(2130837605);
		moreIcon.setOnClickListener(new WedDetailActionClickListener(this));
		TextView captionText = (TextView) view.findViewById(2131296561);
		// Both bars start hidden every time the view is built, which the toggle in toggleBars
		// depends on.
		this.topLayout.setVisibility(View.GONE);
		this.bottomLayout.setVisibility(View.GONE);
		View imageArea = view.findViewById(2131296548);
		this.matrixImage = (MatrixImageView) view.findViewById(2131296549);
		this.matrixImage.setMaxScale();
		this.matrixImage
				.setOnClickListener(new PhotoWallFragmentImageToggleListener(this));
		View textArea = view.findViewById(2131296550);
		TextView textOnly = (TextView) view.findViewById(2131296552);
		textOnly.setOnClickListener(new PhotoWallFragmentTextToggleListener(this));
		// A non-empty image URL wins over the description. The image area is shown and the
		// description becomes its caption, or the caption is hidden when there is none. With no
		// URL and no description, neither area's visibility is changed.
		if (!TextUtils.isEmpty(this.imgItem.getImg_url())) {
			imageArea.setVisibility(View.VISIBLE);
			textArea.setVisibility(View.GONE);
			this.imageLoader.display(this.imgItem.getImg_url(),
					this.matrixImage, 2130837776);
			if (!TextUtils.isEmpty(this.imgItem.getDesc())) {
				captionText.setText(this.imgItem.getDesc());
			} else {
				captionText.setVisibility(View.GONE);
			}
		} else if (!TextUtils.isEmpty(this.imgItem.getDesc())) {
			imageArea.setVisibility(View.GONE);
			textArea.setVisibility(View.VISIBLE);
			captionText.setVisibility(View.GONE);
			textOnly.setText(this.imgItem.getDesc());
		}
		// Wall type 1 shows both the more icon and the comment icon; any other value hides both.
		if (this.wallType == 1) {
			moreIcon.setVisibility(View.VISIBLE);
			this.imageView.setVisibility(View.VISIBLE);
		} else {
			moreIcon.setVisibility(View.GONE);
			this.imageView.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Logger.info(TAG, "onViewCreated");
		super.onViewCreated(view, savedInstanceState);
	}
}
