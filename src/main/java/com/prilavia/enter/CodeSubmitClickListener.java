/*
 * Compares the text typed on the check-code page with the page's four-entry code array. A match
 * finishes the page; otherwise a toast explains the problem.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prilavia.view.EditTextWithIcon;

final class CodeSubmitClickListener implements View.OnClickListener {
	final CheckCodePage page;

	CodeSubmitClickListener(CheckCodePage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		EditTextWithIcon codeField = (EditTextWithIcon) page
				.findViewById(R.id.checkcode_input_code);
		String enteredCodeStr = codeField.getEditText().getText().toString();

		// Empty input gets its own hint and skips the comparison entirely.
		if (TextUtils.isEmpty(enteredCodeStr)) {
			Toast.makeText(page, R.string.checkcode_hint_null,
					Toast.LENGTH_SHORT).show();
			return;
		}

		int[] code = page.code;
		boolean isCorrectCode = false;

		// validate code
		if (enteredCodeStr.length() == 4) {
			// Entries are concatenated in order, so {3,0,7,1} gives "3071". Input of any length
			// other than 4 stays incorrect without the array being read.
			String codeStr = "";
			for (int i = 0; i < 4; i++)
				codeStr += code[i];
			isCorrectCode = enteredCodeStr.equals(codeStr);
		}

		if (isCorrectCode) {
			page.finish();
		} else {
			Toast.makeText(page, R.string.checkcode_hint_wrong,
					Toast.LENGTH_SHORT).show();
		}
	}
}
