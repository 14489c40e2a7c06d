/*
 * Background thread that sends the leave-wedding JSON built by OnItemFocusClick and reports back
 * to the adapter's handler. A null reply sends 200, a JSON "type" of "2" sends 401 with the dialog
 * type in arg1, and any other reply sends 301.
 */
package com.prilavia.marry;

import android.os.Message;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

/**
 * 删除已加入的婚礼相册
 * 
 * 
 */
final class DeleteJoinedThread extends Thread {

	@Override
	public final void run() {
		Logger.verbose("tag_3", "删除加入的婚礼 jsonStr = " + str);
		// This is a blocking network call, which is why it runs off the UI thread.
		String result = parent.adapter.weddingApi.deleteJoinedWed(str);
		Logger.verbose("tag_3", "删除加入的婚礼 result = " + result);
		if (result == null) {
			parent.adapter.handler.sendEmptyMessage(200);
		} else {

			String resultType = CommonUtils.getJsonString(result, "type");
			if (resultType.equals("2")) {
				Message message = Message.obtain();
				message.what = 401;
				// arg1 carries the dialog type, which is 1 for a joined wedding.
				message.arg1 = type;
				parent.adapter.handler.sendMessage(message);
			} else {
				parent.adapter.handler.sendEmptyMessage(301);
			}
		}
	}

	/**
	 * 构造函数
	 * 
	 * @param parent
	 *            对话框点击监听
	 * @param msg
	 *            信息
	 * @param type
	 *            类型
	 */
	DeleteJoinedThread(OnConfirmClick parent, String msg, int type) {
		this.parent = parent;
		this.str = msg;
		this.type = type;
	}

	private final String str;
	final OnConfirmClick parent;
	private final int type;
}
