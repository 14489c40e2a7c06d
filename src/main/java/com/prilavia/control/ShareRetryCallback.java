/*
 * Resumes the platform 1 upload after authorization succeeds by starting the same UploadThread
 * that the send button uses.
 */
package com.prilavia.control;

import com.prilavia.commons.AuthCallback;

final class ShareRetryCallback implements AuthCallback {

	final ShareActivity activity;

	ShareRetryCallback(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAuthorized() {
		activity.startUpload();
	}

}
