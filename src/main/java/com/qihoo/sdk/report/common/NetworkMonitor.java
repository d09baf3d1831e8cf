/*
 * Connects a listener to connectivity broadcasts. register creates a receiver for
 * CONNECTIVITY_ACTION that asks ReportUtil for the active network type on every broadcast and
 * passes it to onNetworkChanged. unregister removes that receiver. Only one receiver is kept, in a
 * static field.
 */
package com.qihoo.sdk.report.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class NetworkMonitor {

  public interface NetworkListener {
    void onNetworkConnected(boolean isMobile, int networkType);

    void onNetworkDisconnected(boolean isMobile, int networkType);

    void onNetworkChanged(boolean isMobile, int networkType);
  }

  private static BroadcastReceiver receiver;

  public static void register(Context context, final NetworkListener listener) {
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // ReportUtil returns -1 when no network is active, so isMobile is false in that case.
        int type = ReportUtil.getNetworkType(context);
        listener.onNetworkChanged(type == ConnectivityManager.TYPE_MOBILE, type);
      }
    };
    context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  public static void unregister(Context context, NetworkListener listener) {
    // The listener argument is not used. The receiver removed is whichever one the last register
    // call stored, so register must have run before this.
    context.unregisterReceiver(receiver);
  }
}
