/*
 * Shows a photo wall: showPhotoWall parses the JSON array in jsonData into groups and flattens
 * them into one ImgItem list, with a header item before each group, for a horizontal list.
 * showComments slides that list up and shows a comment panel for one item, and hideComments
 * reverses this. The comment input panel, the Back key and onActivityResult all update the same
 * items, wallAdapter and current-item fields. Network work runs on helper threads that receive
 * this activity, and onPause broadcasts a change notice once the adapter reports updates.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.ImgGroupItem;
import com.prilavia.bean.ImgItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.Logger;
import com.prilavia.control.LoadingDialog;
import com.prilavia.view.MyHorizontalListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: PhotoWallActivity
 * </p>
 * <p>
 * Description: 照片墙界面
 * </p>
 * 
 */
public class PhotoWallActivity extends BaseActivity {

	static final String TAG = PhotoWallActivity.class.getSimpleName();
	Gson gson;
	View inputPanel;
	private String picWallId;
	MarryApi photoHelper;
	public MyHorizontalListView horizontalList;
	ListView commentList;
	public String uid;
	public String wedId;
	public int showType;
	ArrayList<ImgItem> items;
	ImgItem selectedItem;
	HorizontalWallAdapter wallAdapter;
	int selectedPosition;
	WallCommentAdapter commentAdapter;
	LinearLayout commentPanel;
	ImageView commentCloseButton;
	TextView titleText;
	View loadingView;
	EditText commentInput;
	ImageView backButton;
	TextView emptyText;
	private TranslateAnimation slideInAnimation, slideOutAnimation;
	/**
	 * Defaults to "0" until a reply target is chosen.
	 */
	String replyToUid = "0";
	/**
	 * Stays empty until it is filled; showPhotoWall toasts and finishes while it is empty.
	 */
	String jsonData = "";
	/**
	 * Starts as an empty item, so code that reads it before showComments does not see null.
	 */
	ImgItem currentItem = new ImgItem();
	Handler handler = new PhotoWallActivityHandler(this);

	/**
	 * Stamps the group code onto each item in place and returns the same list. An item whose
	 * pic_wall_id equals picWallId becomes selectedItem; if several match, the last one wins, and
	 * an empty picWallId selects none.
	 */
	private ArrayList<ImgItem> assignGroup(ArrayList<ImgItem> items, String group) {
		for (ImgItem item : items) {
			item.setGroup_name(group);
			if (!TextUtils.isEmpty(picWallId) && picWallId.equals(item.getPic_wall_id())) {
				selectedItem = item;
			}
		}
		return items;
	}

	void initViews() {
		inputPanel = findViewById(2131296292);
		backButton = (ImageView) findViewById(2131296283);
		horizontalList = (MyHorizontalListView) findViewById(2131296289);
		commentCloseButton = (ImageView) findViewById(2131296291);
		commentPanel = (LinearLayout) findViewById(2131296282);
		loadingView = findViewById(2131296287);
		commentList = (ListView) findViewById(2131296286);
		emptyText = (TextView) findViewById(2131296288);
		titleText = (TextView) findViewById(2131296284);
		// Only the back button gets a listener here; the comment close button gets its listener in
		// showPhotoWall.
		backButton.setOnClickListener(new CloseWithAnimationClickListener(this));
	}

	/**
	 * Logs the analytics event, then posts the comment off the UI thread.
	 */
	void submitComment(String comment, ImgItem item) {
		MobclickAgent.onEvent(this, "ClickComment");
		new PhotoWallActivityPostCommentThread(this, item, comment).start();
	}

