/*
 * Invites friends by SMS, WeChat or QQ using a text fetched by InviteContentThread, which
 * loadInviteText starts behind a loading dialog. shareInvitation acts on shareType. 11 opens
 * PhoneList to pick a contact, and onActivityResult then texts inviteText to that number. 12 and
 * 13 send inviteText as plain text limited to the WeChat or QQ app. shareType starts at -1, which
 * matches no branch, so sharing does nothing until it is set. inviteText is put into the intents
 * as it is, so it should be loaded before sharing.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.PhoneItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.PhoneList;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class InviteMyFriend extends BaseActivity {
	
	private final int requestCodePhone = 10;
	
	Gson gson = new Gson();
	
	private final int shareTypeSms = 11;
	private final int shareTypeWeixin = 12;
	private final int shareTypeQq = 13;
	
	/**
	 * The value must be one of the three share constants above for shareInvitation to act.
	 */
	int shareType = -1;
	
	String inviteText = null;
	
	public final void loadInviteText() {
		LoadingDialog.show(this);
		LoadingDialog.setLoadingTextString("正在获取邀请内容……");
		InviteContentThread thread = new InviteContentThread(this);
		thread.start();
	}	
	
	public final void shareInvitation() {
		Intent intent_send = new Intent(Intent.ACTION_SEND);
		intent_send.setType("text/plain");
		intent_send.putExtra(Intent.EXTRA_SUBJECT, "婚礼邀请");
		intent_send.putExtra(Intent.EXTRA_TEXT, inviteText);
		// The SMS path does not use intent_send. The text is sent only after a contact comes back
		// in onActivityResult.
		if (shareType==shareTypeSms) {
			Intent intent = new Intent(this, PhoneList.class);
			intent.putExtra("select_type", 0);
			startActivityForResult(intent, requestCodePhone);
		}
		else if (shareType==shareTypeWeixin) {
			// When the app is not installed, startActivity throws ActivityNotFoundException, and
			// the catch shows a toast in its place.
			try {
				intent_send.setPackage("com.tencent.mm");
				startActivity(intent_send);
			} catch (Exception e) {
				Toast.makeText(this, "您手机未安装微信", Toast.LENGTH_SHORT).show();
			}
			
		}
		else if (shareType==shareTypeQq) {
			try {
				intent_send.setPackage("com.tencent.mobileqq");
				startActivity(intent_send);
			} catch (Exception e) {
				Toast.makeText(this, "您手机未安装QQ", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==requestCodePhone) {
			// A result with no data sends nothing.
			if (data==null)
				return;
			String phoneItemFromIntent = data.getStringExtra("phone_item");
			// The picker returns its contact as JSON in "phone_item". Only the phone number is
			// used, as a list with one recipient.
			PhoneItem phone = gson.fromJson(phoneItemFromIntent, new PhoneItemTypeToken(this).getType());
			ArrayList<String> phoneNums = new ArrayList<String>();
			phoneNums.add(phone.getPhoneNum());
			CommonUtils.sendSmsTo(this, phoneNums, inviteText);
		}
	}
	
	Handler handler = new InviteFriendHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "InviteMyFriend");
		setTitleText("邀请亲友");
		inflateContent(R.layout.activity_invite_my_friend);

		View shortMessageFriend = findViewById(R.id.relative_layout_item_settings);
		// The SMS cell is hidden when CommonUtils.isTargetVersion() is true, but its icon, text
		// and listener are still set.
		if(CommonUtils.isTargetVersion()){
			shortMessageFriend.setVisibility(View.GONE);
		}
		((ImageView)shortMessageFriend.findViewById(R.id.image_cell_find)).setImageResource(R.drawable.invite_phone_friend);
		((TextView)shortMessageFriend.findViewById(R.id.text_view_cell_find)).setText("短信好友");
		shortMessageFriend.setOnClickListener(new InviteBySmsListener(this));

		View weixinFriend = findViewById(R.id.relative_layout_item_friend);
		((ImageView)weixinFriend.findViewById(R.id.image_cell_find)).setImageResource(R.drawable.invite_wexin_friend);
		((TextView)weixinFriend.findViewById(R.id.text_view_cell_find)).setText("微信好友");
		weixinFriend.setOnClickListener(new InviteByWechatListener(this));

		View QQfriend = findViewById(R.id.relative_layout_item_qq);
		((ImageView)QQfriend.findViewById(R.id.image_cell_find)).setImageResource(R.drawable.invite_qq_friend);
		((TextView)QQfriend.findViewById(R.id.text_view_cell_find)).setText("QQ好友");
		QQfriend.setOnClickListener(new InviteByQqListener(this));
	}
}
