/*
 * Collects missing profile fields: nickname, sex, wedding album name and wedding address. Each one
 * is shown only when its boolean flag in the "inforBundle" extra is true. checkInput validates
 * with toasts on the UI thread, and startSubmit runs SupplementInforSubmitThread, which calls
 * checkNickname, checkWedName and submitInfor in turn. Those three run off the UI thread and
 * report to handler by message code. The picked address arrives in onActivityResult and is kept in
 * addressMap for submitInfor.
 */
package com.prilavia.personalInfo;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.WeddingHelper;
import com.prilavia.view.EditTextWithIcon;
import com.google.gson.Gson;

import java.util.HashMap;

public class SupplementInfor extends BaseActivity {

	Bundle inforBundle;
	MarryApi dataService;
	String wedId, userId;
	View sexView;
	TextView addressText;
	/**
	 * Holds name, jing, wei and area from the address picker. It is sent as wed_address only once
	 * the address text no longer shows the placeholder.
	 */
	HashMap<String, Object> addressMap = new HashMap<String, Object>();
	Gson gson = new Gson();

	/**
	 * Message codes posted to handler: codeError (6) covers unexpected server types, and codeName
	 * (1) a wedding name with a special character.
	 */
	private final int codeNick = 0, codeName = 1, codeSex = 2, codeCoord = 3, codeAddress = 4, codeFinish = 5, codeError = 6;
	

	/**
	 * Code 1 reads the et_supplement_nick field and code 0 the et_supplement_wedname field, both
	 * trimmed; any other code yields "". Callers pass the literals 1 and 0.
	 */
	private String getFieldText(int code) {
		if (code == codeName) {
			return ((EditTextWithIcon) findViewById(R.id.et_supplement_nick))
					.getEditText().getText().toString().trim();
		} else if (code == codeNick) {
			return ((EditTextWithIcon) findViewById(R.id.et_supplement_wedname))
					.getEditText().getText().toString().trim();
		}
		return "";
	}

	Handler handler = new SupplementInfoHandler(this);