	/**
	 * For the user's own id, it opens MainActivity with show_type 21 and dismisses the loading
	 * dialog at once. For any other id, the dialog stays up while GiftPermissionThread runs.
	 * userId must not be null.
	 */
	void openUserPage(String userId, String myUserId) {
		LoadingDialog.show(this);
		LoadingDialog.setLoadingTextString(getResources().getString(2131361874));
		if (userId.equals(myUserId)) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("show_type", 21);
			intent.putExtra("uid", userId);
			intent.putExtra("isFirstActivity", false);
			startActivity(intent);
			LoadingDialog.dismiss();
		} else {
			new GiftPermissionThread(this, userId, myUserId).start();
		}
	}

	/**
	 * Example: [{"group_name":"1", images a,b}] gives [header(groupNames[1]), a, b], with a and b
	 * stamped "1". An unknown group name adds no header and logs, and its images keep the previous
	 * group code, starting from "0".
	 */
	void showPhotoWall() {
		commentCloseButton.setOnClickListener(new CommentCloseClickListener(this));
		if (!TextUtils.isEmpty(jsonData) && isJsonArray(jsonData)) {
			ArrayList<ImgGroupItem> groups = gson.fromJson(jsonData, new ImgGroupListTypeToken2(this).getType());
			// An empty array sets no adapter but still sets the title below.
			if (groups != null && groups.size() > 0) {
				String[] groupNames = getResources().getStringArray(2131099648);
				ArrayList<ImgItem> allItems = new ArrayList<ImgItem>();
				String group = "0";
				for (ImgGroupItem groupItem : groups) {
					// 每个分组前插入一个只带分组名的标题项
					ImgItem header = new ImgItem();
					if (groupItem.getGroup_name().equals("0")) {
						group = "0";
						header.setGroup_name(groupNames[0]);
						allItems.add(header);
					} else if (groupItem.getGroup_name().equals("1")) {
						group = "1";
						header.setGroup_name(groupNames[1]);
						allItems.add(header);
					} else if (groupItem.getGroup_name().equals("2")) {
						group = "2";
						header.setGroup_name(groupNames[2]);
						allItems.add(header);
					} else if (groupItem.getGroup_name().equals("3")) {
						group = "3";
						header.setGroup_name(groupNames[3]);
						allItems.add(header);
					} else if (groupItem.getGroup_name().equals("4")) {
						group = "4";
						header.setGroup_name(groupNames[4]);
						allItems.add(header);
					} else {
						Logger.info(TAG, "Error Type");
					}
					allItems.addAll(assignGroup(groupItem.getmImageList(), group));
				}
				items = allItems;
				wallAdapter = new HorizontalWallAdapter(this, items, photoHelper, gson);
				horizontalList.setAdapter(wallAdapter);
				if (selectedItem != null) {
					// The index counts the header items, since it is taken in the flattened list.
					horizontalList.setSelection(items.indexOf(selectedItem));
				}
			}
			titleText.setText(getIntent().getStringExtra("title"));
		} else {
			Toast.makeText(this, getResources().getString(2131361946), Toast.LENGTH_LONG).show();
			finish();
		}
	}

	protected static boolean isJsonArray(String json) {
		try {
			// Example: "[1,2]" becomes {JsonStr:[1,2]} and returns true. "{}" gives a JSONObject
			// value and returns false, and text that does not parse returns false from the catch.
			String j = "{JsonStr:" + json + "}"; // 这里必须得有key,否则当json第一个字符为[时，获取不到值。
			JSONObject jsonObj = new JSONObject(j);
			if (jsonObj.get("JsonStr") instanceof JSONArray) { // 获取key所对应的值
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * A null item is ignored. A "0" comment count shows emptyText instead of the list. The
	 * slide-in animation moves the horizontal list up by one parent height over 500 ms, and
	 * fillAfter keeps it there; the listener receives the item.
	 */
	public final void showComments(ImgItem item, int positionYouSelected) {
		if (item == null) {
			return;
		}
		currentItem = item;
		selectedPosition = positionYouSelected;
		if (item.getComment_count().equals("0")) {
			emptyText.setVisibility(View.VISIBLE);
			commentList.setVisibility(View.GONE);
		}
		commentAdapter = new WallCommentAdapter(this, currentItem);
		commentList.setAdapter(commentAdapter);
		commentList.setOnItemClickListener(new WallCommentItemClickListener(this));
		slideInAnimation.setAnimationListener(new CommentInputAnimationListener(this, item));
		horizontalList.startAnimation(slideInAnimation);
		horizontalList.setVisibility(View.GONE);
		commentPanel.setAnimation(slideInAnimation);
	}

	public final void hideComments() {
		// Runs the reverse move, from one parent height above back to 0, with the list made
		// visible before it starts.
		slideOutAnimation.setAnimationListener(new HideCommentsAnimationListener(this));
		horizontalList.setVisibility(View.VISIBLE);
		horizontalList.startAnimation(slideOutAnimation);
		commentPanel.setVisibility(View.VISIBLE);
		commentPanel.setAnimation(slideOutAnimation);
	}

	/**
	 * The send button's listener gets the editor so it can read the typed text.
	 */
	public final void showCommentInput() {
		inputPanel.setVisibility(View.VISIBLE);
		final EditText inputEditor = (EditText) inputPanel.findViewById(R.id.edt_comment_input);
		inputEditor.setHint("请输入描述!");
		Button operationButton = (Button) inputPanel.findViewById(R.id.btn_send_comment);
		operationButton.setOnClickListener(new CommentSubmitClickListener(this, inputEditor));
	}

	/**
	 * Clears the typed text so the next open starts empty, and dismisses any loading dialog left
	 * by a submit.
	 */
	public final void hideCommentInput() {
		inputPanel.setVisibility(View.GONE);
		((EditText) inputPanel.findViewById(R.id.edt_comment_input)).setText("");
		LoadingDialog.dismiss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request and the result code must be 11111. The item at "pos" is replaced only
		// when the "change" extra is true.
		if (requestCode == 11111 && resultCode == 11111) {
			boolean isCountChanged = data.getBooleanExtra("change", false);
			// 互动数据发生了改变，刷新该照片墙
			if (isCountChanged) {
				String itemJson = data.getStringExtra(("imgItemJson"));
				ImgItem changeItem = gson.fromJson(itemJson, new ImgItemTypeToken4(this).getType());
				Logger.info(TAG, "New Comment Count=" + changeItem.getComment_count());
				items.set(data.getIntExtra("pos", -1), changeItem);
				wallAdapter.setItems(items);
				// Old child views are cleared so that setAdapter rebuilds them from the updated
				// items.
				horizontalList.removeAllViewsInLayout();
				horizontalList.setAdapter(wallAdapter);
				horizontalList.setSelection(data.getIntExtra("pos", -1));
			}
		}
		// Every result is also forwarded to the adapter's input dialog, whatever its request code.
		if (wallAdapter != null && wallAdapter.inputDialog != null) {
			wallAdapter.inputDialog.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_photo_wall);
		refreshStatusView();
		// With no wedding info the title is not set here; otherwise a missing nickname is shown as
		// "TA".
		if (AppGlobals.weddingInfo.size() <= 0) {
		} else {
			String husbandNick = TextUtils.isEmpty(AppGlobals.weddingInfo.get("husband_nick")) ? "TA" : AppGlobals.weddingInfo
					.get("husband_nick");
			String wifeNick = TextUtils.isEmpty(AppGlobals.weddingInfo.get("wife_nick")) ? "TA" : AppGlobals.weddingInfo
					.get("wife_nick");
			setTitleText(husbandNick + "和" + wifeNick + "的婚礼");
		}
		hideRootView();
		setBackListener(new PhotoWallCloseClickListener(this));
		// Keeps x fixed and moves y from 0 to -1.0 of the parent height, so the view leaves by the
		// top edge.
		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
		slideInAnimation.setDuration(500);
		slideInAnimation.setFillAfter(true);
		slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		slideOutAnimation.setDuration(500);
		slideOutAnimation.setFillAfter(true);
		gson = new Gson();
		photoHelper = new MarryApi(this);
		uid = getIntent().getStringExtra("uid");
		wedId = getIntent().getStringExtra("wedid");
		picWallId = getIntent().getStringExtra("picwallid");
		// When the intent has no "PhotoWallShowType" extra, the show type is 21.
		showType = getIntent().getIntExtra("PhotoWallShowType", 21);
		// Started after gson, photoHelper and the intent fields are assigned.
		new PhotoWallActivityLoadThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back first closes the comment panel through its close button when that button is visible,
	 * otherwise hides a visible input panel, and only then falls back to the default. Other keys
	 * always use the default.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (commentCloseButton != null && commentCloseButton.getVisibility() == View.VISIBLE) {
				commentCloseButton.performClick();
			} else if (inputPanel != null && inputPanel.getVisibility() == View.VISIBLE) {
				hideCommentInput();
			} else {
				retValue = super.onKeyDown(keyCode, event);
			}
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent is forwarded to the adapter's input dialog, when one exists.
		if (wallAdapter != null && wallAdapter.inputDialog != null) {
			wallAdapter.inputDialog.handleIntent(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sent on every pause while the adapter reports at least one update. The broadcast carries
		// the starting intent's handle_flag (-1 if absent) and the show type.
		if (wallAdapter != null && wallAdapter.getUpdateCount() > 0) {
			Logger.info(TAG, "dataChangeCount" + wallAdapter.getUpdateCount());
			Intent broadcast = new Intent();
			broadcast.setAction(AppGlobals.ACTION_PIC_WALL_DATA_CHANGED);
			broadcast.putExtra("handle_flag", getIntent().getIntExtra("handle_flag", -1));
			broadcast.putExtra("showType", showType);
			sendBroadcast(broadcast);
		}
	}

}
