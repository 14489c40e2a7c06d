/*
 * Shows the signed-in user's profile as a column of rows built from one shared row layout, each
 * filled from AppGlobals.userInfo or AppGlobals.weddingInfo. From this screen the user can change
 * the avatar, change the wedding place and view the wedding QR code. The avatar flow works in
 * stages. showAvatarDialog deletes the old file and offers a source. A picked photo list (request
 * 108) or a camera result (107) is sent to the system crop activity, which writes to photoDir and
 * returns as 106. The 106 result starts PersonalInforAvatarThread. A new wedding place (101) is
 * sent as JSON on a WeddingAddressUpdateThread. finish always returns result 506 with the
 * avatar_change flag.
 */
package com.prilavia.personalInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.PhotoItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.OptionDialog;
import com.prilavia.control.LoadingDialog;
import com.prilavia.enter.LoginUtils;
import com.prilavia.marry.R;
import com.prilavia.qrcode.QrCodeUtils;
import com.google.gson.Gson;
import com.google.zxing.WriterException;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息页面
 */
public class PersonalInfor extends BaseActivity {

	// =================================fields===============================================
	
	 Handler handler = new PersonalInforHandler(this);
	/** 选择相册 */
	private final int requestPhoto = 10;
	private final int requestAvatar = 20;
	MarryApi apiClient;
	ImageLoader imageLoader;
	/**
	 * Created in onCreate. It parses activity results and builds the wedding-address update JSON.
	 */
	Gson gson;
	/**
	 * The last logged-in id. It is shown in the ID row and sent as uid in address updates.
	 */
	String userId;
	/** 头像文件夹 */
	String photoDir;
	/**
	 * Set only by markAvatarChanged; finish returns it to the caller as avatar_change.
	 */
	boolean avatarChanged = false;
	/**
	 * Read from userInfo in onCreate. When it is null, setupAvatarRow leaves the avatar image
	 * empty.
	 */
	String avatarUrl;
	/**
	 * A null or empty value hides every wedding-related row; the value is also sent as wed_id in
	 * address updates.
	 */
	private String wedId;
	/** 请求头像的线程 */
	PersonalInfoLoader photoHandler;
	// =================================methods===============================================
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		gson = new Gson();
		apiClient = MarryApi.getInstance(this);
		imageLoader = ImageLoader.getInstance(this);
		userId = UserUtils.getLastLoginId(this);
		
		wedId = AppGlobals.weddingInfo.get("wed_id");
		
		photoHandler = new PersonalInfoLoader(this);
		inflateContent(R.layout.personal_infor);
		setTitleText("个人信息");
		
		avatarUrl = AppGlobals.userInfo.get("avatarUrl");
		String userSex = AppGlobals.userInfo.get("user_sex");
		if (userSex != null  && userSex.equals("null")) {
		}

