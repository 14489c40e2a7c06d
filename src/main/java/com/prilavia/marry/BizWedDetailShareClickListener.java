/*
 * Logs a share event, then builds share text from a fixed message whose trailing placeholder "U"
 * becomes a link. It hands that text, the item's pic URL and its raw biz_wed_url to the activity's
 * showShare. The link is biz_wed_url when that value is non-empty and not the literal string
 * "null", and a fixed download page otherwise.
 */
package com.prilavia.marry;

import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class BizWedDetailShareClickListener implements View.OnClickListener {

	final DetailMessageHandler owner;

	BizWedDetailShareClickListener(DetailMessageHandler handler) {
		this.owner = handler;
	}

	public final void onClick(View view) {
		MobclickAgent.onEvent(this.owner.activity, "BizWedMainPicShare");
		String shareText;
		String picUrl;
		if (!TextUtils.isEmpty(this.owner.activity.detailMap
				.get("biz_wed_url"))
				&& !this.owner.activity.detailMap.get("biz_wed_url")
						.equals("null")) {
			shareText = "我在婚礼相册app中发现了一套很棒的婚礼照片，亲们可以帮我参谋一下吗？U"
					.replace(
							"U",
							(CharSequence) this.owner.activity.detailMap
									.get("biz_wed_url"));
			picUrl = this.owner.activity.detailMap.get("pic");
		} else {
			shareText = "我在婚礼相册app中发现了一套很棒的婚礼照片，亲们可以帮我参谋一下吗？U".replace("U",
					"http://m.wedding-app.example/about/download");
			picUrl = this.owner.activity.detailMap.get("pic");
		}
		// The third argument is passed unchanged in both branches, so after the fallback branch it
		// can be empty or "null".
		this.owner.activity.showShare(shareText, picUrl,
				this.owner.activity.detailMap.get("biz_wed_url"));
	}
}
