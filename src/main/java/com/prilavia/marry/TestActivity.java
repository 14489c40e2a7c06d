/*
 * Shows a diagnostics screen with the app version code and name, channel, device id, a fixed
 * server address and whether logging is on. All of these values are gathered once in onCreate from
 * HttpRequestClient and Logger.
 */
package com.prilavia.marry;

import android.os.Bundle;
import android.widget.TextView;

import com.prilavia.account.HttpRequestClient;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.Logger;

public class TestActivity extends BaseActivity {
    private TextView infoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        inflateContent(R.layout.test_activity);
        
        infoView = (TextView) findViewById(R.id.tv_info_header);
        
        HttpRequestClient client = HttpRequestClient.getInstance(this);
        
        
        String info = "VersionCode：" + client.getAppVersionCode() + 
                "\nVersionName：" + client.getAppVersionName() + 
                "\n友盟渠道：" + client.getChannel() + 
                "\n设备id：" + client.getImei() + 
                "\n服务器地址：http://api.example:88";
        // The logging line reflects the static Logger.enabled flag when the screen is created.
        if(Logger.enabled)
        {
            info += "\n日志是否打开：log已打开";
        }else
        {
            info += "\n日志是否打开：log已关闭";
        }
        infoView.setText(info);
    }

}
