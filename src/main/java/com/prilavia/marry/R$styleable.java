/*
 * Holds four attribute-ID arrays plus index constants that give each attribute's position in its
 * array; an index constant is valid only for its own array. The static block fills the arrays
 * once, when the class is loaded. Every array element is a value from R$attr except
 * underlinePageIndicatorAttrs[0].
 */
package com.prilavia.marry;

public final class R$styleable {
    public static final int[] editTextWithIconAttrs;
    public static final int editTextWithIcon_background = 8;
    public static final int editTextWithIcon_editable = 6;
    public static final int editTextWithIcon_hint = 0;
    public static final int editTextWithIcon_inputType = 2;
    public static final int editTextWithIcon_leftIcon = 4;
    public static final int editTextWithIcon_maxLength = 3;
    public static final int editTextWithIcon_password = 7;
    public static final int editTextWithIcon_singleLine = 5;
    public static final int editTextWithIcon_text = 1;
    public static final int[] underlinePageIndicatorAttrs;
    public static final int UnderlinePageIndicator_android_background = 0;
    public static final int UnderlinePageIndicator_fadeDelay = 3;
    public static final int UnderlinePageIndicator_fadeLength = 4;
    public static final int UnderlinePageIndicator_fades = 2;
    public static final int UnderlinePageIndicator_selectedColor = 1;
    public static final int[] viewPagerIndicatorAttrs;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 0;
    public static final int[] xlkConditionMenuAttrs;
    public static final int xlkConditionMenu_centerMargin = 3;
    public static final int xlkConditionMenu_centerText = 2;
    public static final int xlkConditionMenu_leftImg = 0;
    public static final int xlkConditionMenu_rightImg = 1;

    static {
        // Each array is kept in ascending order, as Android's styled-attribute lookup expects, and
        // its positions must match the index constants. For example, attrs[1] holds
        // R$attr.selectedColor (2130771983), matching UnderlinePageIndicator_selectedColor = 1.
        int[] attrs = new int[5];
        attrs[0] = 16842964;
        attrs[1] = 2130771983;
        attrs[2] = 2130771986;
        attrs[3] = 2130771987;
        attrs[4] = 2130771988;
        underlinePageIndicatorAttrs = attrs;
        viewPagerIndicatorAttrs = new int[]{2130771981};
        // Positions match the names here too: element 4 is R$attr.leftIcon (2130771972), which
        // editTextWithIcon_leftIcon = 4 selects.
        editTextWithIconAttrs = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976};
        xlkConditionMenuAttrs = new int[]{2130771977, 2130771978, 2130771979, 2130771980};
    }

    public R$styleable() {
    }
}
