/*
 * Screen for editing one existing budget entry. onCreate parses the entry from the "item" extra
 * twice, giving item to edit and originalItem as a baseline, and fills the rows with amounts
 * converted to yuan. upload collects the screen and starts BudgetEditPageSubmitThread.
 * onBackPressed compares item with the baseline through collectInput and hasChanges.
 * showActionDialog builds a confirmation whose positive listener is
 * BudgetEditPageDeleteConfirmListener, and startAction runs BudgetEditPageDeleteThread behind a
 * loading dialog. Share results and new intents go to ShareHelper, and finishWithResult returns
 * the position, the item JSON and the operate code.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.BudgetItem;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;
import com.prilavia.control.ShareHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;

/**
 * 编辑某一分项预算
 */
public class BudgetEditPage extends BaseActivity {

	private static final String TAG = BudgetEditPage.class.getSimpleName();

	private EditText costInput;
	private EditText budgetInput;
	TextView stateView;
	PopupWindow categoryPopup;

	String executeTime;
	String appRemind;

	BudgetItem item;
	private BudgetItem originalItem;

	com.prilavia.account.MarryApi sessionManager;
	public String uid;
	public String wedId;

	Gson gson = new Gson();

	private final int requestCodeAdd = 10;
	private final int requestCodeEdit = 20;

	/**
	 * Returned in the "operate" extra. It stays -100 until markOperated sets it to 12.
	 */
	int operate = -100;

	ShareHelper shareHelper;
	Handler handler = new BudgetEditPageHandler(this);

	/** 设置返回给上一页的操作码 */
	static void markOperated(BudgetEditPage page) {
		page.operate = 12;
	}

	/**
	 * No field is validated here. collectInput runs before the thread starts, so the thread works
	 * on the screen's current values.
	 */
	static void upload(BudgetEditPage page) {
		LoadingDialog.show(page);
		LoadingDialog.setLoadingTextString("正在上传数据");
		page.collectInput();
		new BudgetEditPageSubmitThread(page).start();
	}

	/**
	 * Ten characters are read as seconds, thirteen as milliseconds. Any other length formats as
	 * the epoch in the default time zone.
	 */
	static String formatDate(String dateStr) {
		long millis = dateStr.length() == 10 ? Long.parseLong(dateStr + "000")
				: (dateStr.length() == 13 ? Long.parseLong(dateStr) : 0);
		return new SimpleDateFormat("yyyy-MM-dd").format(millis);
	}

	static void showActionDialog(BudgetEditPage page) {
		OptionDialog dlg = new OptionDialog(page);
		dlg.setTitle(R.string.confirm_exit);
		dlg.setMessage(2131361911);
		dlg.setPositiveButton(page.getString(2131361804),
				new BudgetEditPageDeleteConfirmListener(page, dlg));
		dlg.setNegativeButtonText(page.getString(2131361927),
				new BudgetEditPageDeleteCancelListener(page, dlg));
		dlg.setButtonStyle(2);
		dlg.show();
	}

	/**
	 * Logs both JSON strings before comparing them, so every back press writes the full item to
	 * the log.
	 */
	boolean hasChanges() {
		String newState = gson.toJson(item);
		String oldState = gson.toJson(originalItem);
		Logger.info("tag_1", "itemJson = " + newState);
		Logger.info("tag_1", "originalJson = " + oldState);
		return !newState.equals(oldState);
	}

	/**
	 * Blank amounts are written as "0" rather than left unchanged; clearing the budget input, for
	 * example, stores "0". Entered yuan are stored as cents.
	 */
	void collectInput() {
		String cost = costInput.getText().toString().trim();
		item.setCost(TextUtils.isEmpty(cost) ? "0" : BudgetUtils
				.yuanToCents(cost));
		String budget = budgetInput.getText().toString().trim();
		item.setBudget(TextUtils.isEmpty(budget) ? "0" : BudgetUtils
				.yuanToCents(budget));
		item.setExecute_time(executeTime);

		String state = stateView.getText().toString();
		item.setState(BudgetUtils.stateCodeOf(BudgetEditPage.this, state));
		item.setApp_remind(appRemind);
	}

	void showSaveDialog() {
		OptionDialog dlg = new OptionDialog(this);
		dlg.setTitle(R.string.confirm_exit);
		dlg.setMessage(R.string.unsaved_changes_hint);
		dlg.setPositiveButton("保存",
				new BudgetEditPageConfirmListener(this, dlg));
		dlg.setNegativeButtonText("不保存",
				new BudgetEditPageCancelListener(this, dlg));
		dlg.setButtonStyle(1);
		dlg.show();
	}

	/**
	 * Nothing is collected from the screen before the thread starts.
	 */
	static void startAction(BudgetEditPage page) {
		LoadingDialog.show(page);
		LoadingDialog.setLoadingText(2131361805);
		new BudgetEditPageDeleteThread(page).start();
	}

