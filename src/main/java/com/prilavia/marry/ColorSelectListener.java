/*
 * Stores the chosen colour index in the activity and shows the chosen name, untrimmed, in a label
 * inside colorTab.
 */
package com.prilavia.marry;

import android.widget.TextView;

import com.prilavia.callback.OnResultListener;

final class ColorSelectListener implements OnResultListener {
	final PrettifyActivity activity;

	ColorSelectListener(PrettifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int index, String name) {
		this.activity.colorIndex = index;
		((TextView) this.activity.colorTab.findViewById(2131296309))
				.setText(name);
	}
}
