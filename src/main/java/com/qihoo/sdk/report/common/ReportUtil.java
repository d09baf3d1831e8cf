/*
 * Reads the active network's ConnectivityManager type, or -1 when there is none, and picks the
 * report interval from that type.
 */
package com.qihoo.sdk.report.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ReportUtil {

  public static int getNetworkType(Context context) {
    NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .getActiveNetworkInfo();
    return info == null ? -1 : info.getType();
  }

  public static long getReportInterval(Context context) {
    // Wi-Fi gives 60000 ms. Mobile, other types and -1 all give 300000 ms.
    return getNetworkType(context) == ConnectivityManager.TYPE_WIFI ? 60000 : 300000;
  }
}