	public final void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("pos", getIntent().getIntExtra("pos", -1));
		intent.putExtra("itemJson", gson.toJson(item));
		// The item JSON and operate go back with RESULT_OK whichever path called this.
		intent.putExtra("operate", operate);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to ShareHelper, whatever its request code.
		shareHelper.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		collectInput();
		if (hasChanges()) {
			showSaveDialog();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MobclickAgent.onEvent(this, "editBudgetPage");
		super.onCreate(savedInstanceState);
		String itemJson = getIntent().getStringExtra("item");
		Logger.info(TAG, "筹备分项ItemJsonStr>>" + itemJson);
		// Parsing the JSON twice yields two separate objects, so edits to item never change
		// originalItem.
		item = gson.fromJson(itemJson, new BudgetItemTypeToken(this).getType());
		originalItem = gson.fromJson(itemJson,
				new BudgetEditPageItemTypeToken(this).getType());
		// The baseline budget is rounded to whole yuan and back, matching what collectInput will
		// produce from the displayed value. For example, "12345" cents shows as "123" and becomes
		// "12300" on both sides, so an untouched budget does not count as a change.
		originalItem.setBudget(BudgetUtils.yuanToCents(BudgetUtils
				.centsToYuan(item.getBudget())));

		inflateContent(R.layout.activity_budget_edit_item);
		setTitleText(item.getTitle());

		executeTime = item.getExecute_time();
		appRemind = item.getApp_remind();

		uid = UserUtils.getLastLoginId(this);
		wedId = UserUtils.getWeddingId(this);

		sessionManager = com.prilavia.account.MarryApi.getInstance(this);

		costInput = (EditText) findViewById(R.id.cost_input);
		budgetInput = (EditText) findViewById(R.id.budget_input);
		showMenuButton(R.drawable.ic_done, new UploadClickListener(this));

		// Amounts arrive in cents and are shown as whole yuan. Zero leaves the input empty, which
		// collectInput turns back into "0".
		if (Integer.parseInt(item.getCost()) != 0) {
			costInput.setText(BudgetUtils.centsToYuan(item.getCost()));
		}
		if (Integer.parseInt(item.getBudget()) != 0) {
			budgetInput.setText(BudgetUtils.centsToYuan(item.getBudget()));
		}
		View executeTimeView = findViewById(R.id.execute_time);
		ImageView executeTimeGoto = (ImageView) executeTimeView
				.findViewById(R.id.goto_img);
		executeTimeGoto.setVisibility(View.GONE);
		final TextView executeTimeText = (TextView) executeTimeView
				.findViewById(R.id.main_text);
		executeTimeText.setText(formatDate(item.getExecute_time()));
		executeTimeView.setOnClickListener(new ExecuteTimeClickListener(this,
				executeTimeText));

		View stateView = findViewById(R.id.state);
		ImageView stateGoto = (ImageView) stateView
				.findViewById(R.id.goto_img);
		stateGoto.setVisibility(View.GONE);
		this.stateView = (TextView) stateView.findViewById(R.id.main_text);
		String state = item.getState();
		String stateName = "";
		// The first three entries of the states array stand for "1", "0" and "-1". Any other code
		// shows an empty label.
		String[] states = getResources().getStringArray(R.array.states);
		if (state.equals("1")) {
			stateName = states[0];
		} else if (state.equals("0")) {
			stateName = states[1];
		} else if (state.equals("-1")) {
			stateName = states[2];
		}
		this.stateView.setText(stateName);
		stateView.setOnClickListener(new StateClickListener(this, stateView));

		View isNeedAlarm = findViewById(R.id.is_need_alarm);
		TextView left_text = (TextView) isNeedAlarm
				.findViewById(R.id.left_text);
		left_text.setText("是否设置提醒");
		CheckBox alarm_checkBox = (CheckBox) isNeedAlarm
				.findViewById(R.id.alarn_checkBox);
		alarm_checkBox.setVisibility(View.VISIBLE);
		// Checked unless app_remind is "-1".
		alarm_checkBox.setChecked(item.getApp_remind().equals("-1") ? false
				: true);
		alarm_checkBox
				.setOnCheckedChangeListener(new EditPageCheckedListener(this));

		// onActivityResult and onNewIntent use shareHelper without a null check, so it must exist
		// before either can run.
		shareHelper = new ShareHelper(this);
		shareHelper.setShareContent(item.getShare_txt());

		View showAll = findViewById(R.id.show_all);
		((ImageView) showAll.findViewById(R.id.goto_img))
				.setVisibility(View.GONE);
		((TextView) showAll.findViewById(R.id.main_text)).setText("分享到");
		showAll.setOnClickListener(new EditPageShareClickListener(this));
		Button submitBtn = (Button) findViewById(R.id.btn_submit);
		// getSign must not be null. The button is visible only for "1", though its listener is
		// attached either way.
		if (item.getSign().equals("1")) {
			submitBtn.setVisibility(View.VISIBLE);
		} else {
			submitBtn.setVisibility(View.GONE);
		}

		submitBtn.setOnClickListener(new EditPageActionClickListener(this));

		setBackListener(new BudgetEditPageSaveClickListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		shareHelper.handleIntent(intent);

	}

	@Override
	protected void onPause() {
		// Dismisses any loading dialog from upload or startAction when the screen leaves the
		// foreground.
		LoadingDialog.dismiss();
		super.onPause();
	}

}
