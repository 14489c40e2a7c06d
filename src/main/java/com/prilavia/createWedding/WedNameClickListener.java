/*
 * Two-step button handler: while no checked name is stored, a click reads and validates the input
 * and starts the server check. Once weddingName is set, the next click submits.
 */
package com.prilavia.createWedding;

import com.prilavia.marry.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prilavia.commons.CommonUtils;
import com.prilavia.view.EditTextWithIcon;

final class WedNameClickListener implements View.OnClickListener {
	final CreateWedSecond activity;
	private final EditTextWithIcon input;

	WedNameClickListener(CreateWedSecond second, EditTextWithIcon nameInput) {
		activity = second;
		input = nameInput;
	}

	@Override
	public final void onClick(View view) {
		if (TextUtils.isEmpty(activity.weddingName)) {
			activity.weddingName = input.getEditText().getText().toString().trim();
			// A rejected name resets weddingName to empty so the next click validates again. Names
			// of 4 to 16 characters with no special character go on to the server check.
			if (activity.weddingName.length() <= 0)
				Toast.makeText(activity, R.string.input_first_person_name, 0).show();
			else if (activity.weddingName.length() < 4) {
				Toast.makeText(activity, "亲，婚礼相册名称太短了！", 0).show();
				activity.weddingName = "";
			}
			else if (activity.weddingName.length() > 16) {
				Toast.makeText(activity, "婚礼名称不能超过16为字符！", 0).show();
				activity.weddingName = "";
			}
			else if(CommonUtils.findFirstSpecialChar(activity.weddingName) != null){
				String specialChar = CommonUtils.findFirstSpecialChar(activity.weddingName);
				Toast.makeText(activity, "不能含有非法字符"+specialChar, 0).show();
				activity.weddingName = "";
			}
			else
				CreateWedSecond.checkWeddingName(activity, activity.weddingName);
		}else{
			CreateWedSecond.submitWedding(activity);
		}
	}
}
