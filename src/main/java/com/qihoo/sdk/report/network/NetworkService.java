/*
 * Keeps a periodic report timer running as an Android service. Creation registers a network
 * listener, initializes the report store and data sender when needed, makes a timer timeout stop
 * the service, and sets the timer interval. Each start command applies an optional logging flag,
 * may trigger an immediate report, then starts the timer. Network changes recompute the interval.
 * The destroyed and firstStart flags are shared by the start, timeout and destroy paths.
 */
package com.qihoo.sdk.report.network;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.common.Logger;
import com.qihoo.sdk.report.common.NetworkMonitor;
import com.qihoo.sdk.report.common.ReportUtil;
import com.qihoo.sdk.report.store.ReportStore;
import com.qihoo.sdk.report.timer.TimerManager;

public class NetworkService extends Service {

  private IBinder binder = new NetworkBinder();
  /**
   * Set only after register returns without throwing, so one instance never registers the listener
   * twice.
   */
  private boolean receiverRegistered = false;
  /**
   * Read by the timeout callback, so a timeout after onDestroy does not call stopSelf; each start
   * command clears it.
   */
  private boolean destroyed = false;
  /**
   * True until the first start command and reset by onDestroy, so the start that follows creation
   * ignores the "immediately" extra.
   */
  private boolean firstStart = true;

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onCreate() {
    // Any failure is swallowed, which skips the remaining setup steps, but super.onCreate still
    // runs.
    try {
      if (!receiverRegistered) {
        NetworkMonitor.register(getApplicationContext(), networkListener);
        receiverRegistered = true;
      }
      if (!ReportStore.isInitialized()) {
        ReportStore.init(getApplicationContext());
      }
      if (!DataSender.isInitialized()) {
        DataSender.init(getApplicationContext());
      }
      /* Stop the service when the timer expires, unless it has been destroyed meanwhile */
      TimerManager.getInstance(getApplicationContext()).setCallback(new TimerManager.TimerCallback() {
        @Override
        public void onTimeout() {
          if (!destroyed) {
            NetworkService.this.stopSelf();
          }
        }
      });

      long interval = ReportUtil.getReportInterval(this);
      TimerManager.getInstance(getApplicationContext()).setInterval(interval);

    } catch (Exception e) {
    }
    super.onCreate();
  }

  private NetworkMonitor.NetworkListener networkListener = new NetworkMonitor.NetworkListener() {

    @Override
    public void onNetworkConnected(boolean isMobile, int networkType) {
    }

    @Override
    public void onNetworkDisconnected(boolean isMobile, int networkType) {
    }

    // Only type changes act: the interval is recomputed so reporting follows the current
    // connection.
    @Override
    public void onNetworkChanged(boolean isMobile, int networkType) {
      Logger.log("NetworkService", "当前网络名称：" + networkType);
      long interval = ReportUtil.getReportInterval(NetworkService.this);
      TimerManager.getInstance(NetworkService.this.getApplicationContext()).setInterval(interval);
    }
  };

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    try {
      if (QHStatAgent.isLoggingEnabled()) {
        Log.i("NetworkService",
            "onStartCommand:isDestroy=" + destroyed + ",isFrist=" + firstStart);
      }
      if (intent != null) {
        if (intent.hasExtra("EnableLogging")) {
          QHStatAgent.setLoggingEnabled(intent.getBooleanExtra("EnableLogging", false));
        }

        if (intent.hasExtra("immediately") && !firstStart) {
          Logger.log("NetworkService", "immediately");
          TimerManager.getInstance(getApplicationContext()).reportNow();
        }
      }
      // Cleared after the extras are handled, so the check above saw whether this was the first
      // start.
      firstStart = false;
      destroyed = false;

      TimerManager.getInstance(getApplicationContext()).start();
    } catch (Exception e) {
    }
    // START_STICKY lets the system recreate the service after it is killed and call this method
    // again with a null intent, which the null check above accepts.
    return Service.START_STICKY;
  }

  @Override
  public void onDestroy() {
    try {
      if (QHStatAgent.isLoggingEnabled()) {
        Log.i("NetworkService", "onDestroy");
      }
      // Set before the timer stops, so a timeout delivered during teardown does not call stopSelf.
      destroyed = true;
      firstStart = true;
      NetworkMonitor.unregister(getApplicationContext(), networkListener);
      TimerManager.getInstance(getApplicationContext()).stop();
    } catch (Exception e) {
    }
    super.onDestroy();
  }

  /**
   * Has no members; clients that bind get only this handle.
   */
  public class NetworkBinder extends Binder {
  }
}
