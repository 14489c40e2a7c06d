package com.prilavia.join;

import com.prilavia.marry.R;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prilavia.view.EditTextWithIcon;
import com.umeng.analytics.MobclickAgent;

final class SearchClickListener implements View.OnClickListener {
	final FindWeds weds;
	private final EditTextWithIcon searchInput;

	SearchClickListener(FindWeds weds, EditTextWithIcon searchInput) {
		this.weds = weds;
		this.searchInput = searchInput;
	}

	@Override
	public final void onClick(View v) {
		// Input is trimmed, so whitespace-only input counts as empty and shows the hint instead of
		// searching.
		String userInput = searchInput.getEditText().getText().toString()
				.trim();

		if (TextUtils.isEmpty(userInput)) {
			Toast.makeText(weds, R.string.str_input_wed_name_to_search, Toast.LENGTH_SHORT)
					.show();
		} else {
			MobclickAgent.onEvent(weds, "FindwedsSearch");
			Intent intent = new Intent();
			// WedsList reads this "wed_name" extra as its search term.
			intent.putExtra("wed_name", userInput);
			intent.setClass(weds, WedsList.class);
			weds.startActivity(intent);
		}

	}

}
