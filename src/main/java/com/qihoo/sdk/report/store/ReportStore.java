/*
 * Names the single report file, qh_report in the app's private files directory, which DataSender
 * reads and deletes.
 */
package com.qihoo.sdk.report.store;

import android.content.Context;

import java.io.File;

public class ReportStore {

  public static File file;

  public static boolean isInitialized() {
    return file != null;
  }

  public static void init(Context context) {
    file = new File(context.getFilesDir(), "qh_report");
  }
}