	/**
	 * Checks only the rows whose flags are set and stops at the first failure with a toast.
	 * Lengths count trimmed text: a nick needs at least 3 characters ("ab" fails, "abc" passes)
	 * and a wedding name at least 4.
	 */
	static boolean checkInput(SupplementInfor activity) {
		if (activity.inforBundle.getBoolean("allow_alterNick")) {
			String nick = activity.getFieldText(1);
			if (nick.length() <= 0) {
				Toast.makeText(activity, R.string.nick_empty, Toast.LENGTH_SHORT).show();
				return false;
			}
			if (nick.length() < 3) {
				Toast.makeText(activity, R.string.nick_too_short, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		if (activity.inforBundle.getBoolean("wed_name")) {
			String wedName = activity.getFieldText(0);
			if (wedName.length() <= 0) {
				Toast.makeText(activity, R.string.wed_name_empty, Toast.LENGTH_SHORT).show();
				return false;
			}
			if (wedName.length() < 4) {
				Toast.makeText(activity, "亲，婚礼相册名称太短了！", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		// No tag on sexView means no gender has been chosen yet.
		if (activity.inforBundle.getBoolean("user_sex")
				&& TextUtils.isEmpty(WeddingHelper.getViewTag(activity.sexView))) {
			Toast.makeText(activity, "请选择性别", Toast.LENGTH_SHORT).show();
			return false;
		}
		// If addressText still equals the wed_address string, no address was picked;
		// onActivityResult replaces it with the picked name.
		if (activity.inforBundle.getBoolean("coordinate")
				&& activity.addressText.getText().toString().trim().equals(activity.getString(R.string.wed_address))) {
			Toast.makeText(activity, R.string.wed_address, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	static void startSubmit(SupplementInfor activity) {
		// Shows the loading dialog with a submitting message, then starts the background thread
		// and returns at once.
		LoadingDialog.show(activity);
		LoadingDialog.setLoadingTextString("正在提交数据");
		new SupplementInforSubmitThread(activity).start();
	}

	/**
	 * Runs on the submit thread, so failures are reported through handler codes, not toasts. An
	 * unchanged nick skips the server check. Null result sends 200. Server type "1" passes, "2"
	 * sends 2 and "4" sends 4; any other type sends 6.
	 */
	static boolean checkNickname(SupplementInfor activity) {
		String inputNick = activity.getFieldText(1);
		String oldNick = activity.inforBundle.getString("user_nick_str");
		// A null stored nick always goes to the server check.
		if (oldNick != null && inputNick.equals(oldNick)) {
			return true;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("check_type", "user_nick");
        map.put("name", inputNick);
		String jsonStr = activity.gson.toJson(map);

		String result = activity.dataService.checkRegister(jsonStr);
		if (result == null) {
			activity.handler.sendEmptyMessage(200);
			return false;
		} else {
			String type = CommonUtils.getJsonString(result, "type");
			if (type.equals("2")) {
				activity.handler.sendEmptyMessage(2);
			} else if (type.equals("4")) {
				activity.handler.sendEmptyMessage(4);
			} else if (type.equals("1")) {
				return true;
			} else {
				activity.handler.sendEmptyMessage(activity.codeError);
			}
			return false;
		}
	}

	/**
	 * The special-character check runs locally before any server call. Server type "1" passes, "2"
	 * sends 3 and "3" sends 5; other types log and send 6. A null result sends 200.
	 */
	static boolean checkWedName(final SupplementInfor activity) {
		String inputWedName = activity.getFieldText(0);

		// A null result means no special character was found. Otherwise the first offending
		// character is named in the toast, and codeName is posted as well.
		final String specialChar = CommonUtils.findFirstSpecialChar(inputWedName);

		if (specialChar != null) {
			// 在子线程中调用，提示需回到主线程显示
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "不能含有非法字符" + specialChar,
							Toast.LENGTH_SHORT).show();
				}
			});
			activity.handler.sendEmptyMessage(activity.codeName);
			return false;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("check_type", "wed_name");
        map.put("name", inputWedName);
		String jsonStr = activity.gson.toJson(map);

		String result = activity.dataService.checkRegister(jsonStr);
		if (result == null) {
			activity.handler.sendEmptyMessage(200);
			return false;
		} else {
			String type = CommonUtils.getJsonString(result, "type");
			if (type.equals("2")) {
				activity.handler.sendEmptyMessage(3);
			} else if (type.equals("1")) {
				Logger.verbose("tag_2", "type1 = " );
				return true;
			}else if (type.equals("3")) {
				activity.handler.sendEmptyMessage(5);
			}else {
				Logger.verbose("tag_2", "type2 = " );
				activity.handler.sendEmptyMessage(activity.codeError);
			}
			return false;
		}
	}

	/**
	 * uid and wed_id are always sent. Nick, wed_name, user_sex and wed_address are added only when
	 * present, so empty or untouched fields are left out of the request.
	 */
	static void submitInfor(SupplementInfor activity) {
		String nick = activity.getFieldText(1);
		String wedName = activity.getFieldText(0);
		// 昵称,婚礼名字,性别,婚礼地址
		HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", activity.userId);
        map.put("wed_id", activity.wedId);
		if (!TextUtils.isEmpty(nick)) {
			map.put("user_nick", nick);
		}
		if (!TextUtils.isEmpty(wedName)) {
			map.put("wed_name", wedName);
		}
		String userSex = WeddingHelper.getViewTag(activity.sexView);
		if (!TextUtils.isEmpty(userSex)) {
			map.put("user_sex", userSex);
		}
		// addressText is null when the coordinate row was hidden, since onCreate assigns it only
		// in that branch; the null check then leaves the address out.
		if (activity.addressText != null && !activity.addressText.getText().toString().trim().equals(activity.getString(R.string.wed_address))) {
			map.put("wed_address", activity.addressMap);
		}

		String jsonStr = activity.gson.toJson(map);
		String result = activity.dataService.supplementInfo(jsonStr);
		Logger.info("tag_1", "补全的个人信息jsonStr = " + jsonStr);
		Logger.info("tag_1", "补全的个人信息result = " + result);
		if (result == null) {
			activity.handler.sendEmptyMessage(200);
		} else {
			// Here success is type 2, unlike the checks, where "1" passes. A missing or
			// non-numeric type makes Integer.parseInt throw NumberFormatException on the submit
			// thread.
			int type = Integer.parseInt(CommonUtils.getJsonString(result, "type"));
			if (type == 2) {
				activity.handler.sendEmptyMessage(100);
			}else if(type==4) {
				activity.handler.sendEmptyMessage(4);
			}else if(type==3){
				activity.handler.sendEmptyMessage(5);
			}else {
				activity.handler.sendEmptyMessage(6);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-null result is taken as a picked address, whatever the request or result code.
		if (data != null) {
			String name = data.getStringExtra("name");
			String jing = data.getStringExtra("jing");
			String wei = data.getStringExtra("wei");
			String area = data.getStringExtra("area");

			addressMap.put("name", name);
			addressMap.put("jing", jing);
			addressMap.put("wei", wei);
			// area arrives as a JSON string and is parsed into a string map through
			// SupplementInforTypeToken.
			addressMap.put("area", gson.fromJson(area, new SupplementInforTypeToken(
					this).getType()));

			// This is the same TextView as addressText, so setting it also clears the placeholder
			// that checkInput and submitInfor compare against.
			TextView textView = (TextView) findViewById(R.id.supplement_address_view).findViewById(R.id.my_wedding_txt);
			textView.setText(name);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must put "inforBundle" in the intent. A missing flag reads as false and hides
		// its row.
		inforBundle = getIntent().getBundleExtra("inforBundle");
		dataService = MarryApi.getInstance(this);
		userId = UserUtils.getLastLoginId(this);
		wedId = UserUtils.getWeddingId(this);

		setTitleText("完善信息");

		inflateContent(R.layout.activity_complete_wedinfo);
		sexView = findViewById(R.id.sex_setter);

		boolean alterNick = inforBundle.getBoolean("allow_alterNick");
		boolean userSex = inforBundle.getBoolean("user_sex");
		boolean wedName = inforBundle.getBoolean("wed_name");
		boolean coordinate = inforBundle.getBoolean("coordinate");
		
		if (!alterNick) {
			LinearLayout nickLayout = (LinearLayout) findViewById(R.id.rl_supplement_nick);
			nickLayout.setVisibility(View.GONE);
		}else {
			EditTextWithIcon nickIcon = (EditTextWithIcon) findViewById(R.id.et_supplement_nick);
			// The nick field starts with the current nickname, which lets checkNickname skip the
			// server call when it is left unchanged.
			nickIcon.getEditText().setText(inforBundle.getString("user_nick_str"));
		}
		
		if (!userSex) {
			LinearLayout sexLayout = (LinearLayout) findViewById(R.id.rl_supplement_sex);
			sexLayout.setVisibility(View.GONE);
		}else {
			// The gender rows are wired only when sex is requested. checkInput and submitInfor
			// read the choice from the sexView tag.
			LinearLayout maleLayout = (LinearLayout) findViewById(R.id.mmloginline);
			maleLayout.setOnClickListener(new MaleGenderListener(this));
			LinearLayout femaleLayout = (LinearLayout) findViewById(R.id.mmloginline2);
			femaleLayout.setOnClickListener(new FemaleGenderListener(this));
		}
			
		if (!wedName) {
			LinearLayout wedNameLayout = (LinearLayout) findViewById(R.id.rl_supplement_wedname);
			wedNameLayout.setVisibility(View.GONE);
		}

		// 婚礼地址
		if (!coordinate) {
			LinearLayout addressLayout = (LinearLayout) findViewById(R.id.rl_supplement_address);
			addressLayout.setVisibility(View.GONE);
		}else {
			View address = findViewById(R.id.supplement_address_view);
			address.setBackgroundResource(R.drawable.input_box_area);
			ImageView icon = (ImageView) address.findViewById(R.id.edit_icon);
			icon.setImageResource(R.drawable.wed_discuss_location);
			// addressText starts as the wed_address placeholder, which the validation and submit
			// steps treat as "no address".
			addressText = (TextView)address.findViewById(R.id.my_wedding_txt);
			addressText.setText(getString(R.string.wed_address));
			address.setOnClickListener(new WedAddressClickListener(this));
		}
		
		Button button = (Button) findViewById(R.id.finish_btn);
		button.setOnClickListener(new SubmitClickListener(this));
		showMenuButton(R.drawable.settings_icon, new OpenSettingsClickListener(this));
	}

}
