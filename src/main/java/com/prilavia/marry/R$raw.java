/*
 * Holds one raw resource ID, beep, valued 2131034112, and nothing else.
 */
package com.prilavia.marry;

public final class R$raw {
    public static final int beep = 2131034112;

    public R$raw() {
    }
}
