/*
 * Builds and shows a five-tab share dialog and holds the state the tab listeners read directly:
 * content, picture URL, target URL, source tag, context, handler and the commons share manager.
 * The dialog is built on the first showShareDialog call and reused after that. Because the
 * listeners read the fields at tap time, the setters change what the next tap shares without
 * rebuilding anything. The WeChat and timeline listeners share from background threads and report
 * through the handler. The activity-result and intent hooks pass platform callbacks on to the
 * commons side.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.commons.AppConfig;
import com.prilavia.commons.CommonUtils;

public class ShareHelper {
	public static final String TAG=ShareHelper.class.getSimpleName();
	/**分享对话框   */
	OptionDialog dialog=null;
	private View dialogView=null;
	/**分享的内容  */
	String shareContent="";
	/**分享的图片  */
	String sharePicUrl="";
	/**分享的目标URL*/
	String shareTargetUrl="http://m.wedding-app.example/about/download";
	/**区分分享的调用来源：SHARE_FROM_WHERE_USER_WED 或 SHARE_FROM_WHERE_BIZ_WED*/
    String shareFrom ="SHARE_FROM_WHERE_USER_WED";
    /**消息处理控制器  */
	Handler handler=new ShareHelperHandler(this);
    /**上下文对象    */
	Context context;
    /**分享管理器  */
	com.prilavia.commons.ShareHelper shareManager;
	
	/**
	 * The context must be an Activity, because it is cast here for the share manager and again in
	 * the QQ listeners.
	 */
	public ShareHelper(Context ctx){
		this.context=ctx;
		shareManager =new com.prilavia.commons.ShareHelper((Activity)context);
	}
	
	/** 显示分享对话框*/
	public final void showShareDialog(){
		// The dialog and its listeners are built once per helper; later calls only show the same
		// dialog again.
		if(dialog==null){
			dialogView=View.inflate(context, R.layout.option_dialog_share, null);
			dialog=new OptionDialog(context);
			
			// Target-version devices get a dialog half of AppConfig.screenWidth wide. Others get
			// the OptionDialog default width.
			if(CommonUtils.isTargetVersion()){
				int w = AppConfig.screenWidth/2;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
				dialog.setCustomViewWithParams(dialogView, params);
			}else{
				dialog.setCustomView(dialogView);
			}
			
			
			// Each tab view holds an option_text and an option_icon child. The five blocks differ
			// only in icon, label and listener.
			View tab1= dialogView.findViewById(R.id.option_dialog_tab_1);
			TextView title1 = (TextView) tab1.findViewById(R.id.option_text);
			ImageView icon1 = (ImageView) tab1.findViewById(R.id.option_icon);
			icon1.setImageResource(R.drawable.share_icon_weibo);
			title1.setText(R.string.share_weibo);
			tab1.setOnClickListener(new WeiboShareClickListener(this));
			
			View tab2= dialogView.findViewById(R.id.option_dialog_tab_2);
			TextView title2 = (TextView) tab2.findViewById(R.id.option_text);
			ImageView icon2 = (ImageView) tab2.findViewById(R.id.option_icon);
			icon2.setImageResource(R.drawable.share_icon_timeline);
			title2.setText(R.string.share_pengyouquan);
			// TimelineShareClickListener shares the webpage through shareWeixinWebpage with scene
			// 0.
			tab2.setOnClickListener(new TimelineShareClickListener(this));

			View tab3= dialogView.findViewById(R.id.option_dialog_tab_3);
			TextView title3 = (TextView) tab3.findViewById(R.id.option_text);
			ImageView icon3 = (ImageView) tab3.findViewById(R.id.option_icon);
			icon3.setImageResource(R.drawable.share_icon_qq_haoyou);
			title3.setText(R.string.share_qq_haoyou);
			// Tabs 3 and 5 make the same shareToQq call through two listener classes that are
			// copies of each other.
			tab3.setOnClickListener(new QqFriendsClickListener(this));

			View tab4= dialogView.findViewById(R.id.option_dialog_tab_4);
			TextView title4 = (TextView) tab4.findViewById(R.id.option_text);
			ImageView icon4 = (ImageView) tab4.findViewById(R.id.option_icon);
			icon4.setImageResource(R.drawable.share_icon_weixin);
			title4.setText(R.string.share_haoyou);
			// WechatShareClickListener makes the same webpage share with scene 1.
			tab4.setOnClickListener(new WechatShareClickListener(this));
	
			View tab5= dialogView.findViewById(R.id.option_dialog_tab_5);
			TextView title5 = (TextView) tab5.findViewById(R.id.option_text);
			ImageView icon5 = (ImageView) tab5.findViewById(R.id.option_icon);
			icon5.setImageResource(R.drawable.share_icon_qq);
			title5.setText(R.string.share_qq);
			tab5.setOnClickListener(new QqFriendsShareListener(this));
		}
		dialog.show();
	}
	
	/** 将Activity结果交给分享管理器处理 */
	public final void handleActivityResult(int requestCode, int resultCode, Intent data){
		// The result goes to a static method of the commons ShareHelper, not through this helper's
		// shareManager instance.
		com.prilavia.commons.ShareHelper.dispatchActivityResult(requestCode,resultCode,data);
	}
	
	/** 将Intent交给分享管理器处理 */
	public final void handleIntent(Intent intent){
		// Intents carrying a Weibo response are passed to this helper's shareManager.
		shareManager.handleWeiboResponse(intent);
	}
	/** 设置分享内容 */
	public final void setShareContent(String shareContent){
		// The listeners read this field at tap time, so a new value applies to the next share
		// without rebuilding the dialog.
		this.shareContent=shareContent;
	}
	/** 设置分享图片 */
	public final void setSharePicUrl(String sharePicUrl) {
		this.sharePicUrl = sharePicUrl;
	}
	/** 设置分享的目标Url，为空时保持原值 */
	public final void setShareTargetUrl(String shareTargetUrl) {
		// TextUtils.isEmpty treats null and "" alike, so neither replaces the current target URL.
		if(!TextUtils.isEmpty(shareTargetUrl))
			this.shareTargetUrl = shareTargetUrl;
	}
	/** 设置分享调用来源 */
	public final void setShareFrom(String shareFrom) {
		// The listeners log analytics only for the two known source values. Any other value still
		// shares but logs nothing.
		this.shareFrom = shareFrom;
	}
}
