/*
 * Screen for adding one new budget entry. onCreate builds a blank BudgetItem for editing and a
 * second blank BudgetItem as a baseline, fills the rows and attaches a listener to each.
 * collectInput copies the screen back into item. Both submit and onBackPressed go through
 * collectInput: submit validates the input, then hands the page to BudgetAddPageSubmitThread
 * behind a loading dialog that cannot be cancelled. onBackPressed compares item with the baseline
 * as JSON to decide whether to ask about saving. finishWithResult returns the item as JSON with
 * the caller's list position.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.BudgetItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;

/**
 * 添加一个备婚分项
 */
public class BudgetAddPage extends BaseActivity {

	private EditText costInput;
	EditText budgetInput;
	EditText nameInput;
	TextView stateView;
	TextView categoryView;
	PopupWindow categoryPopup;

	/**
	 * The picked date and reminder flag are held here, outside item, until collectInput copies
	 * them in.
	 */
	String executeTime;
	String appRemind;

	BudgetItem item;
	/**
	 * Baseline for hasChanges. The shown code only ever gives it the initial execute time, so any
	 * field that collectInput sets to a value other than a new item's default counts as a change.
	 */
	private BudgetItem originalItem;
	public String uid;
	public String wedId;

	com.prilavia.account.MarryApi sessionManager;

	Gson gson = new Gson();

	private final int requestCode = 10;

	Handler handler = new BudgetAddPageHandler(this);

