package com.prilavia.join;

final class RegisterVerifyThread extends Thread {

	private final String checkCode;
	private final String phone;
	final FriendRegister register;

	RegisterVerifyThread(FriendRegister register, String phone, String checkCode) {
		this.register = register;
		this.phone = phone;
		this.checkCode = checkCode;
	}

	@Override
	public final void run() {
		if (register.checkPhoneRegistered(phone) && register.checkCheckCodeValid(checkCode))
			register.completeRegister();
	}
}
