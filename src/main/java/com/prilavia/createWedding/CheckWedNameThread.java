/*
 * Asks the server on a background thread whether a proposed wedding name is free, by sending a
 * JSON map of check_type and name through the activity's account helper. The reply's type field
 * becomes a handler message: 1 gives 20, which goes on to submission, while 2, 3, 4 and any other
 * value give 10, 60, 40 and 50 and clear the stored name so the next click validates again. A null
 * reply is posted as 200.
 */
package com.prilavia.createWedding;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

final class CheckWedNameThread extends Thread {
    final CreateWedSecond activity;
    private final String name;

    CheckWedNameThread(CreateWedSecond second, String s) {
        activity = second;
        name = s;
    }

    @Override
    public final void run() {
        HashMap map = new HashMap();
        map.put("check_type", "wed_name");
        map.put("name", name);
        String jsonStr = activity.gson.toJson(map);
        String result = activity.accountHelper.checkRegister(jsonStr);

        Logger.info("tag_2", "jsonStr = " + jsonStr);
        Logger.info("tag_2", "result = " + result);
        if(result == null){
        	activity.handler.sendEmptyMessage(200);
        }else{
        	String type = CommonUtils.getJsonString(result, "type");
            if(type.equals("2")){
            	activity.weddingName = "";
                activity.handler.sendEmptyMessage(10);
            }else if(type.equals("1")){
            	activity.handler.sendEmptyMessage(20);
            }else if(type.equals("3")){
            	activity.weddingName = "";
                activity.handler.sendEmptyMessage(60);
            }else if(type.equals("4")){
            	activity.weddingName = "";
                activity.handler.sendEmptyMessage(40);
            }else{
            	activity.weddingName = "";
                activity.handler.sendEmptyMessage(50);
            }
        }
    }
}
