/*
 * On a save-picture click, records a "BizWedSavePic" analytics event against the adapter's
 * context, then hands the image item to `BizWedAdapter.savePic`.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.BizWedImgItem;
import com.umeng.analytics.MobclickAgent;

//保存图片
final class SavePicClickListener implements View.OnClickListener {

	final BizWedAdapter fragment;
	private final BizWedImgItem item;
	
	SavePicClickListener(BizWedAdapter fragment,BizWedImgItem item) {
		this.fragment = fragment;
		this.item=item;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(fragment.context, "BizWedSavePic");
		BizWedAdapter.savePic(fragment,item);
	}
	
}
