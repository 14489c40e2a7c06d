/*
 * Copies the two entered time fields into a label as text joined by a dot, then closes the
 * activity's weightDialog.
 */
package com.prilavia.marry;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class WeightConfirmListener implements View.OnClickListener {
	final PrettifyActivity activity;
	private final EditText hourInput;
	private final EditText minuteInput;
	private final TextView timeView;

	WeightConfirmListener(PrettifyActivity activity, EditText editText,
			EditText editText2, TextView textView) {
		this.activity = activity;
		this.hourInput = editText;
		this.minuteInput = editText2;
		this.timeView = textView;
	}

	@Override
	public final void onClick(View v) {
		// Input is trimmed and an empty field becomes "00", so leaving both blank shows "00.00".
		String hour = this.hourInput.getText().toString().trim();
		if (TextUtils.isEmpty(hour)) {
			hour = "00";
		}
		String minute = this.minuteInput.getText().toString().trim();
		if (TextUtils.isEmpty(minute)) {
			minute = "00";
		}
		this.timeView.setText(new StringBuilder(String.valueOf(minute))
				.append(".").append(hour).toString());
		this.activity.weightDialog.dismiss();
	}
}
