/*
 * Click handler that asks the check-code page to regenerate its code through refreshCode.
 */
package com.prilavia.enter;

import android.view.View;

final class RefreshCodeClickListener implements View.OnClickListener {
	final CheckCodePage page;

	RefreshCodeClickListener(CheckCodePage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		page.refreshCode();
	}
}
