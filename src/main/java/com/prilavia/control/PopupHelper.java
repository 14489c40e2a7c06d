/*
 * Shows a focusable PopupWindow just below a target view, using the PopupAnimation style. It reads
 * the target's position on screen and caps the popup height to the space left below the target.
 * When the popup is narrower than the target, it is centred under it.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import com.prilavia.commons.AppConfig;
import com.prilavia.commons.CommonUtils;

/**    
* 类描述：Popup弹出框帮助类
*/
public final class PopupHelper {
	
	/**
	 * 以targetView为基准，在其下方弹出PopupWindow
	 */
	public static PopupWindow showPopup(Activity activity,View targetView,View contentView,int maxHeight,int minWidth) {

	    Rect r = new Rect();
	    Window window = activity.getWindow();
	    window.getDecorView().getWindowVisibleDisplayFrame(r);

	    int[] location = new int[2];
	    targetView.getLocationOnScreen(location);
	    int x = location[0];
	    int y=location[1];
	    
	    int h = targetView.getHeight();
	    
	    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to its content unless the
	    // cap below applies.
	    int height = -2;
	    
	    // When maxHeight exceeds the space from the target's bottom to screenHeight, the height
	    // becomes that space minus 10dp. For example, screenHeight 1920, y 300, h 100 gives 1520.
	    if(maxHeight>=0 && maxHeight>(Math.abs(AppConfig.screenHeight-(h+y)))){
	    	height = Math.abs(AppConfig.screenHeight-(h+y)) - (int)CommonUtils.dpToPx(activity, 10.0F);
	    }
	    	
	    // 弹出框比目标视图窄时水平居中
	    int left = x;
	    // With the target at x 100, target width 400 and minWidth 200, left is 100 + (200 - 100) =
	    // 200.
	    if(minWidth<targetView.getWidth())
	    	left = x+(targetView.getWidth()/2-minWidth/2);
	    
	    PopupWindow pw= new PopupWindow(contentView, minWidth, height, true);
	    pw.setBackgroundDrawable(new BitmapDrawable());
	    pw.setAnimationStyle(R.style.PopupAnimation);
	    // y + h places the popup's top edge at the target's bottom edge.
	    pw.showAtLocation(targetView, Gravity.NO_GRAVITY, left, y+h);
	    pw.update();
	    return pw;
	}
}
