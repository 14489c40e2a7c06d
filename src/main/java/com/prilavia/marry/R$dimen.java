/*
 * Maps dimension resource names to fixed int IDs from 2131230720 (setting_item_height) to
 * 2131230778 (ur_text_size_14). Each is an ID resolved through resources, not a size in pixels or
 * dip. The numbers inside names such as ur_text_size_ or invitation_main_padding_ bear no
 * arithmetic relation to the values.
 */
package com.prilavia.marry;

public final class R$dimen {
    /**
     * bottom_tab_height (2131230737) and the two bottom_tab_icon entries (2131230767, 2131230768)
     * are far apart by value, so related entries can't be found by stepping through IDs.
     */
    public static final int bottom_tab_height = 2131230737;
    public static final int bottom_tab_icon_margin_bottom = 2131230768;
    public static final int bottom_tab_icon_padding_top = 2131230767;
    public static final int budget_item_height = 2131230732;
    public static final int button_height = 2131230743;
    public static final int checkBox_width = 2131230730;
    public static final int common_view_left_icon_size = 2131230763;
    /**
     * The plain and _1 variants sit next to each other, at 2131230726 and 2131230727;
     * main_page_avatar and main_page_avatar_small pair the same way at 2131230749 and 2131230750.
     */
    public static final int company_name_max_width = 2131230726;
    public static final int company_name_max_width_1 = 2131230727;
    public static final int crop_menu_area_height = 2131230734;
    public static final int crop_select_bitmap_area_height = 2131230735;
    public static final int dialog_btn_height = 2131230747;
    public static final int dialog_selected_item_height = 2131230771;
    public static final int group_name_width = 2131230739;
    public static final int guide_btn_height = 2131230764;
    public static final int icon_text_margin_1 = 2131230729;
    /**
     * Among the invitation_main_padding entries only the 10dip one stands apart, at 2131230761;
     * the 5dip, 15dip, 20dip and 30dip entries run consecutively from 2131230722 to 2131230725.
     */
    public static final int invitation_main_padding_10dip = 2131230761;
    public static final int invitation_main_padding_15dip = 2131230723;
    public static final int invitation_main_padding_20dip = 2131230724;
    public static final int invitation_main_padding_30dip = 2131230725;
    public static final int invitation_main_padding_5dip = 2131230722;
    public static final int item_button_height = 2131230741;
    public static final int item_divide_height = 2131230728;
    public static final int item_space = 2131230753;
    public static final int login_bottom_view_height = 2131230765;
    public static final int look_all_comment_padding_top = 2131230766;
    public static final int lovemile_height = 2131230738;
    public static final int main_bg_pic_height = 2131230731;
    public static final int main_bottom_view_height = 2131230751;
    public static final int main_botton_view_margin = 2131230752;
    public static final int main_page_avatar = 2131230749;
    public static final int main_page_avatar_small = 2131230750;
    public static final int main_page_item_1_date_height = 2131230769;
    public static final int main_title_height = 2131230736;
    public static final int menu_page_item_height = 2131230770;
    public static final int more_page_avatar_height = 2131230742;
    public static final int more_page_num_area_height = 2131230746;
    public static final int photo_wall_btn_height = 2131230748;
    public static final int send_comment_btn_width = 2131230772;
    public static final int send_to_picwall_img_height = 2131230762;
    public static final int setting_item_height = 2131230720;
    public static final int slide_height = 2131230733;
    public static final int text_title_padding_left = 2131230745;
    public static final int two_lin_item_height = 2131230721;
    /**
     * The ur_text_size entries split into two runs. Sizes 4 to 8, with 4_5 and 5_5, take
     * 2131230754 to 2131230760, while 3, 9, 10, 11, 11_5 and 14 take 2131230773 to 2131230778. So
     * ur_text_size_9 (2131230774) lies far above ur_text_size_8 (2131230760).
     */
    public static final int ur_text_size_10 = 2131230775;
    public static final int ur_text_size_11 = 2131230776;
    public static final int ur_text_size_11_5 = 2131230777;
    public static final int ur_text_size_14 = 2131230778;
    public static final int ur_text_size_3 = 2131230773;
    public static final int ur_text_size_4 = 2131230754;
    public static final int ur_text_size_4_5 = 2131230755;
    public static final int ur_text_size_5 = 2131230756;
    public static final int ur_text_size_5_5 = 2131230757;
    public static final int ur_text_size_6 = 2131230758;
    public static final int ur_text_size_7 = 2131230759;
    public static final int ur_text_size_8 = 2131230760;
    public static final int ur_text_size_9 = 2131230774;
    public static final int view_page_space = 2131230744;
    public static final int wedding_item_avatar_height = 2131230740;

    public R$dimen() {
    }
}
