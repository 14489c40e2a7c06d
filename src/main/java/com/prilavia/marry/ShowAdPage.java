/*
 * Shows a full-screen ad picture with a close icon over a transparent content frame. Taps on the
 * picture go to OpenAdLinkListener, taps on the icon go to CloseAdListener, and back presses are
 * ignored.
 */
package com.prilavia.marry;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilavia.base.BaseActivity;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.AppGlobals;

public class ShowAdPage extends BaseActivity {
    /**
     * Back press is consumed and does nothing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        inflateContent(R.layout.index_ad_page);
        findViewById(R.id.content_frame).setBackgroundColor(0);
        hideRootView();
        
        ImageView imgView = (ImageView) findViewById(R.id.imageView_backround);
        ImageView cancelIcon = (ImageView) findViewById(R.id.ad_cancel_icon);
        // Half the vertical space left around the picture, minus half the icon height, so the
        // icon's center meets the top edge of a picture centered in that space. For example,
        // screen 1280, contentHeight 80, picture 800 and icon 40 give (1280-80-800)/2-20 = 180.
        int topMargin = (AppConfig.screenHeight - AppGlobals.contentHeight 
                - getResources().getDrawable(R.drawable.ad_show_picture).getIntrinsicHeight()) / 2 - getResources().getDrawable(R.drawable.photowall_delete_icon).getIntrinsicHeight() / 2;
        // Same rule across the width: screen 720, picture 600 and icon 40 give (720-600)/2-20 =
        // 40.
        int rightMargin = (AppConfig.screenWidth - getResources().getDrawable(R.drawable.ad_show_picture).getIntrinsicWidth()) / 2 - getResources().getDrawable(R.drawable.photowall_delete_icon).getIntrinsicWidth() / 2;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cancelIcon.getLayoutParams();
        params.topMargin = topMargin;
        params.rightMargin = rightMargin;

        imgView.setOnClickListener(new OpenAdLinkListener(this));

        cancelIcon.setOnClickListener(new CloseAdListener(this));
    }
}
