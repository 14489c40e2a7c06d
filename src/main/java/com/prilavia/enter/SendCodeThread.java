/*
 * Worker thread that sends the phone number as step "one" of passport registration. It turns the
 * reply into a message for the activity's handler: null gives 200, and type "1", "2" and "3" give
 * 20, 10 and 60. Any other type gives 70.
 */
package com.prilavia.enter;

import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

final class SendCodeThread extends Thread {

    final RegisterFisrtStep step;
    private final String phoneNumber;

    SendCodeThread(final RegisterFisrtStep aimFlow, final String num) {
        super();
        step = aimFlow;
        phoneNumber = num;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public final void run() {
        HashMap<String, String> requestObject = new HashMap<String, String>();
        requestObject.put("phone_number", phoneNumber);
        requestObject.put("step", "one");
        
        String json = step.gson.toJson(requestObject);
        String response = step.accountManager.passportReg(json);

        if (response == null) {
            step.handler.sendEmptyMessage(200);
        } else {
            String responseType = CommonUtils.getJsonString(response, "type");
            if (responseType.equals("1")) {
                step.handler.sendEmptyMessage(20);
            } else if (responseType.equals("2")) {
                // verifyState and loverInfo are set before message 10 is sent, because
                // startNextStep reads both when the handler moves to the next step.
                step.verifyState = 12;
                // 从json串从获取验证码
                AppGlobals.registerCheckCode = CommonUtils.getJsonString(response, "check_code");
                
                // 验证码获取，开始调取谁邀请我绑定接口
                RegisterFisrtStep.loadLoverInfo(step);
                
                step.handler.sendEmptyMessage(10);
                Logger.info("tag_1", String.valueOf(AppGlobals.registerCheckCode));
            } else if (responseType.equals("3")) {
                step.handler.sendEmptyMessage(60);
            } else {
                step.handler.sendEmptyMessage(70);
            }
        }
    }

}
