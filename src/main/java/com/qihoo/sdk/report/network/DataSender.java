/*
 * Uploads the ReportStore file to the URL found in the app manifest's QH_REPORT_URL meta-data.
 * Both init here and ReportStore.init must run before send, because send reads both static fields
 * directly. Each send runs on a new thread, and failures there are only logged.
 */
package com.qihoo.sdk.report.network;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qihoo.sdk.report.common.Logger;
import com.qihoo.sdk.report.store.ReportStore;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class DataSender {

  private static URL url;

  public static boolean isInitialized() {
    return url != null;
  }

  public static void init(Context context) {
    try {
      url = new URL(context.getPackageManager().getApplicationInfo(context.getPackageName(),
          PackageManager.GET_META_DATA).metaData.getString("QH_REPORT_URL"));
    } catch (Exception e) {
    }
  }

  public static void send() {
    new Thread() {
      @Override
      public void run() {
        try {
          HttpURLConnection conn = (HttpURLConnection) url.openConnection();
          conn.setDoOutput(true);
          conn.getOutputStream().write(Files.readAllBytes(ReportStore.file.toPath()));
          // Integer division keeps only the status class: for example, 204/100 is 2. Only a 2xx
          // status deletes the file; any other status keeps the data for a later send.
          if (conn.getResponseCode() / 100 == 2) {
            ReportStore.file.delete();
          } else {
            Logger.log("DataSender", "HTTP " + conn.getResponseCode());
          }
        } catch (Exception e) {
          Logger.log("DataSender", "report failed: " + e);
        }
      }
    }.start();
  }
}
