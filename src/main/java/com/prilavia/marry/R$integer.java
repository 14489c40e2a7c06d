/*
 * Gives the two fade defaults adjacent IDs, 2131492864 for the delay and 2131492865 for the
 * length.
 */
package com.prilavia.marry;

public final class R$integer {
    public static final int default_underline_indicator_fade_delay = 2131492864;
    public static final int default_underline_indicator_fade_length = 2131492865;

    public R$integer() {
    }
}
