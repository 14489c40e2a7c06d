/*
 * Maps string resource names to fixed int IDs between 2131361792 (app_name) and 2131362009
 * (xlistview_footer_hint_ready). A field is an ID to be resolved into text through the app's
 * resources, so concatenating or printing the int gives digits, not the message. Fields are listed
 * mostly by name while values follow another order, so entries that are neighbours here are often
 * far apart by value.
 */
package com.prilavia.marry;

public final class R$string {
    public static final int Immediately_invited = 2131361917;
    public static final int account_error = 2131361935;
    public static final int action_delete_joined_wed = 2131361987;
    /**
     * action_success (2131361923) is one below action_error (2131361924), and oper_success and
     * oper_fail pair the same way at 2131361809 and 2131361810; in each pair the success entry has
     * the lower ID.
     */
    public static final int action_error = 2131361924;
    public static final int action_join_wed = 2131361988;
    public static final int action_success = 2131361923;
    public static final int add_pic_from_album = 2131361870;
    public static final int again_login = 2131361797;
    public static final int again_send_check_code = 2131361841;
    public static final int agree = 2131361957;
    /**
     * Numbered pairs sit next to each other in suffix order: agree_user_rule_1 and _2 are
     * 2131361834 and 2131361835, and album_empty_notice_1 and _2 are 2131362002 and 2131362003.
     */
    public static final int agree_user_rule_1 = 2131361834;
    public static final int agree_user_rule_2 = 2131361835;
    public static final int aim_to_scan = 2131361879;
    public static final int album_empty_notice_1 = 2131362002;
    public static final int album_empty_notice_2 = 2131362003;
    public static final int already_join_wed = 2131361886;
    public static final int alter_nick_exit = 2131361843;
    /**
     * app_name holds the lowest ID, 2131361792. The next six, 2131361793 to 2131361798, go to
     * login_name_hint, login_password_hint, other_login, login, again_login and register, in that
     * order.
     */
    public static final int app_name = 2131361792;
    public static final int apply_experience = 2131361982;
    public static final int apply_experience_commit_data = 2131361983;
    public static final int apply_join = 2131361894;
    public static final int apply_join_my_wed = 2131361964;
    public static final int avatar = 2131361833;
    /**
     * prilavia_login sits here in the listing, between avatar and bind_my_lover, although its
     * value 2131361928 neighbours share_text_tencent_wechat at 2131361929.
     */
    public static final int prilavia_login = 2131361928;
    public static final int bind_my_lover = 2131361916;
    public static final int biz_wed_comment_disable_tips = 2131361989;
    public static final int biz_wed_coupons = 2131361968;
    public static final int biz_wed_favorite = 2131361897;
    public static final int biz_wed_free = 2131361969;
    public static final int biz_wed_title = 2131361965;
    public static final int browser_latest_biz_wed = 2131361966;
    public static final int browser_more_biz_wed = 2131361975;
    public static final int budget_area = 2131361921;
    public static final int call_button_text = 2131361967;
    /**
     * ok (2131361801) and cancel (2131361802) are adjacent. delete, deleting and deleted follow at
     * 2131361804 to 2131361806, and refresh and refreshed at 2131361807 and 2131361808.
     */
    public static final int cancel = 2131361802;
    public static final int cancel_favorite = 2131361898;
    public static final int cancel_focus_weds = 2131361896;
    public static final int change_default_wed_notice = 2131362001;
    /**
     * By value the check_code messages run replace_check_code 2131361827, input_check_code
     * 2131361828, check_code_error 2131361829 and check_code_error_notice 2131361830.
     */
    public static final int check_code_error = 2131361829;
    public static final int check_code_error_notice = 2131361830;
    public static final int check_code_send_to_phone = 2131361840;
    public static final int checked_user_rule = 2131361837;
    public static final int click_again_send_check_code = 2131361845;
    public static final int clicked_to_select = 2131361926;
    public static final int comment_num = 2131361914;
    public static final int confirm_cancel_follow = 2131361913;
    public static final int create_my_wed = 2131361799;
    public static final int create_wed_address = 2131361891;
    public static final int create_wed_name = 2131361892;
    /**
     * The three invitation tips take consecutive IDs in suffix order, so
     * create_wed_success_invitation_tips_n is 2131361899 plus n; tips_2, for example, is
     * 2131361901.
     */
    public static final int create_wed_success_invitation_tips_1 = 2131361900;
    public static final int create_wed_success_invitation_tips_2 = 2131361901;
    public static final int create_wed_success_invitation_tips_3 = 2131361902;
    public static final int create_wedding = 2131361875;
    public static final int data_change = 2131361920;
    public static final int data_loading = 2131361874;
    public static final int delete = 2131361804;
    public static final int delete_all = 2131361992;
    public static final int delete_all_enquire = 2131361912;
    public static final int delete_enquire = 2131361911;
    public static final int deleted = 2131361806;
    public static final int deleting = 2131361805;
    public static final int done = 2131361851;
    public static final int edit = 2131361995;
    public static final int email_already_register = 2131361839;
    public static final int email_phone_not_allow = 2131361826;
    public static final int exit = 2131361981;
    public static final int exit_current_focus_wed = 2131361985;
    public static final int exit_current_joined_wed = 2131361984;
    public static final int female = 2131361832;
    public static final int fere = 2131361817;
    public static final int find_weds = 2131361885;
    public static final int focus_current_wed = 2131361986;
    public static final int focus_weds = 2131361895;
    public static final int forget_psw = 2131362000;
    public static final int fuck_off = 2131361803;
    public static final int gander = 2131361813;
    public static final int get_biz_wed_city_failure = 2131361980;
    public static final int go_to_market = 2131361976;
    public static final int has_been_day = 2131361905;
    public static final int have_no_data = 2131361954;
    public static final int have_no_followed_wed = 2131361972;
    public static final int have_no_followed_wed_photo = 2131361974;
    public static final int have_no_followed_wed_service = 2131361973;
    public static final int have_no_image = 2131361970;
    public static final int have_no_more_data = 2131361971;
    public static final int hint_alter_nick = 2131361842;
    public static final int hint_wed_name = 2131361844;
    /**
     * husband and wife take adjacent IDs, 2131361880 and 2131361881, with my_sex next at
     * 2131361882; male, female and avatar likewise run 2131361831 to 2131361833.
     */
    public static final int husband = 2131361880;
    public static final int ignore = 2131361956;
    public static final int ignore_all = 2131361955;
    public static final int image_crop_inside = 2131361994;
    public static final int input_check_code = 2131361828;
    public static final int input_email_account = 2131361936;
    public static final int input_nick_name = 2131361846;
    public static final int input_password = 2131361847;
    public static final int input_wedding_name_id = 2131361877;
    public static final int input_your_wed_address_hint = 2131361999;
    public static final int join_others_wed = 2131361903;
    public static final int join_wedding = 2131361876;
    public static final int load_data_error = 2131361946;
    public static final int load_image_fail = 2131361950;
    public static final int login = 2131361796;
    public static final int login_name_hint = 2131361793;
    public static final int login_no_user_name = 2131361821;
    public static final int login_password_hint = 2131361794;
    public static final int login_success = 2131361820;
    public static final int login_way = 2131361814;
    public static final int logout = 2131361818;
    public static final int love_milepost = 2131361915;
    public static final int male = 2131361831;
    public static final int menu_all_city = 2131361990;
    public static final int menu_all_type = 2131361991;
    public static final int my_be_focused_num = 2131361998;
    public static final int my_click_error = 2131361927;
    public static final int my_friend_num = 2131361996;
    public static final int my_sex = 2131361882;
    public static final int my_wed_followers = 2131361963;
    public static final int my_wed_friends = 2131361962;
    public static final int my_wed_num = 2131361997;
    public static final int myself_to_join_myself = 2131361951;
    public static final int next_step = 2131361836;
    /**
     * nick, at 2131361812, stands apart from the other nick_ messages. Those fall between
     * 2131361848 and 2131361853, with done at 2131361851 among them.
     */
    public static final int nick = 2131361812;
    public static final int nick_error = 2131361853;
    public static final int nick_exist = 2131361852;
    public static final int nick_length_notice = 2131361849;
    public static final int nick_name_notice = 2131361850;
    public static final int nick_password_not_null = 2131361848;
    public static final int no_more_data = 2131361816;
    public static final int not_net = 2131361873;
    public static final int notice = 2131361919;
    public static final int ok = 2131361801;
    public static final int oper_fail = 2131361810;
    public static final int oper_success = 2131361809;
    public static final int other_login = 2131361795;
    public static final int parms_error = 2131361819;
    public static final int phone_already_register = 2131361838;
    /**
     * photowall_guid_text_0 (2131361942) and its _en counterpart (2131361943) are separate
     * resources with adjacent IDs.
     */
    public static final int photowall_guid_text_0 = 2131361942;
    public static final int photowall_guid_text_0_en = 2131361943;
    public static final int pic_wall_creator = 2131361910;
    /**
     * By value the pray_score entries go title 2131361977, groom 2131361978 and bride 2131361979,
     * so groom and bride are the reverse of their listing.
     */
    public static final int pray_score_text_bride = 2131361979;
    public static final int pray_score_text_groom = 2131361978;
    public static final int pray_score_title = 2131361977;
    public static final int press_back_twice = 2131361944;
    public static final int province_have_no_city = 2131361887;
    public static final int qq_friends = 2131361866;
    public static final int qq_zone = 2131361865;
    public static final int receive_joined_wedding_notify = 2131361868;
    public static final int receive_your_wedding_notify = 2131361867;
    public static final int refresh = 2131361807;
    public static final int refresh_pic_wall_success = 2131361948;
    public static final int refreshed = 2131361808;
    public static final int register = 2131361798;
    public static final int replace_check_code = 2131361827;
    public static final int request_verify_code_limite = 2131361937;
    public static final int reset_password = 2131361940;
    public static final int save_qrcode = 2131361932;
    public static final int scan_qrcode = 2131361931;
    public static final int score_to_me = 2131361860;
    public static final int search_text_1 = 2131361889;
    public static final int search_text_2 = 2131361890;
    public static final int searching = 2131361888;
    public static final int select_a_wed = 2131361949;
    public static final int select_from_album = 2131361800;
    public static final int select_wed_address = 2131361952;
    public static final int send_invite_my_lover_notice = 2131361947;
    public static final int send_to_pic_wall_1 = 2131361906;
    public static final int server_error = 2131361953;
    /**
     * setting through setting_question take 2131361855 to 2131361859. score_to_me follows at
     * 2131361860, then setting_about and setting_share_second_title at 2131361861 and 2131361862.
     */
    public static final int setting = 2131361855;
    public static final int setting_about = 2131361861;
    public static final int setting_hunli = 2131361858;
    public static final int setting_notify = 2131361857;
    public static final int setting_question = 2131361859;
    public static final int setting_share = 2131361856;
    public static final int setting_share_second_title = 2131361862;
    public static final int setup_feedback = 2131361939;
    public static final int setup_more_app = 2131361941;
    /**
     * setup_permission_anyone, _friends and _private take 2131361958, 2131361959 and 2131361960,
     * in that order.
     */
    public static final int setup_permission_anyone = 2131361958;
    public static final int setup_permission_friends = 2131361959;
    public static final int setup_permission_private = 2131361960;
    public static final int setup_set_permission = 2131361938;
    public static final int share_activity_title = 2131361933;
    public static final int share_text_tencent_wechat = 2131361929;
    public static final int share_text_wechat_timeline = 2131361930;
    /**
     * sina_weibo, wechat_friends, qq_zone and qq_friends hold the consecutive run 2131361863 to
     * 2131361866, just after setting_share_second_title at 2131361862.
     */
    public static final int sina_weibo = 2131361863;
    public static final int sms_remind = 2131361869;
    public static final int take_photo = 2131361871;
    public static final int text_data_loading = 2131361925;
    public static final int to_scan = 2131361878;
    /**
     * uploading, upload_success and upload_fail run 2131361907 to 2131361909. The similarly named
     * upload_ing (2131361918) and upload_pic (2131361993) are separate entries with their own IDs.
     */
    public static final int upload_fail = 2131361909;
    public static final int upload_ing = 2131361918;
    public static final int upload_pic = 2131361993;
    public static final int upload_success = 2131361908;
    public static final int uploading = 2131361907;
    public static final int user_id = 2131361811;
    /**
     * By value the password messages run user_name_password_not_null 2131361822,
     * user_password_length_notice 2131361823, user_password_all_is_number 2131361824 and
     * user_password_not_allow 2131361825, an order the listing does not follow.
     */
    public static final int user_name_password_not_null = 2131361822;
    public static final int user_password_all_is_number = 2131361824;
    public static final int user_password_length_notice = 2131361823;
    public static final int user_password_not_allow = 2131361825;
    /**
     * version_name is a string resource ID like the rest, not a version number; reading the field
     * as a number gives 2131361934.
     */
    public static final int version_name = 2131361934;
    public static final int wait_for_get_wed_infor = 2131361922;
    public static final int wait_joining = 2131361899;
    public static final int wechat_friends = 2131361864;
    public static final int wed_address = 2131361815;
    public static final int wed_couple = 2131361961;
    public static final int wed_name_error = 2131361854;
    public static final int wed_name_exist = 2131361893;
    public static final int wed_start_day = 2131361904;
    public static final int wedding_address = 2131361884;
    public static final int wedding_name = 2131361945;
    public static final int wedding_qcode = 2131361872;
    public static final int wedding_time = 2131361883;
    public static final int wife = 2131361881;
    /**
     * The six xlistview_ strings hold the top of the range. Header hints normal, ready and loading
     * take 2131362004 to 2131362006 and header_last_time takes 2131362007, then footer hints
     * normal and ready take 2131362008 and 2131362009. So the footer entries come after the header
     * ones by value, though they are listed first.
     */
    public static final int xlistview_footer_hint_normal = 2131362008;
    public static final int xlistview_footer_hint_ready = 2131362009;
    public static final int xlistview_header_hint_loading = 2131362006;
    public static final int xlistview_header_hint_normal = 2131362004;
    public static final int xlistview_header_hint_ready = 2131362005;
    public static final int xlistview_header_last_time = 2131362007;

    public R$string() {
    }
}
