/*
 * Sends messages to Log.d only while QHStatAgent's logging switch is on, and drops them otherwise.
 */
package com.qihoo.sdk.report.common;

import android.util.Log;

import com.qihoo.sdk.report.QHStatAgent;

public class Logger {

  public static void log(String tag, String msg) {
    if (QHStatAgent.isLoggingEnabled()) {
      Log.d(tag, msg);
    }
  }
}
