/*
 * Runs the enabled server checks in order, nickname then wedding name, and submits only if all of
 * them pass. A failed check has already posted its handler code, so the thread just stops.
 */
package com.prilavia.personalInfo;

final class SupplementInforSubmitThread extends Thread {

	final SupplementInfor activity;

	SupplementInforSubmitThread(SupplementInfor activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean nick = activity.inforBundle.getBoolean("allow_alterNick");
		boolean wedName = activity.inforBundle.getBoolean("wed_name");
		if (nick) {
			if (!SupplementInfor.checkNickname(activity)) {
				return;
			}
		}
		if (wedName) {
			if (!SupplementInfor.checkWedName(activity)) {
				return;
			}
		}
		SupplementInfor.submitInfor(activity);
	}

}
