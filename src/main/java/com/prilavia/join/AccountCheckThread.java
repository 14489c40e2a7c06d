/*
 * Runs two FriendRegister checks on a worker thread and submits the registration only when both
 * pass.
 */
package com.prilavia.join;

final class AccountCheckThread extends Thread {

	private final String checkCode;
	private final String phone;
	final FriendRegister register;

	AccountCheckThread(FriendRegister register, String phone, String checkCode) {
		this.register = register;
		this.phone = phone;
		this.checkCode = checkCode;
	}

	@Override
	public final void run() {
		// The && short-circuits, so checkNick is skipped once checkUserName fails. Nothing is
		// submitted or reported from here in that case.
		if (FriendRegister.checkUserName(register, phone) && FriendRegister.checkNick(register, checkCode))
			FriendRegister.submitRegister(register);
	}
}
