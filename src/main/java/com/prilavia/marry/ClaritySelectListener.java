package com.prilavia.marry;

import android.widget.TextView;

import com.prilavia.callback.OnResultListener;

/**
 * Stores the choice as clarityIndex and shows the trimmed name in colorPanel's label.
 */
final class ClaritySelectListener implements OnResultListener {
	final PrettifyActivity activity;

	ClaritySelectListener(PrettifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int index, String name) {
		this.activity.clarityIndex = index;
		((TextView) this.activity.colorPanel.findViewById(2131296312)).setText(name
				.trim());
	}
}
