/*
 * Static switch around android.util.Log. Each method logs only when enabled is true.
 */
package com.prilavia.commons;

import android.util.Log;

/** Controls log output */
public final class Logger {

  public static boolean enabled;

  public static void debug(String s, String s1) {
    if(enabled)
      Log.d(s, s1);
  }

  public static void error(String s, String s1) {
    if(enabled)
      Log.e(s, s1);
  }

  public static void info(String s, String s1) {
    if(enabled)
      Log.i(s, s1);
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static void verbose(String s, String s1) {
    if(enabled)
      Log.v(s, s1);
  }

  static  {
    // Logging is off until code sets the public enabled field.
    enabled = false;
  }
}
