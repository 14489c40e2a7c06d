/*
 * Stores the chosen cutting index in the activity and shows the name, with outer whitespace
 * trimmed, in a label inside colorPanel.
 */
package com.prilavia.marry;

import android.widget.TextView;

import com.prilavia.callback.OnResultListener;

final class CuttingSelectListener implements OnResultListener {
	final PrettifyActivity activity;

	CuttingSelectListener(PrettifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int index, String name) {
		this.activity.cuttingIndex = index;
		((TextView) this.activity.colorPanel.findViewById(2131296319)).setText(name
				.trim());
	}
}
