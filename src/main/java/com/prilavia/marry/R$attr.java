/*
 * Assigns fixed int IDs to attribute names, from hint at 2130771968 to fadeLength at 2130771988.
 * Most of these values reappear as elements of the attribute arrays in R$styleable, so a value
 * changed here without the matching array element would leave an index there naming a different
 * attribute.
 */
package com.prilavia.marry;

public final class R$attr {
    public static final int background = 2130771976;
    public static final int centerMargin = 2130771980;
    public static final int centerText = 2130771979;
    public static final int centered = 2130771982;
    public static final int editable = 2130771974;
    public static final int fadeDelay = 2130771987;
    public static final int fadeLength = 2130771988;
    public static final int fades = 2130771986;
    public static final int hint = 2130771968;
    public static final int inputType = 2130771970;
    public static final int leftIcon = 2130771972;
    public static final int leftImg = 2130771977;
    public static final int maxLength = 2130771971;
    public static final int password = 2130771975;
    public static final int rightImg = 2130771978;
    public static final int selectedColor = 2130771983;
    public static final int singleLine = 2130771973;
    public static final int strokeWidth = 2130771984;
    public static final int text = 2130771969;
    public static final int unselectedColor = 2130771985;
    /**
     * This value, 2130771981, is the only element of R$styleable.viewPagerIndicatorAttrs.
     */
    public static final int vpiUnderlinePageIndicatorStyle = 2130771981;

    public R$attr() {
    }
}
