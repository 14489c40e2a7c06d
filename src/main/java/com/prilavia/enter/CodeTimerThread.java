package com.prilavia.enter;

final class CodeTimerThread extends Thread {
	final CheckCodePage page;

	CodeTimerThread(CheckCodePage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		while (true) {
			if (page.isFinishing())
				return;

			page.handler.sendEmptyMessage(10);
			try {
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
