/*
 * Sends a wedding-address change to the server off the main thread. It then hands the outcome to
 * the personal-info screen's handler as a message whose obj is the address map given at
 * construction.
 */
package com.prilavia.personalInfo;

import android.os.Message;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

final class WeddingAddressUpdateThread extends Thread {

    private final String jsonStr;
    final PersonalInfor infor;
    private final HashMap addressMap;

    WeddingAddressUpdateThread(PersonalInfor info, String jsonstr, HashMap addrmap) {
        infor = info;
        jsonStr = jsonstr;
        addressMap = addrmap;
    }

    @Override
    public final void run() {
        // This is a blocking network call, which is why it runs on its own thread. The request and
        // the reply are logged only after the call returns.
        String result = infor.apiClient.supplementInfo(jsonStr);
        Logger.info("tag_1", (new StringBuilder("\u4FEE\u6539\u5A5A\u793C\u5730\u5740jsonStr = ")).append(jsonStr).toString());
        Logger.info("tag_1", (new StringBuilder("\u4FEE\u6539\u5A5A\u793C\u5730\u5740result = ")).append(result).toString());
        Message msg = Message.obtain();
        msg.obj = addressMap;
        // Only type "2" shows the new address; any other reply, or none, sends 10.
        msg.what = CommonUtils.getJsonString(result, "type").equals("2") ? 20 : 10;
        infor.handler.sendMessage(msg);
    }
}