		// A fixed folder on external storage, created if it is missing so that the crop output and
		// the avatar file have a place to live.
		photoDir = Environment.getExternalStorageDirectory().getPath() + "/prilaviaMarry/cache/prilavia_photo/";
		File file = new File(photoDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		// From here photoDir names a file, <external
		// storage>/prilaviaMarry/cache/prilavia_photo/myAvatar.jpg. Crop output and the exists() check
		// use this path.
		photoDir += "myAvatar.jpg";
		
		
		// Every row uses the same included layout. Each one is found by its container id, then by
		// the shared child ids for the key label, the value text and the edit icon.
		View avatar = findViewById(R.id.personal_infor_layout_avatar);
		TextView avatarKey = (TextView) avatar.findViewById(R.id.personal_infor_avatar_txt);
		avatar.findViewById(R.id.profile_item_txt_dynamic);
		ImageView avatarIcon = (ImageView) avatar.findViewById(R.id.personal_infor_btn_icon);
		// setupAvatarRow reads avatarUrl, so it must run after avatarUrl is set above.
		setupAvatarRow();
		avatarKey.setText(R.string.title_my_avatar);
		/** 显示编辑图标 */
		avatarIcon.setVisibility(View.VISIBLE);
		// Tapping anywhere on the avatar row starts the avatar change.
		avatar.setOnClickListener(new PersonalInforAvatarListener(this));

		View userId = findViewById(R.id.personal_infor_layout_id);
		TextView idKey = (TextView) userId.findViewById(R.id.personal_infor_avatar_txt);
		TextView idValue = (TextView) userId.findViewById(R.id.profile_item_txt_dynamic);
		ImageView idIcon = (ImageView) userId.findViewById(R.id.personal_infor_btn_icon);
		/** 隐藏编辑图标 */
		idIcon.setVisibility(View.INVISIBLE);
		idKey.setText(R.string.title_my_uid);
		// this.userId is needed here because the local View named userId hides the field.
		idValue.setText(this.userId);
		
		View userNick = findViewById(R.id.personal_infor_layout_name);
		TextView nickKey = (TextView) userNick.findViewById(R.id.personal_infor_avatar_txt);
		TextView nickValue = (TextView) userNick.findViewById(R.id.profile_item_txt_dynamic);
		ImageView nickIcon = (ImageView) userNick.findViewById(R.id.personal_infor_btn_icon);
		/** 隐藏编辑图标 */
		nickIcon.setVisibility(View.INVISIBLE);
		nickKey.setText(R.string.title_user_name);
		nickValue.setText(AppGlobals.userInfo.get("user_nick"));
		
		/** 性别(只读使用) */
		View userSexView = findViewById(R.id.personal_infor_layout_sex);
		TextView sexKey = (TextView) userSexView
				.findViewById(R.id.personal_infor_avatar_txt);
		TextView sexValue = (TextView) userSexView
				.findViewById(R.id.profile_item_txt_dynamic);
		ImageView sexIcon = (ImageView) userSexView
				.findViewById(R.id.personal_infor_btn_icon);
		/** 隐藏编辑图标 */
		sexIcon.setVisibility(View.INVISIBLE);
		sexKey.setText(R.string.title_user_sex);
		String sex = AppGlobals.userInfo.get("user_sex");
		// A missing sex is shown as blank, M and F map to localized words, and any other code is
		// shown as stored.
		if (sex == null) {
			sex = "";
		}
		if (sex.equals("M")) {
			sex = getString(R.string.man);
		} else if (sex.equals("F")) {
			sex = getString(R.string.woman);
		}
		sexValue.setText(sex);
		
		/** 婚礼地址 */
		View wedAddrView = findViewById(R.id.personal_infor_layout_wed_place);
		// With no wedding the row is hidden, but it is still filled in below.
		if(TextUtils.isEmpty(wedId)){
			wedAddrView.setVisibility(View.GONE);
		}
		TextView wedAddrKey = (TextView) wedAddrView
				.findViewById(R.id.personal_infor_avatar_txt);
		TextView wedAddrValue = (TextView) wedAddrView
				.findViewById(R.id.profile_item_txt_dynamic);
		ImageView wedAddrIcon = (ImageView) wedAddrView
				.findViewById(R.id.personal_infor_btn_icon);
		/** 显示编辑图标 */
		wedAddrIcon.setVisibility(View.VISIBLE);
		wedAddrKey.setText(R.string.title_user_wed_addr);
		
		wedAddrValue.setText(AppGlobals.weddingInfo.get("name"));
		// The left padding comes from a dimension resource, and long place names are cut with an
		// ellipsis at the end.
		wedAddrValue.setPadding((int)getResources().getDimension(R.dimen.person_info_right_padding), 0, 0, 0);
		wedAddrValue.setEllipsize(TextUtils.TruncateAt.END);
		/** 婚礼地址 */
		wedAddrView.setOnClickListener(new PersonalInforAddressListener(this));

		// 登录账号
		View loginAccountView = findViewById(R.id.personal_infor_layout_account);
		TextView loginAccountKey = (TextView) loginAccountView
				.findViewById(R.id.personal_infor_avatar_txt);
		TextView loginAccountValue = (TextView) loginAccountView
				.findViewById(R.id.profile_item_txt_dynamic);
		ImageView loginAccountIcon = (ImageView) loginAccountView
				.findViewById(R.id.personal_infor_btn_icon);
		/** 隐藏编辑图标 */
		loginAccountIcon.setVisibility(View.INVISIBLE);
		loginAccountKey.setText(R.string.title_login_num);
		// LoginUtils turns the stored login_type code into a display name.
		loginAccountValue.setText(LoginUtils.getLoginTypeName(AppGlobals.userInfo.get("login_type")));
	
		View loverView = findViewById(R.id.personal_infor_layout_lover);
		
		if(TextUtils.isEmpty(wedId)){
			loverView.setVisibility(View.GONE);
		}
		TextView loverKey = (TextView) loverView
				.findViewById(R.id.personal_infor_avatar_txt);
		TextView loverValue = (TextView) loverView
				.findViewById(R.id.profile_item_txt_dynamic);
		ImageView loverIcon = (ImageView) loverView
				.findViewById(R.id.personal_infor_btn_icon);
		// The icon starts hidden and is shown again only when no partner is bound.
		loverIcon.setVisibility(View.INVISIBLE);
		loverKey.setText(R.string.title_lover);
		String partnerName = AppGlobals.userInfo.get("partnerName");
		// A partner name that is null, or the literal string "null", counts as not bound. Only
		// then does the row get a click listener, so a bound row does nothing when tapped.
		if (partnerName != null && !partnerName.equals("null")) {
			loverValue.setText(partnerName);
			loverIcon.setVisibility(View.INVISIBLE);
		} else {
			String notBound = getString(R.string.title_not_bound);
			loverValue.setText(notBound);
			loverIcon.setVisibility(View.VISIBLE);
			loverView.setOnClickListener(new PersonalInforBindListener(this, notBound));
		}
		
		View changeUserView = findViewById(R.id.personal_infor_layout_change_user);
		if(TextUtils.isEmpty(wedId)){
			changeUserView.setVisibility(View.GONE);
		}
		TextView changeUserKey = (TextView) changeUserView
				.findViewById(R.id.personal_infor_avatar_txt);
		changeUserView.findViewById(R.id.profile_item_txt_dynamic);
		ImageView changeUserIcon = (ImageView) changeUserView
				.findViewById(R.id.personal_infor_btn_icon);
		/** 显示编辑图标 */
		changeUserIcon.setVisibility(View.VISIBLE);
		// This row is labelled with the QR code title, and its taps go to SaveQrCodeListener.
		changeUserKey.setText(R.string.title_two_dimensional_code);
		changeUserView.setOnClickListener(new SaveQrCodeListener(this));
		
		View wedNameView = findViewById(R.id.personal_infor_layout_wed_name);
		if(TextUtils.isEmpty(wedId)){
			wedNameView.setVisibility(View.GONE);
		}
		TextView wedNameKey = (TextView) wedNameView
				.findViewById(R.id.personal_infor_avatar_txt);
		TextView wedNameValue = (TextView) wedNameView
				.findViewById(R.id.profile_item_txt_dynamic);
		ImageView wedNameIcon = (ImageView) wedNameView
				.findViewById(R.id.personal_infor_btn_icon);
		/** 隐藏编辑图标 */
		wedNameIcon.setVisibility(View.INVISIBLE);
		wedNameKey.setText(R.string.title_wed_name);
		wedNameValue.setText(AppGlobals.weddingInfo.get("wed_name"));
	}

