/*
 * Validates the `ApplyExperience` form before it is submitted. The wedding date must not still
 * show the placeholder text, the contact field must not be blank after trimming, and it must pass
 * `isValidPhone`. The first failing check shows a short toast and stops; only when all three pass
 * does `ApplyExperience.submit` run.
 */
package com.prilavia.marry;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.commons.CommonUtils;

final class SubmitClickListener implements View.OnClickListener {

	final ApplyExperience activity;

	SubmitClickListener(ApplyExperience activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		TextView appwddate = ((TextView) activity.rowView
				.findViewById(R.id.tv_appwddate));
		// The date field still showing the placeholder string means no date was picked.
		if (appwddate.getText().equals(
				activity.getString(R.string.appwddate_invalid))) {
			Toast.makeText(activity, "请选择婚礼日期", Toast.LENGTH_SHORT).show();
			return;
		}

		// 判断联系方式是否为空
		if (TextUtils.isEmpty(activity.experienceEdit.getText().toString().trim())) {
			Toast.makeText(activity, "请输入联系方式", Toast.LENGTH_SHORT).show();
			return;
		}

		// Checks the same trimmed text that passed the blank check, so surrounding spaces do not
		// fail validation.
		if (!CommonUtils.isValidPhone(activity.experienceEdit.getText().toString()
				.trim())) {
			Toast.makeText(activity, "请输入正确手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		ApplyExperience.submit(activity);
	}
}
