/*
 * Handles three broadcasts for the photo wall. An uploaded item is parsed, put at the front of the
 * adapter's lists, sorted, possibly shared, and the list is redrawn. A refresh request shows a
 * loading dialog and reloads the wedding data. A data-changed notice lets the adapter reload if it
 * needs to.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.ShareHelper;
import com.prilavia.control.LoadingDialog;

	final class UploadReceiver extends BroadcastReceiver {
		final PhotoWallAdapter owner;
		UploadReceiver(PhotoWallAdapter owner) {
			this.owner = owner;
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("upload_pic")) {
				String img_item_str = intent.getStringExtra("imgItemJsonStr");
				boolean shareToQQ = intent.getBooleanExtra("shareToQQ", false);
				boolean shareToWeibo = intent.getBooleanExtra("shareToWeibo",
						false);
				boolean shareToWeixin = intent.getBooleanExtra(
						"shareToWeixin", false);
				boolean isShareImg = intent.getBooleanExtra("isShareImg", false);
				String downloadUrl = owner.wedInfo.get("indexpage_url")
						.toString();
				ShareHelper shareHelper = new ShareHelper(
						owner.fragment.getActivity());
				// The type extra picks the branch: "pic" items go into both items and allItems,
				// "txt" items go only into items, and any other type adds nothing but still
				// redraws the list.
				if (intent.getStringExtra("type").equals("pic")) {
					ImgItem item = owner.gson.fromJson(img_item_str,
							new ImgItemTypeToken2(this).getType());
					item.setAdmire_count("0");
					item.setCreator(AppGlobals.userInfo.get("user_nick"));
					item.setCreator_uid(owner.myUid);
					owner.items.add(0, item);
					owner.allItems.add(0, item);
					PhotoBgManager.sortByTime(owner.items);
					PhotoBgManager.sortByTime(owner.allItems);
					// Sharing happens only when isShareImg is set; an empty text uses a fixed
					// default caption.
					if (isShareImg) {
						String text_ = item.getTxt();
						if (TextUtils.isEmpty(text_)) {
							text_ = "两个人的婚礼,所有人的回忆";
						}
						// A caption longer than 50 characters keeps its first 50 plus an ellipsis,
						// so 60 characters become 50 followed by "…".
						if (text_.length() > 50) {
							text_ = text_.substring(0, 50) + "…";
						}
						// A missing husband or wife nick falls back to "TA".
						String husban_nick="TA";
						if(!TextUtils.isEmpty(owner.wedInfo.get("husband_nick"))){
							husban_nick=owner.wedInfo.get("husband_nick");
						}
						String wife_nick="TA";
						if(!TextUtils.isEmpty(owner.wedInfo.get("wife_nick"))){
							wife_nick=owner.wedInfo.get("wife_nick");
						}
						// The placeholders T, H and W in the template are replaced by the caption
						// and the two nicks, in that order.
						String text = "“T”--查看更多H和W的婚礼照片和婚礼故事，" + "点击：U";
						text=text.replace("T", text_);
						text=text.replace("H", husban_nick);
						text=text.replace("W", wife_nick);
						// An empty index-page URL falls back to the fixed download page.
						shareHelper.shareWedding(
								text,
								item.getImg_url(),
								TextUtils.isEmpty(downloadUrl) ? "http://m.weddingapp.example/about/download"
										: downloadUrl, shareToQQ, shareToWeibo,
								shareToWeixin);
					}
				} else if (intent.getStringExtra("type").equals("txt")) {
					// Text items are shared every time without checking isShareImg, and their
					// creator_uid is not set here.
					ImgItem item = owner.gson.fromJson(img_item_str,
							new ImgItemTxtTypeToken(this).getType());
					item.setAdmire_count("0");
					item.setCreator(AppGlobals.userInfo.get("user_nick"));
					owner.items.add(0, item);
					PhotoBgManager.sortByTime(owner.items);
					String text_ = item.getTxt();
					// The same 50-character limit applies as for pictures.
					if (text_.length() > 50) {
						text_ = text_.substring(0, 50) + "…";
					}
					String husban_nick="TA";
					if(!TextUtils.isEmpty(owner.wedInfo.get("husband_nick"))){
						husban_nick=owner.wedInfo.get("husband_nick");
					}
					String wife_nick="TA";
					if(!TextUtils.isEmpty(owner.wedInfo.get("wife_nick"))){
						wife_nick=owner.wedInfo.get("wife_nick");
					}
					String text = "“T”--查看更多H和W的婚礼照片和婚礼故事，" + "点击：U";
					text=text.replace("T", text_);
					text=text.replace("W", wife_nick);
					text=text.replace("H", husban_nick);
					shareHelper.shareWedding(
							text,
							item.getImg_url(),
							TextUtils.isEmpty(downloadUrl) ? "http://m.weddingapp.example/about/download"
									: downloadUrl, shareToQQ, shareToWeibo,
							shareToWeixin);
				}
				// The list is redrawn after either branch.
				owner.notifyDataSetChanged();
			} else if (action.equals("refresh_main_data")) {
				// The loading dialog is shown before loadWedData starts.
				LoadingDialog.show(owner.fragment.getActivity());
				LoadingDialog.setLoadingTextString("正在刷新信息");
				owner.fragment.loadWedData();
			} else if (action.equals(AppGlobals.ACTION_PIC_WALL_DATA_CHANGED)) {
				owner.reloadIfNeeded();
			}
		}
	};
