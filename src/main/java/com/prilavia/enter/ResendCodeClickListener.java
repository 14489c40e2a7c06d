/*
 * Re-enables the countdown: it shows the hint, hides the resend control, restarts the countdown
 * and requests a new code on a SendCheckCodeThread.
 */
package com.prilavia.enter;

import android.view.View;

final class ResendCodeClickListener implements View.OnClickListener {
	final RegisterSecondStep step;

	ResendCodeClickListener(RegisterSecondStep step) {
		this.step = step;
	}

	@Override
	public final void onClick(View v) {
		step.hintView.setVisibility(View.VISIBLE);
		step.resendView.setVisibility(View.GONE);

		step.startCountdown();
		new SendCheckCodeThread(this).start();
	}

}
