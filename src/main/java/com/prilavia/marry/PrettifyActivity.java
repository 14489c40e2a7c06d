/*
 * Lets the user edit the picture named by the "picPath" extra and send it on. The picture sits in
 * a MyBitMapView added to the bmbox layout. A horizontal filter bar shows either mapImages or
 * frameImages through one FrameAdapter, switched by the map and frame tabs. There is also a
 * text/date panel and a panel of four option tabs. onCreate wires every view and starts a
 * RefreshThread under a loading dialog. Send forwards the path unchanged when nothing was edited;
 * otherwise it snapshots the frame layer and starts SaveAndOpenThread, while saveEditedImage
 * writes the merged PNG. Helpers (handler, listeners, threads, timer task) are each built with the
 * activity itself, and most fields are package-private.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.base.BaseActivity;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.CommonUtils;
import com.prilavia.control.DateTimeDialog;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;
import com.prilavia.utils.crop.CropConstants;
import com.prilavia.view.MyBitMapView;
import com.prilavia.view.MyHorizontalListView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Timer;

public class PrettifyActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 1 while the map tab is selected and 2 for the frame tab, set only by selectTab; it starts at
	 * 1 to match the mapTab.performClick at the end of onCreate.
	 */
	int selectedTab = 1;
	private FrameAdapter frameAdapter = null;
	private MyHorizontalListView filterList;
	private LinearLayout frameLayout;
	private ImageView cancelButton, confirmButton, sendButton;
	/**
	 * The list the map tab gives frameAdapter; it is also the first currentImages, so the bar
	 * shows it before any tab is clicked.
	 */
	private int[] mapImages = {2130837713, 2130837714, 2130837715, 2130837716, 2130837717, 2130837718, 2130837735, 2130837736,
			2130837737, 2130837738, 2130837739, 2130837740, 2130837741, 2130837728, 2130837729, 2130837730, 2130837731,
			2130837732, 2130837733, 2130837734, 2130837704, 2130837705, 2130837706, 2130837707, 2130837708, 2130837709,
			2130837700, 2130837701, 2130837702, 2130837703};
	// The first entry (0) stands for "no frame"
	private int[] frameImages = {0, R.drawable.frame_01, R.drawable.frame_02, R.drawable.frame_03, R.drawable.frame_04, R.drawable.frame_05, R.drawable.frame_06, R.drawable.frame_07, R.drawable.frame_08, R.drawable.frame_09,R.drawable.frame_10};
	/**
	 * The activity's message handler; the confirm branch of onClick posts its message here
	 * directly when the view has no content.
	 */
	Handler uiHandler = new PrettifyHandler(this);
	int textPadding;
	int limit = 15;
	/**
	 * Snapshot of the frame layer, merged into the saved picture
	 */
	private Bitmap frameBitmap = null;
	/**
	 * Set by startViewAnimation and read by the ColorFadeTask it schedules.
	 */
	View[] animatedViews;

	MyBitMapView bitmapView;
	String picPath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "PrettifyActivity");
		setContentView(R.layout.simple_prettify_layout);
		// The editing view is built in code, not in the layout, and fills bmbox in both
		// directions.
		bitmapView = new MyBitMapView(this);
		LinearLayout bmBox = (LinearLayout) findViewById(R.id.bmbox);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		bmBox.addView(bitmapView, lp);
		Intent intent = getIntent();
		// May be replaced in onActivityResult; it is the path forwarded as is when send finds
		// nothing edited.
		picPath = intent.getStringExtra("picPath");	
			
		// Sizes are kept in pixels: 3 dp padding, 5 dp text size and a 3 dp offset converted for
		// this screen.
		textPadding = (int) CommonUtils.dpToPx(this, 3);
		textSize = CommonUtils.dpToPx(this, 5);
		offset = CommonUtils.dpToPx(this, 3);
		frameLayout = (LinearLayout) findViewById(R.id.frame_box);
		textPanel = (LinearLayout) findViewById(R.id.some_text_panel);
		textInput = (EditText) textPanel.findViewById(R.id.guide_input);
		dateView = (TextView) textPanel.findViewById(R.id.guide_date);
		colorPanel = (LinearLayout) findViewById(R.id.color_panel);
		colorTab = (RelativeLayout) colorPanel.findViewById(R.id.tab_color);
		clarityTab = (RelativeLayout) colorPanel.findViewById(R.id.tab_clarity);
		weightTab = (RelativeLayout) colorPanel.findViewById(R.id.tab_weight);
		cuttingTab = (RelativeLayout) colorPanel.findViewById(R.id.tab_cutting);
		filterList = (MyHorizontalListView) findViewById(R.id.bottom_filter_bar);
		RelativeLayout.LayoutParams flParams = (RelativeLayout.LayoutParams) filterList.getLayoutParams();
		// The filter bar is a fifth of AppConfig.screenWidth tall, e.g. 720 gives 144.
		flParams.height = AppConfig.screenWidth/5;
		filterList.setLayoutParams(flParams);
		cancelButton = (ImageView) findViewById(R.id.photoTopCancel);
		cancelButton.setOnClickListener(this);
		confirmButton = (ImageView) findViewById(R.id.photoTopConfirm);
		confirmButton.setOnClickListener(this);
		mapTab = (ImageView) findViewById(R.id.photoTopMapTab);
		mapTab.setOnClickListener(this);
		frameTab = (ImageView) findViewById(R.id.photoTopFrameTab);
		frameTab.setOnClickListener(this);
		sendButton = (ImageView) findViewById(R.id.photoTopSend);
		sendButton.setOnClickListener(this);
		colorTab.setOnClickListener(this);
		clarityTab.setOnClickListener(this);
		weightTab.setOnClickListener(this);
		cuttingTab.setOnClickListener(this);
		textInput.setOnClickListener(this);
		dateView.setOnClickListener(this);
		// The date field starts at today, formatted like "2024. 01. 31".
		dateView.setText(CommonUtils.formatTime(new Date().getTime(), "yyyy. MM. dd"));
		optionDialog = new OptionDialog(this);
		datePicker = new DateTimeDialog(this);
		// The picker is date-only, capped at WeddingHelper.getDeadlineMillis(), and starts at the
		// current time; DateCallback receives the choice.
		long maxTime = WeddingHelper.getDeadlineMillis();
		datePicker.setMaxTime(maxTime);
		datePicker.setDateOnlyMode();
		datePicker.setup(String.valueOf(new Date().getTime()), new DateCallback(this));
		// currentImages must be set before the adapter is built, since the adapter is constructed
		// with it.
		currentImages = mapImages;
		frameAdapter = new FrameAdapter(this, currentImages);
		filterList.setAdapter(frameAdapter);
		// The loading dialog is raised before the worker starts; onDestroy dismisses it in any
		// case.
		LoadingDialog.show(this);
		LoadingDialog.setLoadingTextString("\u6b63\u5728\u5904\u7406\u56fe\u7247");
		new RefreshThread(this).start();
		// Runs the map-tab branch of onClick: selectTab(1), a ClickMapTab event and the adapter
		// reset to mapImages.
		mapTab.performClick();
	}

	/**
	 * Stores the views and runs a ColorFadeTask on them every 90 ms.
	 */
	static void startViewAnimation(PrettifyActivity activity, View[] views) {
		// The Timer is handed to the task along with the activity; this method keeps no reference
		// to it, and the first run is immediate.
		activity.animatedViews = views;
		Timer timer = new Timer();
		timer.schedule(new ColorFadeTask(activity, timer), 0L, 90L);
	}
	
	private void selectTab(int sel){
		// Both tabs are reset to their plain images first, so exactly one is highlighted for 1 or
		// 2; any other value leaves both plain and selectedTab unchanged.
		mapTab.setImageResource(R.drawable.tab_img);
		frameTab.setImageResource(R.drawable.tab_frame);
		if(sel == 1){
			selectedTab = 1;
			mapTab.setImageResource(R.drawable.tab_img_bottom);
		}else if(sel == 2){
			selectedTab = 2;
			frameTab.setImageResource(R.drawable.tab_frame_bottom);
		}
	}

	private ImageView mapTab, frameTab;
	@Override
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.photoTopCancel:
			finish();
			break;
		case R.id.photoTopMapTab:
			MobclickAgent.onEvent(PrettifyActivity.this, "ClickMapTab");
			selectTab(1);
			// The same adapter instance is reused; setting it on the list again makes the bar
			// rebuild with the new ids.
			frameAdapter.setFrameIds(mapImages);
			filterList.setAdapter(frameAdapter);
			break;
		case R.id.photoTopFrameTab:
			MobclickAgent.onEvent(PrettifyActivity.this, "ClickFrameTab");
			selectTab(2);
			frameAdapter.setFrameIds(frameImages);
			filterList.setAdapter(frameAdapter);
			break;
		case R.id.photoTopSend:
			// The cursor stays hidden from here on; onActivityResult turns it back on only when
			// the text panel is visible.
			textInput.setCursorVisible(false);
			Intent intent = new Intent(PrettifyActivity.this, SendToPicWall.class);
			// Extras missing from the incoming intent fall back to show_type 21, handle_flag -1
			// and DATE_ADDED of now, while type is always 100; album_index is copied only when
			// present.
			intent.putExtra("show_type", getIntent().getIntExtra("show_type", 21));
			intent.putExtra("uid", getIntent().getStringExtra("uid"));
			intent.putExtra("wed_id", getIntent().getStringExtra("wed_id"));
			intent.putExtra("handle_flag", getIntent().getIntExtra("handle_flag", -1));
			intent.putExtra("type", 100);
			intent.putExtra("DATE_ADDED", getIntent().getLongExtra("DATE_ADDED", System.currentTimeMillis()));
			if(getIntent().hasExtra("album_index")){
				intent.putExtra("album_index", getIntent().getIntExtra("album_index", 0));
			}
			// Nothing was edited: send the picture (the original, or its crop) as it is
			if(!bitmapView.hasContent() && textPanel.getVisibility() != View.VISIBLE && colorPanel.getVisibility() != View.VISIBLE){
				intent.putExtra("picPath", picPath);
				startActivity(intent);
				finish();
				break;
			}
			LoadingDialog.show(PrettifyActivity.this);
			LoadingDialog.setLoadingTextString("\u6b63\u5728\u5408\u6210\u56fe\u7247");
			// The frame layer is captured on the UI thread before the worker starts.
			// saveEditedImage merges this snapshot and then recycles it.
			frameBitmap = CommonUtils.captureViewCache(frameLayout);
			bitmapView.resetSelection();
			new SaveAndOpenThread(PrettifyActivity.this, intent).start();
			break;
		case R.id.photoTopConfirm:
			MobclickAgent.onEvent(PrettifyActivity.this, "ClickClipingTab");
			textInput.setCursorVisible(false);
			// Confirm always builds a message with what 1. With content, the view is first merged
			// on SaveMessageThread, which receives the message. Otherwise the message goes
			// straight to uiHandler with arg1 2 and no loading dialog.
			Message msg = Message.obtain();
			msg.what = 1;
			if(bitmapView.hasContent()){
				LoadingDialog.show(this);
				LoadingDialog.setLoadingTextString("\u6b63\u5728\u5408\u6210\u5f53\u524d\u56fe\u7247\u4ee5\u4fbf\u88c1\u526a");
				bitmapView.resetSelection();
				new SaveMessageThread(this, msg).start();
			}else{
				msg.arg1 = 2;
				uiHandler.sendMessage(msg);
			}
			break;
		case R.id.guide_date:
			datePicker.show();
			break;
		case R.id.tab_color:
			optionDialog.setTitleText("\u8bbe\u7f6e\u989c\u8272");
			// One optionDialog serves the color, clarity and cutting tabs; each click resets its
			// title, choices and both listeners, and the stored index preselects the current
			// choice.
			optionDialog.showSingleChoice(colorIndex, getResources().getStringArray(2131099655), new ColorSelectListener(this));
			optionDialog.setNegativeButtonText(getString(2131361802), new ColorButtonListener(this));
			optionDialog.show();
			break;
		case R.id.tab_clarity:
			optionDialog.setTitleText("\u8bbe\u7f6e\u51c0\u5ea6");
			optionDialog.showSingleChoice(clarityIndex, getResources().getStringArray(2131099656), new ClaritySelectListener(this));
			optionDialog.setNegativeButtonText(getString(2131361802), new ClarityButtonListener(this));
			optionDialog.show();
			break;
		case R.id.tab_weight:
			// A new weight dialog is built on every click and kept in weightDialog so onDestroy
			// can dismiss it.
			weightDialog = new OptionDialog(this);
			weightDialog.setTitleText("\u8bbe\u7f6e\u91cd\u91cf");
			View weightView = View.inflate(this, 2130903092, null);
			EditText integerInput = (EditText) weightView.findViewById(2131296507);
			EditText decimalInput = (EditText) weightView.findViewById(2131296509);
			TextView weightText = (TextView) colorPanel.findViewById(2131296315);
			// Prefill the inputs from the current weight text, e.g. "1.25"
			if(!TextUtils.isEmpty(weightText.getText())){
				// The split takes a regex, so the dot is escaped; "00.50" gives ["00","50"],
				// leaving the integer input empty and putting "50" in the decimal input. Text with
				// no dot yields one part, and only the integer input is filled.
				String[] parts = weightText.getText().toString().split("\\.");
				if(parts.length > 0 && !parts[0].equals("00")){
					integerInput.setText(parts[0]);
				}
				if(parts.length > 1 && !parts[1].equals("00")){
					decimalInput.setText(parts[1]);
				}
			}
			((Button) weightView.findViewById(2131296331)).setOnClickListener(new WeightConfirmListener(this, decimalInput, integerInput, weightText));
			((Button) weightView.findViewById(2131296332)).setOnClickListener(new WeightCancelListener(this));
			// The width is set to half of AppConfig.screenWidth only when isTargetVersion() holds.
			if(CommonUtils.isTargetVersion()){
				int dialogWidth = AppConfig.screenWidth / 2;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				weightDialog.setCustomViewWithParams(weightView, params);
			}else{
				weightDialog.setCustomView(weightView);
			}
			weightDialog.show();
			break;
		case R.id.tab_cutting:
			optionDialog.setTitleText("\u8bbe\u7f6e\u5207\u5de5");
			optionDialog.showSingleChoice(cuttingIndex, getResources().getStringArray(2131099657), new CuttingSelectListener(this));
			optionDialog.setNegativeButtonText(getString(2131361802), new CuttingButtonListener(this));
			optionDialog.show();
			break;
		default:
			break;
		}
	}
	
	int savedState;

	LinearLayout textPanel;
	EditText textInput;
	TextView dateView;
	LinearLayout colorPanel;
	RelativeLayout colorTab, clarityTab,cuttingTab;
	RelativeLayout weightTab;
	private DateTimeDialog datePicker;
	float textSize;
	float offset;

	OptionDialog optionDialog;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK is handled; the returned path replaces picPath.
		if(requestCode == 1){
			if(resultCode==RESULT_OK){
				String path = data.getStringExtra("picPath");
				picPath = path;
				// Overlays are cleared before the new image loads, so earlier edits do not carry
				// over onto it.
				bitmapView.overlays.clear();
				bitmapView.loadImageFile(path);
				if(textPanel != null && textPanel.getVisibility() == View.VISIBLE){
					textInput.setCursorVisible(true);
				}
			}
		}
	}
	private final int tabNone = 0;
	private final int tabMap = 1;
	private final int tabFrame = 2;


	/**
	 * Renders the edited picture (merged with the frame layer if there is one)
	 * to a PNG in the photo cache and returns its path.
	 */
	final String saveEditedImage(){
		// The same file name is used on every save, so each call overwrites the previous output.
		String imageDir = Environment.getExternalStorageDirectory().getPath() + "/prilaviaMarry/cache/prilavia_photo" + File.separator + CropConstants.fileName;
		File avatarFile = new File(imageDir);
		// Any old file is removed first, and the directories are then created if missing.
		avatarFile.delete();
		// The photo cache exists only once a camera photo or a crop was taken.
		avatarFile.getParentFile().mkdirs();
		
		Bitmap bmp;
		// frameBitmap is set only by the send branch of onClick and cleared in finally, so a save
		// without that capture renders bitmapView alone.
		if(frameBitmap != null){
			bmp = CommonUtils.mergeBitmaps(CommonUtils.captureViewCache(bitmapView), frameBitmap);
		}else{
			bmp = CommonUtils.captureViewCache(bitmapView);
		}
		
		ByteArrayOutputStream output = null;
		try {
			String status = Environment.getExternalStorageState();  
			// The bytes are written only while external storage is mounted; otherwise nothing is
			// written, yet the path is still returned.
			if (Environment.MEDIA_MOUNTED.equals(status))
			{
				output = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 100 has no effect on the output.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
				byte[] result = output.toByteArray();
				if (result != null) {
					FileOutputStream outputStream = new FileOutputStream(new File(imageDir));
					outputStream.write(result);
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}finally{
			// Cleanup runs on every outcome: both bitmaps are recycled, and frameBitmap is nulled
			// so a later call never merges a recycled bitmap.
			if(frameBitmap != null){
				frameBitmap.recycle();
				frameBitmap = null;
			}
			if(bmp != null){
				bmp.recycle();
			}
			
			try {
				if(output != null)
					output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return imageDir;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Open dialogs are dismissed here so no window outlives the activity, and the view then
		// releases its images.
		if(weightDialog != null && weightDialog.isShowing()){
			weightDialog.dismiss();
		}
		if(optionDialog != null && optionDialog.isShowing()){
			optionDialog.dismiss();
		}
		LoadingDialog.dismiss();
		bitmapView.releaseImages();
	}
	
	/**
	 * Preselected choices for the option dialogs: clarity starts at the second entry, color and
	 * cutting at the first.
	 */
	int colorIndex = 0;
	int clarityIndex = 1;
	int cuttingIndex = 0;
	OptionDialog weightDialog;

	private int[] currentImages;
}
