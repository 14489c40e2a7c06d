/*
 * Builds the creation request on a background thread from the intent extras and the checked
 * wedding name, sends it through the account helper, and reports the result to the handler as a
 * message code. fromWhere 10 registers an account and a wedding in one call, fromWhere 20 adds a
 * wedding to the account in accountId, and any other value sends nothing. On success the returned
 * ids are stored through UserUtils before code 30 is posted, so the handler finds them saved.
 */
package com.prilavia.createWedding;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;

final class CreateWedThread extends Thread {
    final CreateWedSecond activity;

    CreateWedThread(CreateWedSecond second) {
        activity = second;
    }

    @Override
    public final void run() {
        HashMap hashmap = new HashMap();
        if (activity.fromWhere == 10) {
        	hashmap.put("user_name", activity.getIntent().getStringExtra("user_name"));
        	hashmap.put("user_nick", activity.getIntent().getStringExtra("user_nick"));
        	// The password is passed through CommonUtils.md5Lower rather than sent as typed.
        	hashmap.put("user_password", CommonUtils.md5Lower(activity.getIntent().getStringExtra("user_password")));
            hashmap.put("user_sex", activity.getIntent().getStringExtra("user_sex"));
            hashmap.put("wed_time", activity.getIntent().getStringExtra("wed_time"));
            hashmap.put("wed_name", activity.weddingName);
            hashmap.put("jing", activity.getIntent().getStringExtra("jing"));
            hashmap.put("wei", activity.getIntent().getStringExtra("wei"));
            hashmap.put("name", activity.getIntent().getStringExtra("name"));
            hashmap.put("area", activity.getIntent().getStringExtra("area"));
            // loverInfo is optional, and the partner's account is added only when one was passed
            // in.
            if(activity.loverInfo != null){
            	hashmap.put("my_lover_account", activity.loverInfo.getString("lover_account"));
            }
            String jsonStr = activity.gson.toJson(hashmap);
            // the password hash is left out of the log
            HashMap logMap = new HashMap(hashmap);
            logMap.remove("user_password");
            Logger.info("tag_1", "创建婚礼jsonStr =  "+ activity.gson.toJson(logMap));
            String result = activity.accountHelper.registerAccount1(jsonStr);
            // A null reply is reported as a network failure, code 200.
            if(result == null){
                activity.handler.sendEmptyMessage(200);
            }else{
            	Logger.info("tag_1", "result =  "+ result);
            	String type = CommonUtils.getJsonString(result, "type");
            	// On this path type 1 is success: the new user id and wedding id are saved and the
            	// logged-out flag is cleared. Every other type value ends as 301.
            	if(type.equals("1")){
            		String s = CommonUtils.getJsonString(result, "uid"); 
            		String s1 = CommonUtils.getJsonString(result, "wed_id");
            		UserUtils.setLastLoginId(activity, s);
            		UserUtils.setWeddingId(activity, s1);
            		UserUtils.setLoginOut(activity, Boolean.valueOf(false));
            		activity.handler.sendEmptyMessage(30);
            	}else{
            		activity.handler.sendEmptyMessage(301);
            	}
            }	
            
        } else 
        	 if (activity.fromWhere == 20) {
            hashmap.put("uid", activity.accountId);
            hashmap.put("people", activity.getIntent().getStringExtra("user_sex"));
            hashmap.put("time", activity.getIntent().getStringExtra("wed_time"));
            hashmap.put("wed_name", activity.weddingName);
            HashMap map = new HashMap();
            map.put("jing", activity.getIntent().getStringExtra("jing"));
            map.put("wei", activity.getIntent().getStringExtra("wei"));
            // This path nests the coordinates under coordinate, while the registration path sends
            // jing and wei at the top level.
            hashmap.put("coordinate", map);
            hashmap.put("name", activity.getIntent().getStringExtra("name"));
            hashmap.put("area", activity.getIntent().getStringExtra("area"));  //省市等信息
            String jsonStr = activity.gson.toJson(hashmap);
            Logger.verbose("tag_1", "创建婚礼2jsonStr =  "+ jsonStr);
            String result = activity.accountHelper.createWed(jsonStr);
            if(result == null){
                activity.handler.sendEmptyMessage(200);
            }else{
            	Logger.verbose("tag_1", "result =  "+ result);
            	String type = CommonUtils.getJsonString(result, "type");
            	// The create call uses a different code table from registration: 0 fails (301), 1
            	// means the name is taken (10), 2 succeeds with a wedding id, 3 is a repeated name
            	// (40), and anything else gives 50.
            	if(type.equals("0")){
            		activity.handler.sendEmptyMessage(301);
            	}else if(type.equals("1")){
            		activity.handler.sendEmptyMessage(10);
            	}else if(type.equals("2")){
            		String s = CommonUtils.getJsonString(result, "wed_id");
            		UserUtils.setWeddingId(activity, s);
            		UserUtils.setLoginOut(activity, Boolean.valueOf(false));
            		activity.handler.sendEmptyMessage(30);
            	}else if(type.equals("3")){
            		activity.handler.sendEmptyMessage(40);
            	}else{
            		activity.handler.sendEmptyMessage(50);
            	}
            }
        } 
    }
}
