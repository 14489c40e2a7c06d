/*
 * Handles the comment button of a BizWedAdapter. It logs a click event, then opens the comment
 * list only when isFavorite equals 1; any other value shows the biz_wed_can_not_comment toast.
 */
package com.prilavia.marry;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

final class BizWedOpenCommentsClickListener implements View.OnClickListener {
	
	final BizWedAdapter fragment;
	
	BizWedOpenCommentsClickListener(BizWedAdapter fragment) {
		this.fragment=fragment;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(fragment.context, "ClickCommentBizWed");
		
		//需要先收藏个婚纱才可以评论
		if(fragment.isFavorite==1){
			BizWedAdapter.openCommentList(fragment);
		}else{
			Toast.makeText(fragment.context,fragment.context.getResources().getString(R.string.biz_wed_can_not_comment), Toast.LENGTH_SHORT).show();
		}
		
	}
	
}
