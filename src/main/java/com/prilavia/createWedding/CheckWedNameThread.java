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
        String s = null;
        HashMap map = new HashMap();
        map.put("check_type", "wed_name");
        map.put("name", name);
        s = activity.gson.toJson(map);
        String wedName = activity.accountHelper.checkRegister(s);

        Logger.info("tag_2", "jsonStr = " + s);
        Logger.info("tag_2", "result = " + wedName);
        if(wedName == null){
        	activity.handler.sendEmptyMessage(200);
        }else{
        	String type = CommonUtils.getJsonString(wedName, "type");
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
