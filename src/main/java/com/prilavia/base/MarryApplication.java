package com.prilavia.base;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.frontia.FrontiaApplication;
import com.prilavia.commons.AppConfig;

/**
 * Application class; it also runs FrontiaApplication's setup through super.onCreate.
 */
public class MarryApplication extends FrontiaApplication {

	public void onCreate() {
		super.onCreate();
		WindowManager wm =(WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		// The default display's size in pixels, read once at startup: width into screenWidth,
		// height into screenHeight.
		AppConfig.screenWidth=d.getWidth();
		AppConfig.screenHeight=d.getHeight();
	}

	public void onTerminate() {
		super.onTerminate();
		
	}

}
