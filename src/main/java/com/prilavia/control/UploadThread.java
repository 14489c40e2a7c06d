package com.prilavia.control;

final class UploadThread extends Thread {
	
	final ShareActivity activity;

	UploadThread(ShareActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * postWeibo runs on this worker thread. The result goes through the handler so the toast
	 * shows on the main thread.
	 */
	public final void run() {
		boolean flag = activity.shareHelper.postWeibo(activity.contentEdit.getText().toString(), activity.picUrl, "", "");
		if(flag){
			activity.handler.sendEmptyMessage(activity.successMsg);
		}else {
			activity.handler.sendEmptyMessage(activity.failMsg);
		}
	}

}
