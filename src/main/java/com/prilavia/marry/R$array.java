/*
 * Maps array resource names to fixed int IDs within 2131099648 to 2131099657. Value order differs
 * from field order: pic_wall_name_list holds the lowest ID, 2131099648, and
 * diamond_param_color_arr (2131099655) comes before diamond_param_clarity_arr (2131099656) by
 * value.
 */
package com.prilavia.marry;

public final class R$array {
    public static final int budget_state_array = 2131099650;
    public static final int diamond_param_clarity_arr = 2131099656;
    public static final int diamond_param_color_arr = 2131099655;
    public static final int diamond_param_cut_arr = 2131099657;
    public static final int dynamic_menu_pic_arr = 2131099651;
    public static final int dynamic_menu_story_arr = 2131099652;
    public static final int pic_wall_name_en_list = 2131099649;
    public static final int pic_wall_name_list = 2131099648;
    public static final int report_menu_arr_pic = 2131099653;
    public static final int report_menu_arr_story = 2131099654;

    public R$array() {
    }
}