	/** 设置头像区域 */
	void setupAvatarRow() {
		// Looks up its views each time it is called, so it depends only on the avatarUrl and
		// user_sex values at the moment of the call.
		View avatar = findViewById(R.id.personal_infor_layout_avatar);
		ImageView avatarImg = (ImageView) avatar.findViewById(R.id.profile_item_icon_dynamic);
		avatarImg.setVisibility(View.VISIBLE);
		
		
		String userSex = AppGlobals.userInfo.get("user_sex");
		
		// A null avatarUrl leaves the image view visible but without a new image.
		if (avatarUrl != null) {
			// For a URL that isValidHeadImg rejects, a default head picture is chosen by sex; if
			// the sex is unknown, the URL is still given to the loader.
			if (!BitmapUtils.isValidHeadImg(avatarUrl)) {
				/** 按性别显示默认头像,性别未知时请求显示 */
				if (userSex != null && userSex.equals("M")) {
					avatarImg.setImageResource(R.drawable.default_head_boy);
				} else if (userSex != null && userSex.equals("F")) {
					avatarImg.setImageResource(R.drawable.default_head_girl);
				} else {
					imageLoader.display(avatarUrl, avatarImg, 0);
				}
				
			}
			else {
				imageLoader.display(avatarUrl, avatarImg, 0);
			}
		}
	}

	/** 标记头像已更改 */
	void markAvatarChanged() {
		avatarChanged = true;
	}

	/** 删除旧的头像文件,弹出选择头像来源的对话框 */
	void showAvatarDialog() {
		// The old avatar file is deleted first, so the exists() check after cropping passes only
		// if a new file has been written there.
		new File(photoDir).delete();
		OptionDialog dialog = new OptionDialog(this);
		// Two options, each with a string and an icon resource; the user's choice goes to
		// AvatarSourceItemListener.
		dialog.showIconList(new String[]{getString(2131361871), getString(2131361870)},
				new int[]{2130837564, 2130837519}, new AvatarSourceItemListener(this));
		dialog.setNegativeButton(new AvatarDialogCancelListener(this, dialog));
		dialog.show();
	}

