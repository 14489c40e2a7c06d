/*
 * Maps each backend action to a POST against one server address, passing the action name through
 * CommonUtils.md5Upper to form the actionType field and forwarding the caller's JSON text
 * unchanged. Plain actions go through postApi as form fields. Actions that carry an image go
 * through uploadMultipart, some after compressing the image with BitmapUtils. Both helpers strip a
 * leading byte-order mark from the reply and return null on a transport error, so these wrappers
 * return raw response text or null. postNameValuePairs differs: it posts to any URL and returns
 * "HaveNoReturn" on failure.
 */
package com.prilavia.account;

import android.content.Context;
import android.text.TextUtils;

import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public final class MarryApi {

	/**
	 * Shared instance created lazily by getInstance. The constructor is also public, and every
	 * instance uses the same HttpRequestClient singleton.
	 */
	private static MarryApi instance = null;

	/** Address of the production backend. */
	public static final String DEFAULT_SERVER_URL = "http://server.example:88";

	/** Backend address; the system property marry.server.url points the app at another server. */
	public static String serverUrl() {
		// The property is read on every request, so setting it takes effect from the next call
		// without rebuilding the client.
		return System.getProperty("marry.server.url", DEFAULT_SERVER_URL);
	}

	private  HttpRequestClient client;

	private Context context;

	public static MarryApi getInstance(Context context) {
		if (instance == null) {
			instance = new MarryApi(context);
		}
		return instance;
	}

	public MarryApi(Context context) {
		this.context = context;
		client = HttpRequestClient.getInstance(context);
	}

	public String setLoveMilepost(String filePath, String jsonString) {
		String object = "";
		// With a path, the picture is sent as the "pic" part, using the original file when
		// compressImage returns null. With a null or empty path, the same action goes out as a
		// plain form post with no image.
		if (!TextUtils.isEmpty(filePath)) {
			String compressedImagePath = BitmapUtils.compressImage(filePath);
			if (compressedImagePath != null) {
				filePath = compressedImagePath;
			}

			MultipartEntity entity = new MultipartEntity();
			entity.addPart("pic", new FileBody(new File(filePath)));
			object = uploadMultipart(entity, "set_love_milepost", jsonString);
		}else{
			object = postApi("set_love_milepost", jsonString);
		}
		return object;
	}

	/**
	 * The wrappers from here on differ only in the action name they pass; the caller builds the
	 * JSON body and parses the returned text.
	 */
	public String getWedInfo(String jsonString) {
		return postApi("wed_info", jsonString);
	}

	public String getImgWallText(String jsonString) {
		return postApi("img_wall_text", jsonString);
	}

	public String getLoveMilepost(String jsonString) {
		return postApi("get_love_milepost", jsonString);
	}

	public String getFriendInfo(String jsonString) {
		return postApi("friend_info", jsonString);
	}

	public String getWedsHaveJoined(String jsonString) {
		return postApi("weds_have_joined", jsonString);
	}

	public String getMainBg(String jsonString) {
		return postApi("get_main_bg", jsonString);
	}

	public String getImgWallList(String jsonString) {
		return postApi("get_img_wall_list", jsonString);
	}

	public String describePicWall(String jsonString) {
		return postApi("desc_pic_wall", jsonString);
	}

	public String commentImgWall(String jsonString) {
		return postApi("comment_img_wall", jsonString);
	}

	public String deleteCommentImgWall(String jsonString) {
		return postApi("delete_comment_img_wall", jsonString);
	}

	public String admireImgWall(String jsonString) {
		return postApi("img_wall_admire", jsonString);
	}

	public String replaceMainBg(File file,String jsonString) {
		// The given file is sent uncompressed as the "main_bg" part, unlike uploadImgWallImg and
		// setLoveMilepost, which compress first.
		MultipartEntity entity = new MultipartEntity();
		entity.addPart("main_bg", new FileBody(file));
		return uploadMultipart(entity, "replace_main_bg", jsonString);
	}

	// 上传图片墙图片，图片先压缩
	public String uploadImgWallImg(String filePath, String jsonString) {
		String compressedImagePath = BitmapUtils.compressImage(filePath);
		// A null result from compressImage keeps the original path, so the upload still goes ahead
		// with the full-size file.
		if (compressedImagePath != null) {
			filePath = compressedImagePath;
		}

		MultipartEntity entity = new MultipartEntity();
		entity.addPart("img", new FileBody(new File(filePath)));
		return uploadMultipart(entity, "img_wall_img", jsonString);
	}

	// 修改默认喜帖接口
	public String setDefaultWed(String jsonString) {
		return postApi("set_default_wed", jsonString);
	}

	public String deletePicWall(String jsonString) {
		return postApi("delete_pic_wall", jsonString);
	}

	// 获取预算化的接口
	public String getWedBudget(String jsonString) {
		return postApi("get_wed_budget", jsonString);
	}

	public String assignedBudget(String jsonString) {
		return postApi("assigned_budget", jsonString);
	}

	// 重新分配经费
	public String reassignedBudget(String jsonString) {
		return postApi("reassigned_budget", jsonString);
	}

	// 删除预算条目
	public String deleteBudget(String jsonString) {
		return postApi("delete_budget", jsonString);
	}

	// 修改预算化金额
	public String updateBudget(String jsonString) {
		return postApi("update_budget", jsonString);
	}

	// 新增预算
	public String addBudget(String jsonString) {
		return postApi("add_budget", jsonString);
	}

	// passport登入
	public String passportLogin(String jsonString) {
		return postApi("passport_login", jsonString);
	}

	// 用户上传头像
	public String uploadUserAvatar(String filePath,String jsonString) {

		// The avatar file is sent as-is with no compression; the part name and the action name are
		// both "user_avatar".
		MultipartEntity entity = new MultipartEntity();
		entity.addPart("user_avatar", new FileBody(new File(filePath)));
		return uploadMultipart(entity, "user_avatar", jsonString);
	}

	// 设置公开喜帖
	public String setPublicWed(String jsonString) {
		return postApi("set_public_wed", jsonString);
	}

	public String getPublicWed(String jsonString) {
		return postApi("get_public_wed", jsonString);
	}

	// 第三方登录
	public String otherLogin(String jsonString) {
		return postApi("other_login", jsonString);
	}

	// 百合登入
	public String prilaviaLogin(String jsonString) {
		return postApi("prilavia_login", jsonString);
	}

	// 反馈信息接口
	public String feedback(String jsonString) {
		return postApi("feedback", jsonString);
	}

	// 检查自动更新
	public String checkUpdate(String jsonString) {
		return postApi("check_update", jsonString);
	}

	public String getCloudMessage(String jsonString) {
		return postApi("get_cloud_message", jsonString);
	}

	// 删除云消息
	public String deleteCloudMessage(String jsonString) {
		return postApi("delete_cloud_message", jsonString);
	}

	// 查看图片墙图片的评论列表
	public String getPicWallCommentList(String jsonString) {
		return postApi("get_pic_wall_comment_list", jsonString);
	}

	public String getUpdateContent(String jsonString) {
		return postApi("get_update_content", jsonString);
	}

	public String findTheWed(String jsonString) {
		return postApi("find_the_wed", jsonString);
	}

	public String getWedListByWedId(String jsonString) {
		return postApi("get_wed_list_by_wed_id", jsonString);
	}

	// 检查注册
	public String checkRegister(String jsonString) {
		return postApi("check_register", jsonString);
	}

	// 注册1阶段接口
	public String registerAccount1(String jsonString) {
		return postApi("register_account_1", jsonString);
	}

	// 注册2阶段接口
	public String registerAccount2(String jsonString) {
		return postApi("register_account_2", jsonString);
	}

	// 重置密码
	public String resetPassword(String jsonString) {
		return postApi("reset_password", jsonString);
	}

	public String movePicWallId(String jsonString) {
		return postApi("move_pic_wall_id", jsonString);
	}

	public String getMyWedFriends(String jsonString) {

		return postApi("my_wed_friends", jsonString);
	}

	public String getBizWedCityList() {
		// Takes no argument and sends an empty string as jsonString, as startApp does.
		return postApi("get_bz_wed_city_list", "");
	}

	public String deleteMyWedFriends(String jsonString) {
		return postApi("delete_my_wed_friends", jsonString);
	}

	// 发射Post请求的通用接口
	private String postApi(String aType, String aJson) {
		// Any HttpException or IOException is printed and swallowed, leaving null for the caller.
		// The first character is dropped only when it is U+FEFF, so callers receive the text
		// without a byte-order mark.
		String object = null;
		try {
			object = client.postAction(CommonUtils.md5Upper(aType), aJson, serverUrl());
			if((object!=null)&&object.startsWith("\uFEFF"))
			{
				object = object.substring(1);
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return object;
	}

	// 带文件上传的通用接口
	private String uploadMultipart(MultipartEntity entity, String aType, String aJson) {
		// The actionType and jsonString parts are added to the caller's entity, and postMultipart
		// then appends the common device fields. jsonString is encoded as UTF-8 explicitly. A
		// failure building either part is printed, and the upload is still attempted without that
		// part.
		String object = null;
		try {
			entity.addPart("actionType", new StringBody(CommonUtils.md5Upper(aType)));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		try {
			entity.addPart("jsonString", new StringBody(aJson, Charset.forName("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			// postMultipart returns null for a non-200 reply, so null here covers both a rejected
			// status and a caught exception.
			object = client.postMultipart(entity, serverUrl());
			if((object!=null)&&object.startsWith("\uFEFF"))
			{
				object = object.substring(1);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return object;
    }

	//查找公共的喜帖
	public String findPublicWed(String jsonString) {
		return postApi("find_public_wed", jsonString);
	}

	public String applyJoinWed(String jsonString) {
		return postApi("apply_join_wed", jsonString);
	}

	// 删除成员
	public String deleteFollowers(String jsonString) {
		return postApi("delete_followers", jsonString);
	}

	public String getMyWedFollowers(String jsonString) {
		return postApi("get_my_wed_followers", jsonString);
	}

	// 收藏喜点相关接口
	public String focusWed(String jsonString) {
		return postApi("focus_wed", jsonString);
	}

	public String getFocusWedList(String jsonString) {
		return postApi("get_focus_wed_list", jsonString);
	}

	/**
	 * This method and getUserViewPermission send the same "user_view_permission" action, so they
	 * produce identical requests for the same JSON.
	 */
	public String getUserViewPermissionInfo(String jsonString) {
		return postApi("user_view_permission", jsonString);
	}

	// 获取用户权限相关信息
	public String getUserViewPermission(String jsonString) {
		return postApi("user_view_permission", jsonString);
	}

	/**
	 * This method and getUserNotify both send "user_notify", so the two build identical requests.
	 */
	public String getUserNotifyStatus(String jsonString) {
		return postApi("user_notify", jsonString);
	}

	public String getUserNotify(String jsonString) {
		return postApi("user_notify", jsonString);
	}

	// 获取用户的一些相关信息
	public String getUserInfo(String jsonString) {
		return postApi("user_info", jsonString);
	}

	// 创建喜点
	public String createWed(String jsonString) {
		return postApi("create_wed", jsonString);
	}

	public String findWeddings(String jsonString) {
		return postApi("find_weddings", jsonString);
	}

	// 查询谁申请加入我的喜点
	public String whoApplyJoin(String jsonString) {
		return postApi("who_apply_join", jsonString);
	}

	// 回复申请加入喜点
	public String replyApply(String jsonString) {
		return postApi("reply_apply", jsonString);
	}

	// Passport注册
	public String passportReg(String jsonString) {
		return postApi("passport_reg", jsonString);
	}

	//请求post请求 键值对的形式
	public String postNameValuePairs(List<NameValuePair> nameValuePairs, String url) {
		// The marker "HaveNoReturn" is returned whenever postRequest throws, so callers must test
		// for it rather than for null. The URL is the caller's, not serverUrl, and no device
		// fields or byte-order-mark stripping are applied.
		String jsonStr = "HaveNoReturn";
		try {
			jsonStr = client.postRequest(nameValuePairs, url);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jsonStr;
	}

	// 上传用户数据
	public String uploadUserAction(String jsonString) {
		return postApi("upload_user_action", jsonString);
	}

	public String startApp() {
		// Sends an empty jsonString; any per-user data must come from the common device fields
		// that postAction adds.
		return postApi("start_app", "");
	}

	// 免费体验
	public String freeExperienceChance(String jsonString) {
		return postApi("free_experience_chance", jsonString);
	}

	// 推荐应用列表
	public String getRecommendAppList(String jsonString) {
		return postApi("get_recommend_app_list", jsonString);
	}

	// 广告列表
	public String getAdList(String jsonString) {
		return postApi("get_ad_list", jsonString);
	}

	public String getWedFriendNum(String jsonString) {
		return postApi("get_wed_friend_num", jsonString);
	}

	// 图片墙举报功能
	public String reportPicWallImage(String jsonString) {
		return postApi("report_pic_wall_image", jsonString);
	}

	public String deleteJoinedWed(String jsonString) {
		return postApi("delete_joined_wed", jsonString);
	}

	public String deleteFocusedWed(String jsonString) {
		return postApi("delete_focused_wed", jsonString);
	}

	public String getFollowedBizWeds(String jsonString) {
		return postApi("get_followed_biz_weds", jsonString);
	}

	public String getLatestBizWeds(String jsonString) {
		return postApi("get_latest_biz_weds", jsonString);
	}

	public String followBizWed(String jsonString) {
		return postApi("follow_biz_wed", jsonString);
	}

	public String getBizWedInfo(String jsonString) {
		return postApi("get_biz_wed_info", jsonString);
	}

	public String getBizWedCommentList(String jsonString) {
		return postApi("get_biz_wed_comment_list", jsonString);
	}

	public String sendBizWedComment(String jsonString) {
		return postApi("send_biz_wed_comment", jsonString);
	}

	public String deleteBizWedComment(String jsonString) {
		return postApi("delete_biz_wed_comment", jsonString);
	}

	public String bindPushId(String jsonString) {
		return postApi("bind_push_id", jsonString);
	}

	public String deletePushId(String jsonString) {
		return postApi("delete_push_id", jsonString);
	}

	// 邀请恋人
	public String inviteMyLover(String jsonString) {
		return postApi("to_invite_my_lover", jsonString);
	}

	// 同意绑定恋人
	public String agreeBindMyLover(String jsonString) {
		return postApi("agree_bind_my_lover", jsonString);
	}

	// 谁是我的恋人
	public String whoIsMyLover(String jsonString) {
		return postApi("who_is_my_lover", jsonString);
	}

	//补充信息
	public String supplementInfo(String jsonString) {
		return postApi("supplement_infor", jsonString);
	}

	public String  getUnreadMsg(String jsonString) {
		return postApi("get_unread_msg", jsonString);
	}

	// 获取用户权限
	public String getUserPermission(String jsonString) {
		// This is a separate action from "user_view_permission" above, so its reply can differ
		// from getUserViewPermission's.
		return postApi("get_user_permission", jsonString);
	}

	// 从云端获取内容
	public String getContentFromCloud(String jsonString) {
		return postApi("get_content_from_cloud", jsonString);
	}

	// 关注喜点相关接口
	public String getFriendFocusWedNum(String jsonString) {
		return postApi("get_friend_focusWed_num", jsonString);
	}
}
