// Stand-in for the Baidu Frontia SDK's FrontiaApplication: a plain Application the app extends;
// the stand-in SDKs need no set-up.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