	/** 生成婚礼二维码并在对话框中显示 */
	void showQrCodeDialog() {
		try {
			// The QR code encodes the wedding's wed_name with a logo drawn from a resource. If
			// encoding throws WriterException, the stack trace is printed and no dialog appears.
			Bitmap logo = BitmapFactory.decodeResource(getResources(), 2130837687);
			Bitmap qrCode = QrCodeUtils.createQrCode(AppGlobals.weddingInfo.get("wed_name"), logo);
			View qrView = LayoutInflater.from(this).inflate(2130903165, null);
			((ImageView) qrView.findViewById(2131296727)).setImageBitmap(qrCode);
			OptionDialog dialog = new OptionDialog(this);
			// In the list container, so that the dialog shows its save button too.
			dialog.setListView(qrView);
			// The save listener gets the dialog and the generated bitmap, so it saves exactly the
			// image being shown.
			dialog.setPositiveButton(getString(2131361932), new QrCodeSaveListener(this, dialog, qrCode));
			dialog.show();
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void finish() {
		// Because finish is overridden, any close that goes through finish, including the default
		// back key, returns code 506 with avatar_change.
		Intent intent = new Intent();
		intent.putExtra("avatar_change", avatarChanged);
		setResult(506, intent);
		super.finish();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Picked photos arrive as a JSON list in the photoList extra; only the path of the first
		// item is cropped.
		case 108:
			if (data == null) {
				return;
			}
			String jsonString = data.getStringExtra("photoList");
			// PhotoListTypeToken gives Gson the generic list type, so the JSON parses into
			// PhotoItem objects.
			Type photoType = new PhotoListTypeToken(this).getType();
			ArrayList<PhotoItem> list = gson.fromJson(jsonString, photoType);
			startCrop(Uri.fromFile(new File(list.get(0).path)));
			break;

		case 106:
			/**裁剪结束后,请求更换头像*/
			if(data != null){
				Bundle bundle = data.getExtras();
				File imgFile2 = new File(photoDir);
				// The crop writes to photoDir and does not return image data, so success is judged
				// by the extras bundle being present and the file existing. The toast appears
				// before the upload thread has run.
				if (bundle != null && imgFile2.exists()) {
					Toast.makeText(this, R.string.change_success, Toast.LENGTH_SHORT).show();
					/**请求更换头像数据的接口*/
					new PersonalInforAvatarThread(this).start();
				}
			}
			break;
			
		// Camera result: only RESULT_OK continues, and it crops the file at photoDir.
		case 107:
			/**选择拍摄后,弹框裁剪*/
			if (resultCode == RESULT_OK) {
				startCrop(Uri.fromFile(new File(photoDir)));
			}
			break;
			
		case 101:
			if (data == null) {
				return;
			}
			// If the returned place name equals the current one, no request is sent.
			if (!data.getStringExtra("name").equals(AppGlobals.weddingInfo.get("name"))) {
				LoadingDialog.show(this);
				LoadingDialog.setLoadingTextString("正在修改婚礼地点");
				
				// Builds a body shaped like
				// {"wed_address":{"name":…,"jing":…,"wei":…,"area":{…}},"uid":…,"wed_id":…}. area
				// is parsed back into a map so it nests as an object rather than a quoted string.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("name", data.getStringExtra("name"));
				map.put("jing", data.getStringExtra("jing"));
				map.put("wei", data.getStringExtra("wei"));
				String areaJson = data.getStringExtra("area");
				Type areaType = new StringMapTypeToken(this).getType();
				// StringMapTypeToken gives Gson the target map type for the area JSON.
				Map<String, Object> areaMap = gson.fromJson(areaJson, areaType);
				map.put("area", areaMap);
				
				Map<String, Object> map2 = new HashMap<String, Object>();
				map2.put("wed_address", map);
				map2.put("uid", userId);
				map2.put("wed_id", wedId);
				String modify_json = gson.toJson(map2);
				// The thread gets the raw address map as well as the JSON string.
				new WeddingAddressUpdateThread(this, modify_json, map).start();
			}
			break;
		}
	}

	/**
	 * 弹框创建一个可裁剪的窗口
	 * @param uri
	 */
	private void startCrop(Uri uri) {
		Intent in = new Intent("com.android.camera.action.CROP");
		in.setDataAndType(uri, "image/*");
		/**设置为裁剪*/
		in.putExtra("crop", true);
		/**裁剪的比例*/
		in.putExtra("aspectX", 1);
		in.putExtra("aspectY", 1);
		/**输出的头像大小*/
		int dp = (int) CommonUtils.dpToPx(this, 50.0F);
		in.putExtra("outputX", dp);
		in.putExtra("outputY", dp);
		/**不返回裁剪数据*/
		in.putExtra("return-data", false);
		/**关闭面孔检测*/
		in.putExtra("noFaceDetection", true);
		/**编码格式*/
		in.putExtra("outputFormat", "JPEG");
		/**将裁剪后的数据保存在sd指定位置*/
		in.putExtra("output", Uri.fromFile(new File(photoDir)));
		
		/**裁剪结果以requestCode 106返回*/
		startActivityForResult(in, 106);
	}
}
