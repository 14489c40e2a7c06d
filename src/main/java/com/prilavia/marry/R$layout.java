/*
 * Maps each layout resource name to a fixed int ID. IDs rise by exactly one per field in the order
 * listed, from about_layout at 2130903040 to xlistview_header at 2130903176, so the 137 fields
 * fill that span with no gaps. An entry's ID is 2130903040 plus its position; login_layout, at
 * position 69, is 2130903109. None of these values falls in any other resource class's range here,
 * so the int alone identifies its layout.
 */
package com.prilavia.marry;

public final class R$layout {
    /**
     * Each field is a static final int with a constant initializer, so Java copies the value into
     * every class that reads it at compile time. A changed value here reaches those classes only
     * once they are recompiled too.
     */
    public static final int about_layout = 2130903040;
    /**
     * The seven activity_ layouts occupy 2130903041 to 2130903047, right after about_layout.
     */
    public static final int activity_biz_wed = 2130903041;
    public static final int activity_common_list = 2130903042;
    public static final int activity_matrix_photo = 2130903043;
    public static final int activity_photo_wall = 2130903044;
    public static final int activity_photo_wall_new = 2130903045;
    public static final int activity_prettify = 2130903046;
    public static final int activity_wed_friends = 2130903047;
    public static final int ad_layout = 2130903048;
    public static final int alert_dialog = 2130903049;
    public static final int apply_experience_layout = 2130903050;
    public static final int apply_friends_item = 2130903051;
    public static final int base_activity_layout = 2130903052;
    public static final int bind_my_lover_layout = 2130903053;
    /**
     * The biz_wed and biz_wedding layouts form one run of eight IDs, 2130903054 to 2130903061,
     * with biz_wed_comment_list first and biz_wedding_top_item last.
     */
    public static final int biz_wed_comment_list = 2130903054;
    public static final int biz_wed_detail_activity = 2130903055;
    public static final int biz_wed_detail_bottom_view = 2130903056;
    public static final int biz_wed_detail_item = 2130903057;
    public static final int biz_wed_detail_top_item = 2130903058;
    public static final int biz_wed_list_layout = 2130903059;
    public static final int biz_wedding_item = 2130903060;
    public static final int biz_wedding_top_item = 2130903061;
    /**
     * This bottom_tab layout ID is distinct from the bottom_tab_expand and bottom_tab_retract
     * animations in R$anim, which carry 2130968576 and 2130968577 under their own class.
     */
    public static final int bottom_tab = 2130903062;
    public static final int btn_frame_view = 2130903063;
    /**
     * The six budget_ layouts run from 2130903064 to 2130903069, while create_budget_layout,
     * listed under its create_ prefix, sits apart at 2130903082.
     */
    public static final int budget_add_layout = 2130903064;
    public static final int budget_edit_layout = 2130903065;
    public static final int budget_edit_total = 2130903066;
    public static final int budget_is_finish_view = 2130903067;
    public static final int budget_item_1 = 2130903068;
    public static final int budget_item_2 = 2130903069;
    public static final int check_code_layout = 2130903070;
    public static final int comment_detail_item = 2130903071;
    public static final int comment_list_header = 2130903072;
    public static final int comment_list_item = 2130903073;
    public static final int comment_list_layout = 2130903074;
    public static final int comment_view = 2130903075;
    public static final int comment_view_btn = 2130903076;
    public static final int common_list = 2130903077;
    public static final int common_refresh_listview_layout = 2130903078;
    public static final int common_view_single = 2130903079;
    public static final int condition_item = 2130903080;
    public static final int contact_item = 2130903081;
    public static final int create_budget_layout = 2130903082;
    public static final int create_join_wed_item = 2130903083;
    /**
     * ID order follows the listing, which is by name, not by step. create_wed_finish (2130903084)
     * comes right before create_wed_first (2130903085), so first, second and third are consecutive
     * but finish is one below first rather than one above third.
     */
    public static final int create_wed_finish = 2130903084;
    public static final int create_wed_first = 2130903085;
    public static final int create_wed_second = 2130903086;
    public static final int create_wed_third = 2130903087;
    public static final int cropimage = 2130903088;
    public static final int custom_text_view = 2130903089;
    public static final int dialog_checkbox_item = 2130903090;
    public static final int dialog_list = 2130903091;
    public static final int diamond_carat_input = 2130903092;
    public static final int drop_down_layout = 2130903093;
    public static final int edit_text_with_icon = 2130903094;
    public static final int exit_wed_btn = 2130903095;
    public static final int feedback_layout = 2130903096;
    public static final int find_weds_layout = 2130903097;
    public static final int find_weds_to_join = 2130903098;
    public static final int followed_biz_wed_list_layout = 2130903099;
    public static final int fragment_layout = 2130903100;
    public static final int friend_register = 2130903101;
    public static final int husband_and_wife_item = 2130903102;
    public static final int inv_contact_item = 2130903103;
    public static final int invite_my_friend = 2130903104;
    public static final int join_focus_btn = 2130903105;
    public static final int layout_photo_wall_fragment = 2130903106;
    public static final int loading = 2130903107;
    public static final int login_button_view = 2130903108;
    public static final int login_layout = 2130903109;
    public static final int login_page_layout = 2130903110;
    public static final int love_mile_horizental_layout = 2130903111;
    public static final int love_mile_large_pic_item = 2130903112;
    public static final int love_milepost_item = 2130903113;
    public static final int love_milepost_layout = 2130903114;
    public static final int love_milepost_setup_view = 2130903115;
    public static final int main_activity_layout = 2130903116;
    public static final int main_bottom_view = 2130903117;
    public static final int main_frag_layout = 2130903118;
    public static final int main_item_album_empty_notice = 2130903119;
    public static final int main_menu_layout = 2130903120;
    /**
     * The numbered item layouts take consecutive IDs in suffix order: main_page_item_1 and _2 are
     * 2130903121 and 2130903122, and menu_page_item_1 and _2 are 2130903123 and 2130903124.
     */
    public static final int main_page_item_1 = 2130903121;
    public static final int main_page_item_2 = 2130903122;
    public static final int menu_page_item_1 = 2130903123;
    public static final int menu_page_item_2 = 2130903124;
    public static final int more_page_layout = 2130903125;
    public static final int msg_notify_item = 2130903126;
    public static final int msg_notify_layout = 2130903127;
    public static final int multiple_progress_layout = 2130903128;
    public static final int one_imge_item = 2130903129;
    public static final int other_login_layout = 2130903130;
    public static final int other_login_view = 2130903131;
    public static final int personal_infor_layout = 2130903132;
    public static final int personal_layout = 2130903133;
    public static final int photo_item = 2130903134;
    public static final int photo_item_desc = 2130903135;
    /**
     * This pic_wall_name_list (2130903136) is a layout and differs from R$array.pic_wall_name_list
     * (2131099649). The same simple name in two classes names two resources, so it must be
     * qualified by its class.
     */
    public static final int pic_wall_name_list = 2130903136;
    public static final int pop_adapter_item = 2130903137;
    public static final int pop_list_layout = 2130903138;
    public static final int progress_layout = 2130903139;
    public static final int province_city_item = 2130903140;
    public static final int rec_app_item = 2130903141;
    /**
     * Here name order matches step order, so register_first_step, register_second_step and
     * register_third_step take 2130903142, 2130903143 and 2130903144.
     */
    public static final int register_first_step = 2130903142;
    public static final int register_second_step = 2130903143;
    public static final int register_third_step = 2130903144;
    public static final int reset_password_layout = 2130903145;
    public static final int scan_by_camera = 2130903146;
    public static final int scan_qrcode_img = 2130903147;
    public static final int select_photo_detail = 2130903148;
    public static final int select_photo_list = 2130903149;
    public static final int select_photo_list_item = 2130903150;
    public static final int select_wed_item = 2130903151;
    public static final int send_to_img_group_layout = 2130903152;
    public static final int set_public_wed_layout = 2130903153;
    public static final int set_wed_permission = 2130903154;
    public static final int setting_item = 2130903155;
    public static final int setting_layout = 2130903156;
    public static final int setup_datetime = 2130903157;
    public static final int sex_select_layout = 2130903158;
    public static final int share_layout = 2130903159;
    public static final int share_to_layout = 2130903160;
    public static final int sms_remind_list = 2130903161;
    public static final int supplement_infor_layout = 2130903162;
    public static final int sys_setting_item = 2130903163;
    public static final int tab_item = 2130903164;
    public static final int temp_for_qcode_pic = 2130903165;
    public static final int test_activity = 2130903166;
    public static final int title_layout = 2130903167;
    public static final int upload_pic_notify_view = 2130903168;
    public static final int user_setting_layout = 2130903169;
    public static final int view_photo_wall_item = 2130903170;
    public static final int webview_layout = 2130903171;
    public static final int wed_search_address_item = 2130903172;
    public static final int wed_search_result = 2130903173;
    public static final int wedding_item = 2130903174;
    /**
     * The xlistview footer and header layouts close the range at 2130903175 and 2130903176; the
     * six xlistview_ entries in R$string are separate string IDs.
     */
    public static final int xlistview_footer = 2130903175;
    public static final int xlistview_header = 2130903176;

    public R$layout() {
    }
}
