/*
 * Maps style and theme names to fixed int IDs from 2131427328 (Theme_NoTitle) to 2131427339
 * (gray_btn_in_listview_style). Theme_NoTitle, Theme_NoTitle_Translucent (2131427331) and
 * Translucent_NoTitle (2131427338) are three separate entries.
 */
package com.prilavia.marry;

public final class R$style {
    public static final int AnimationActivity = 2131427329;
    public static final int MyCheckBox = 2131427334;
    public static final int PopupAnimationDown = 2131427336;
    public static final int PopupAnimationUp = 2131427337;
    public static final int Theme_NoTitle = 2131427328;
    public static final int Theme_NoTitle_Translucent = 2131427331;
    public static final int Translucent_NoTitle = 2131427338;
    public static final int dialog = 2131427332;
    public static final int edittext_style = 2131427330;
    public static final int gray_btn_in_listview_style = 2131427339;
    public static final int listview_style = 2131427333;
    public static final int myOnOff = 2131427335;

    public R$style() {
    }
}
