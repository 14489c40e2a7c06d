/*
 * Last step of wedding creation, where the user sends an invite text by SMS or through one of two
 * messaging apps. loadInviteText shows a loading dialog and starts InviteFriendThread. shareInvite
 * reads inviteText and shareType, so both should be set before it runs. For SMS nothing is sent at
 * once: a phone picker is started for a result, and onActivityResult sends inviteText to the
 * single number picked there.
 */
package com.prilavia.createWedding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.PhoneItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.PhoneList;
import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 邀请好友，获取邀请内容并选择分享方式。
 */
public class CreateWedFinish extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the phone picker's reply.
     */
    private final int REQUEST_PHONE = 10;
    final int TYPE_SMS = 11;
    final int TYPE_WECHAT = 12;
    final int TYPE_QQ = 13;

    Gson gson = new Gson();
    /**
     * Starts empty, and the SMS and app branches send whatever it holds at the moment they run.
     */
    String inviteText = "";
    Handler handler = new WedFinishHandler(this);
    /**
     * -1 matches none of the TYPE_ constants, so shareInvite does nothing until a type is set.
     */
    int shareType = -1;

    public final void loadInviteText() {
        LoadingDialog.show(this);
        LoadingDialog.setLoadingTextString("正在获取邀请内容……");
        InviteFriendThread th = new InviteFriendThread(this);
        th.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not resultCode, so any returned
        // data leads to an SMS.
        if (requestCode == REQUEST_PHONE && data != null) {
            String jsonString = data.getStringExtra("phone_item");
            PhoneItem phoneItem = gson.fromJson(jsonString,
                    new PhoneItemTypeToken(this).getType());
            // sendSmsTo takes a list, so the one picked number is wrapped in a single-element
            // list.
            ArrayList<String> phones = new ArrayList<>();
            phones.add(phoneItem.getPhoneNum());
            CommonUtils.sendSmsTo(this, phones, inviteText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "CreateWedFinish");
        this.inflateContent(R.layout.create_wedding_finish);
        View smsButton = findViewById(R.id.bt_send_sms);
        // On the target version the SMS button is hidden, but it is still given its image, title
        // and listener below.
        if (CommonUtils.isTargetVersion()) {
            smsButton.setVisibility(View.GONE);
        }
        ((ImageView) smsButton.findViewById(R.id.iv_image))
                .setImageResource(R.drawable.icon_sms_invite);
        ((TextView) smsButton.findViewById(R.id.main_item_title))
                .setText("短信好友");
        smsButton.setOnClickListener(new ShareSmsClickListener(this));

        View weixinButton = findViewById(R.id.bt_send_weixin);
        ((ImageView) weixinButton.findViewById(R.id.iv_image))
                .setImageResource(R.drawable.icon_weixin_invite);
        ((TextView) weixinButton.findViewById(R.id.main_item_title))
                .setText("微信好友");
        weixinButton.setOnClickListener(new ShareWeixinClickListener(this));

        View qqButton = findViewById(R.id.bt_send_qq);
        ((ImageView) qqButton.findViewById(R.id.iv_image))
                .setImageResource(R.drawable.icon_qq_invite);
        ((TextView) qqButton.findViewById(R.id.main_item_title)).setText("QQ好友");
        qqButton.setOnClickListener(new ShareQqClickListener(this));

        Button cancelButton = (Button) this.findViewById(2131296335);
        cancelButton.setOnClickListener(new DirectAccessClickListener(this));
    }

    public final void shareInvite() {
        // The send intent is built for every type but is used only by the two app branches; the
        // SMS branch opens the phone picker instead.
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.SUBJECT", "婚礼邀请");
        shareIntent.putExtra("android.intent.extra.TEXT", inviteText);
        if (shareType == TYPE_SMS) {
            Intent intent = new Intent(this, PhoneList.class);
            intent.putExtra("select_type", 0);
            startActivityForResult(intent, REQUEST_PHONE);
        } else if (shareType == TYPE_WECHAT) {
            // Setting the package limits the intent to that one app; if the app is absent,
            // startActivity throws and the catch turns that into a toast.
            try {
                shareIntent.setPackage("com.tencent.mm");
                startActivity(shareIntent);
            } catch (Exception e) {
                Toast.makeText(this, "您手机未安装微信", Toast.LENGTH_SHORT).show();
            }
        } else if (shareType == TYPE_QQ) {
            try {
                shareIntent.setPackage("com.tencent.mobileqq");
                startActivity(shareIntent);
            } catch (Exception e) {
                Toast.makeText(this, "您手机未安装QQ", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