	/** 校验输入，通过后提交新的预算项 */
	static void submit(BudgetAddPage page) {
		// The checks run in order and stop at the first failure: name, then a category other than
		// the placeholder text, then the budget amount. The spent amount is optional.
		if (TextUtils.isEmpty(page.nameInput.getText().toString().trim())) {
			Toast.makeText(page, "请填写预算名称", Toast.LENGTH_SHORT).show();
		} else if (page.categoryView.getText().toString().trim()
				.equals(page.getString(R.string.please_select))) {
			Toast.makeText(page, "请选择预算类别", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(page.budgetInput.getText().toString()
				.trim())) {
			Toast.makeText(page, "请填写本项预算额", Toast.LENGTH_SHORT).show();
		} else {
			LoadingDialog.show(page);
			LoadingDialog.disableCancel();
			LoadingDialog.setLoadingTextString("正在增加预算");
			// Runs before the thread starts, so the thread works on the values currently shown on
			// screen.
			page.collectInput();
			new BudgetAddPageSubmitThread(page).start();
		}
	}

	/**
	 * Length picks the unit. Ten characters are read as seconds and padded with "000" into
	 * milliseconds, so "1500000000" becomes 1500000000000. Thirteen characters are read as
	 * milliseconds. Any other length falls back to 0, the epoch, in the default time zone.
	 * Non-numeric text of either length throws NumberFormatException.
	 */
	static String formatDate(String dateStr) {
		long millis =
				dateStr.length() == 10 ? Long.parseLong(dateStr + "000") : (dateStr.length() == 13 ? Long
						.parseLong(dateStr)
						: 0);
		return new SimpleDateFormat("yyyy-MM-dd").format(millis);
	}

	/**
	 * Serializes both items with the same Gson and compares the strings, so it tests field values
	 * rather than identity. collectInput must run first for item to reflect the screen.
	 */
	boolean hasChanges() {
		String newState = gson.toJson(item);
		String oldState = gson.toJson(originalItem);
		return !newState.equals(oldState);
	}

	/**
	 * Name, category, spent and budget are written only when filled in, so a blank field keeps
	 * item's earlier value. Date, state and reminder are always written.
	 */
	void collectInput() {
		String name = nameInput.getText().toString().trim();
		if (!TextUtils.isEmpty(name)) {
			item.setTitle(name);
		}

		String type = categoryView.getText().toString().trim();
		// The placeholder text means no category was picked. The id is found by a linear scan of
		// BudgetUtils.budgetNames by display name: the first match wins, and no match, or an empty
		// list, leaves the id as "".
		if (!type.equals(getString(R.string.please_select))) {
			item.setType_name(type);
			String typeId = "";
			for (int i = 0; i < BudgetUtils.budgetNames.size(); i++) {
				if (type.equals(BudgetUtils.budgetNames.get(i).type_name)) {
					typeId = BudgetUtils.budgetNames.get(i).type;
					break;
				}
			}
			item.setType(typeId);
		}

		String cost = costInput.getText().toString().trim();
		if (!TextUtils.isEmpty(cost)) {
			// Input is in yuan and stored in cents. For example, "12.345" becomes "1235" after
			// HALF_UP rounding.
			item.setCost(BudgetUtils.yuanToCents(cost));
		}
		String budget = budgetInput.getText().toString().trim();
		if (!TextUtils.isEmpty(budget)) {
			item.setBudget(BudgetUtils.yuanToCents(budget));
		}

		item.setExecute_time(executeTime);

		String state = stateView.getText().toString();
		// Maps the shown label back to "1", "0" or "-1". A label outside the states array gives
		// "".
		item.setState(BudgetUtils.stateCodeOf(BudgetAddPage.this, state));
		item.setApp_remind(appRemind);
	}

	void showSaveDialog() {
		OptionDialog dlg = new OptionDialog(this);
		dlg.setTitle(R.string.confirm_exit);
		dlg.setMessage(R.string.unsaved_changes_hint);
		dlg.setPositiveButton("保存",
				new BudgetAddPageConfirmListener(this, dlg));
		dlg.setNegativeButtonText("不保存",
				new BudgetAddPageCancelListener(this, dlg));
		dlg.setButtonStyle(1);
		dlg.show();
	}

	public final void finishWithResult() {
		Intent intent = new Intent();
		// The caller's "pos" extra is echoed back unchanged, or -1 if it was never set.
		intent.putExtra("pos", getIntent().getIntExtra("pos", -1));
		intent.putExtra("itemJson", gson.toJson(item));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// collectInput runs first so item matches the screen before the comparison. With no
		// change, back behaves normally.
		collectInput();
		if (hasChanges()) {
			showSaveDialog();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_budget_add_item);
		setTitleText("增加一项预算");

		item = new BudgetItem();
		originalItem = new BudgetItem();

		// This local shadows the field, which is set from item a few lines below. Both items get
		// the same time, so the default date never counts as a change.
		String executeTime = CommonUtils.toSeconds(System
				.currentTimeMillis() + "");
		item.setExecute_time(executeTime);
		originalItem.setExecute_time(executeTime);

		this.executeTime = item.getExecute_time();
		this.appRemind = item.getApp_remind();

		uid = UserUtils.getLastLoginId(this);
		wedId = UserUtils.getWeddingId(this);

		sessionManager = com.prilavia.account.MarryApi.getInstance(this);

		costInput = (EditText) findViewById(R.id.cost_input);
		budgetInput = (EditText) findViewById(R.id.budget_input);
		showMenuButton(R.drawable.ic_done,
				new BudgetAddPageClickListener(this));

		nameInput = (EditText) findViewById(R.id.name_input);

		// This local is the whole category row, while the field keeps the row's main_text
		// TextView. The row, not the text, takes the clicks.
		View categoryView = findViewById(R.id.category);
		ImageView categoryGoto = (ImageView) categoryView
				.findViewById(R.id.goto_img);
		categoryGoto.setVisibility(View.GONE);
		this.categoryView = (TextView) categoryView
				.findViewById(R.id.main_text);
		this.categoryView.setText(R.string.please_select);
		categoryView
				.setOnClickListener(new BudgetAddPageNameClickListener(this,
						categoryView));

		// Integer.parseInt needs cost and budget to be numeric strings. A zero amount leaves the
		// input empty.
		if (Integer.parseInt(item.getCost()) != 0) {
			costInput.setText(item.getCost());
		}
		if (Integer.parseInt(item.getBudget()) != 0) {
			budgetInput.setText(item.getBudget());
		}

		View executeTimeView = findViewById(R.id.execute_time);
		ImageView executeTimeGoto = (ImageView) executeTimeView
				.findViewById(R.id.goto_img);
		executeTimeGoto.setVisibility(View.GONE);
		final TextView executeTimeText = (TextView) executeTimeView
				.findViewById(R.id.main_text);
		executeTimeText.setText(formatDate(item.getExecute_time()));
		executeTimeView
				.setOnClickListener(new BudgetAddPageDateClickListener(this,
						executeTimeText));

		View stateView = findViewById(R.id.state);
		ImageView stateGoto = (ImageView) stateView
				.findViewById(R.id.goto_img);
		stateGoto.setVisibility(View.GONE);
		this.stateView = (TextView) stateView.findViewById(R.id.main_text);
		String state = item.getState();
		String stateName = "";
		// Codes "1", "0" and "-1" map to the first three entries of the states array, the inverse
		// of BudgetUtils.stateCodeOf. Any other code shows an empty label.
		String[] states = getResources().getStringArray(R.array.states);
		if (state.equals("1")) {
			stateName = states[0];
		} else if (state.equals("0")) {
			stateName = states[1];
		} else if (state.equals("-1")) {
			stateName = states[2];
		}
		this.stateView.setText(stateName);
		stateView
				.setOnClickListener(new BudgetAddPageTypeClickListener(this,
						stateView));

		View isNeedAlarm = findViewById(R.id.is_need_alarm);
		TextView left_text = (TextView) isNeedAlarm
				.findViewById(R.id.left_text);
		left_text.setText("是否设置提醒");
		CheckBox alarm_checkBox = (CheckBox) isNeedAlarm
				.findViewById(R.id.alarn_checkBox);
		alarm_checkBox.setVisibility(View.VISIBLE);
		// The box starts checked unless app_remind is "-1", so app_remind must not be null.
		alarm_checkBox.setChecked(item.getApp_remind().equals("-1") ? false
				: true);
		alarm_checkBox
				.setOnCheckedChangeListener(new BudgetAddPageCheckedListener(
						this));

		setBackListener(new BudgetAddPageSaveClickListener(this));
	}

}
