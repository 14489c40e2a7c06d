/*
 * Maps each animation resource name to a fixed int ID. Values run from 2130968576 for
 * bottom_tab_expand up to 2130968590 for zoomout. They rise by one per field in the order listed,
 * so the fifteen fields fill that span exactly.
 */
package com.prilavia.marry;

public final class R$anim {
    public static final int bottom_tab_expand = 2130968576;
    public static final int bottom_tab_retract = 2130968577;
    public static final int horizontal_list_anim = 2130968578;
    public static final int menu_expand = 2130968579;
    public static final int menu_retract = 2130968580;
    public static final int popup_enter_down = 2130968581;
    public static final int popup_enter_up = 2130968582;
    public static final int popup_exit_down = 2130968583;
    public static final int popup_exit_up = 2130968584;
    public static final int slide_in_left = 2130968585;
    public static final int slide_in_right = 2130968586;
    public static final int slide_out_left = 2130968587;
    public static final int slide_out_right = 2130968588;
    public static final int zoomin = 2130968589;
    public static final int zoomout = 2130968590;

    public R$anim() {
    }
}
