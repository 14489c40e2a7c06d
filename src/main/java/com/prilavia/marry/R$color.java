/*
 * Maps color resource names, selectors among them, to fixed int IDs between 2131165184
 * (transparent) and 2131165231 (white_text_trans_selector). Each value is a resource ID to be
 * resolved through the app's resources, not an ARGB color, so passing it straight to a color
 * setter gives the wrong color. Fields are listed by name, not by value.
 */
package com.prilavia.marry;

public final class R$color {
    /**
     * These four, bottom_tab_text_selector, clickable_text_color, text_gray_1_selector and
     * white_text_trans_selector, hold the highest IDs in the class, 2131165228 to 2131165231.
     */
    public static final int bottom_tab_text_selector = 2131165228;
    public static final int btn_red_normal = 2131165225;
    public static final int btn_red_press = 2131165226;
    public static final int budget_blue_color = 2131165190;
    public static final int clickable_text_color = 2131165229;
    public static final int divider_line_vertical = 2131165222;
    public static final int item_divide_color = 2131165220;
    /**
     * Normal and press variants take adjacent IDs, with the press one a step higher:
     * map_images_background 2131165203 and 2131165204, photo_wall_widget 2131165195 and
     * 2131165196, and btn_red 2131165225 and 2131165226.
     */
    public static final int map_images_background_normal = 2131165203;
    public static final int map_images_background_press = 2131165204;
    /**
     * The five guide colors take consecutive IDs in suffix order, so percent_20_photo_wall_guid_k
     * equals 2131165198 plus k; guid_3, for example, is 2131165201.
     */
    public static final int percent_20_photo_wall_guid_0 = 2131165198;
    public static final int percent_20_photo_wall_guid_1 = 2131165199;
    public static final int percent_20_photo_wall_guid_2 = 2131165200;
    public static final int percent_20_photo_wall_guid_3 = 2131165201;
    public static final int percent_20_photo_wall_guid_4 = 2131165202;
    public static final int percent_20_text_gray_3 = 2131165191;
    public static final int percent_30_more_page_bg = 2131165227;
    public static final int percent_40_select = 2131165223;
    public static final int percent_40_text_color_white = 2131165221;
    public static final int percent_40_text_gray_1 = 2131165224;
    public static final int percent_40_text_gray_3 = 2131165193;
    public static final int percent_50_budget_blue_color = 2131165192;
    public static final int percent_60_black = 2131165205;
    public static final int percent_80_photo_wall_widget = 2131165194;
    public static final int photo_wall_admire = 2131165197;
    public static final int photo_wall_widget_normal = 2131165195;
    public static final int photo_wall_widget_press = 2131165196;
    public static final int pink_color = 2131165189;
    public static final int possible_result_points = 2131165185;
    public static final int purple_color = 2131165214;
    public static final int purple_deep_color = 2131165216;
    public static final int purple_select_color = 2131165215;
    public static final int result_view = 2131165186;
    public static final int select = 2131165219;
    public static final int tab_bottom_divide_color = 2131165213;
    public static final int text_blue = 2131165208;
    public static final int text_color_black = 2131165207;
    public static final int text_color_white = 2131165206;
    public static final int text_gray_1 = 2131165211;
    public static final int text_gray_1_selector = 2131165230;
    public static final int text_gray_2 = 2131165212;
    public static final int text_red = 2131165209;
    public static final int text_red_deep = 2131165210;
    public static final int transparent = 2131165184;
    public static final int view_bg = 2131165217;
    public static final int view_bg_deep = 2131165218;
    public static final int viewfinder_frame = 2131165188;
    public static final int viewfinder_mask = 2131165187;
    public static final int white_text_trans_selector = 2131165231;

    public R$color() {
    }
}
