/*
 * Every message dismisses the loading dialog. FriendApplyThread sends 20 after a failed reply; it
 * refreshes the list and shows a toast. It sends 10 after success; that shows a toast, then
 * refreshes while applicants remain or calls the adapter's OnDoneListener once the list is empty.
 */
package com.prilavia.join;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

final class FriendApplyHandler extends Handler {
	
	final FriendApplyAdapter adapter;

	FriendApplyHandler(FriendApplyAdapter adapter) {
		this.adapter = adapter;
	}


	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		if (msg.what == 20) {
			adapter.notifyDataSetChanged();
			Toast.makeText(adapter.activity, 2131361924,Toast.LENGTH_SHORT).show();
		} else if (msg.what == 10) {
			Toast.makeText(adapter.activity, 2131361923,Toast.LENGTH_SHORT).show();
			if(adapter.friends.size() > 0){
				adapter.notifyDataSetChanged();
			}else{
				if(adapter.listener != null){
					adapter.listener.onDone();
				}
			}
		}
	}

}
