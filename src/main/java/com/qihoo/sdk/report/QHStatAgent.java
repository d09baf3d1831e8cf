/*
 * Holds a process-wide switch, false until set, that decides whether the SDK's debug logging is
 * written.
 */
package com.qihoo.sdk.report;

public class QHStatAgent {

  private static boolean loggingEnabled;

  public static boolean isLoggingEnabled() {
    return loggingEnabled;
  }

  public static void setLoggingEnabled(boolean enabled) {
    loggingEnabled = enabled;
  }
}
