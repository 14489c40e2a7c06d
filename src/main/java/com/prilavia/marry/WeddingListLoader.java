/*
 * Turns server replies into the data the wedding selection needs. loadLoginInfo logs in again with
 * the saved passport, loadJoinedWeds fetches the joined and followed weddings and merges them into
 * one list, and parseBindInfo reads the bind fields of a reply. showPasswordDialog offers relogin,
 * and its listeners act on the activity held here.
 */
package com.prilavia.marry;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.OptionDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeddingListLoader {
    private Gson gson = new Gson();
    /**
     * Package-visible so the relogin listeners can start the login page from it and finish it.
     */
    Activity activity;
    private MarryApi api;
    /**
     * Receives message 200 when a list fetch fails; setHandler must be called before
     * loadJoinedWeds can reach that branch.
     */
    private Handler handler;

    public WeddingListLoader(Activity activity) {
        this.activity = activity;
        this.api = MarryApi.getInstance(activity);
    }

    /**
     * 合并两份结婚证列表数据，依次相加
     * 
     * @param user
     *            第一份结婚证列表，whoseWed标记为1
     * @param partner
     *            第二份结婚证列表，whoseWed标记为2
     * @return 合并以后的列表
     */
    private ArrayList<WeddingItem> mergeWeds(String user, String partner) {
        // Stays empty when user is null, so a partner-only reply still yields the partner's list.
        ArrayList<WeddingItem> joinedList = new ArrayList<WeddingItem>();
        if (user != null) {
            HashMap<String, ArrayList<WeddingItem>> temp = gson.fromJson(
                    user, new OwnWeddingsTypeToken(this).getType());
            // The reply must hold a weds array; the list Gson made becomes the result itself.
            joinedList = temp.get("weds");
            WeddingHelper.sortWeds(joinedList);
            // Example: three own weddings and two partner ones give five items; after each part is
            // sorted, indices 0 to 2 get whoseWed 1 and 3 to 4 get 2, and items 0 and 3 get
            // isFirst.
            for (int i = 0; i < joinedList.size(); i++) {
                if (i == 0) {
                    joinedList.get(0).isFirst = true;
                }
                joinedList.get(i).whoseWed = 1;
            }
        }
        if (partner != null) {
            HashMap<String, ArrayList<WeddingItem>> temp = gson.fromJson(
                    partner, new PartnerWeddingsTypeToken(this).getType());
            ArrayList<WeddingItem> partnerList = temp.get("weds");
            WeddingHelper.sortWeds(partnerList);
            for (int i = 0; i < partnerList.size(); i++) {
                if (i == 0) {
                    partnerList.get(0).isFirst = true;
                }
                partnerList.get(i).whoseWed = 2;
            }
            joinedList.addAll(partnerList);
        }
        return joinedList;
    }

    /**
     * 解析并获取绑定状态信息
     * 
     * @param jsonResult
     *            服务器返回的数据
     * @return null表示未绑定
     */
    public static HashMap<String, String> parseBindInfo(String jsonResult) {
        HashMap<String, String> statusMap = null;
        if (jsonResult != null) {
            try {
                JSONObject object = new JSONObject(jsonResult);
                // Both bind_uid and bind_wed_id must be present; bind_nick is optional and becomes
                // an empty string when missing.
                if (object.has("bind_uid") && object.has("bind_wed_id")) {
                    statusMap = new HashMap<String, String>();
                    statusMap.put("bind_uid", object.optString("bind_uid"));
                    statusMap.put("bind_nick", object.optString("bind_nick"));
                    statusMap.put("bind_wed_id",
                            object.optString("bind_wed_id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return statusMap;
    }

    /**
     * 使用本地保存的信息登录
     * 
     * @return 登录所获取的信息
     */
    public String loadLoginInfo() {
        String passportString = UserUtils.getUserInfor(activity);
        // Without a saved passport, or when the login call returns null, the result is null.
        if (!TextUtils.isEmpty(passportString)) {
            MarryApi api = MarryApi.getInstance(activity);
            String loginResult = api.passportLogin(passportString);
            Logger.debug("tag_2", "登录 = " + loginResult);
            if (loginResult != null) {
                String wed = CommonUtils.getJsonString(loginResult, "wed_id");
                // The returned wed_id is saved only when present, so an earlier saved id survives
                // a reply without one.
                if (!TextUtils.isEmpty(wed)) {
                    UserUtils.setWeddingId(activity, wed);
                }
                return loginResult;
            }
        }
        return null;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 获取用户的结婚证列表，失败时返回null
     */
    public ArrayList<WeddingItem> loadJoinedWeds(String userId) {
        HashMap<String, String> userParams = new HashMap<String, String>();
        userParams.put("uid", userId);
        userParams.put("state", "1");
        String jsonStr = gson.toJson(userParams);
        // Both lists use the same request, uid plus state 1, and both must succeed; one null drops
        // both and sends 200.
        String JoinedWedStr = api.getWedsHaveJoined(jsonStr);
        Logger.debug("tag_4", "jsonStr = " + jsonStr);
        Logger.debug("tag_4", "JoinedWedStr = " + JoinedWedStr);
        String FocusWedStr = api.getFocusWedList(jsonStr);
        ArrayList<WeddingItem> weddings = null;
        if (JoinedWedStr != null && FocusWedStr != null) {
            // The raw replies are kept in AppGlobals before merging, so they reflect the last
            // successful load.
            AppGlobals.joinedWedsJson = JoinedWedStr;
            AppGlobals.followedWedsJson = FocusWedStr;
            weddings = mergeWeds(JoinedWedStr, FocusWedStr);
        } else {
            handler.sendEmptyMessage(200);
        }
        return weddings;
    }

    /**
     * Each of the three exits finishes the activity; only the login button opens the login page
     * first.
     */
    public void showPasswordDialog() {
        OptionDialog passwordDialog = new OptionDialog(activity);
        passwordDialog.setMessageText("您的密码已经被修改，请重新登录");
        passwordDialog.setButtonStyle(1);
        passwordDialog.setPositiveButton("登录",
                new ReloginClickListener(this, passwordDialog));
        passwordDialog.setNegativeButtonText(activity.getString(R.string.no),
                new ReloginDeclineClickListener(this, passwordDialog));
        passwordDialog.setOnCancelListener(new ReloginFinishOnCancelListener(this));
        passwordDialog.show();
    }
}
