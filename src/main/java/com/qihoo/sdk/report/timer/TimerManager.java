/*
 * Schedules a one-shot delayed report on the main looper. start posts this runnable after interval
 * ms. When it fires, run starts an upload and then calls the callback, which must be set
 * beforehand. The singleton ignores the Context argument.
 */
package com.qihoo.sdk.report.timer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.sdk.report.network.DataSender;

public class TimerManager implements Runnable {

  public interface TimerCallback {
    void onTimeout();
  }

  private static TimerManager instance = new TimerManager();
  private Handler handler = new Handler(Looper.getMainLooper());
  private TimerCallback callback;
  private long interval;

  public static TimerManager getInstance(Context context) {
    return instance;
  }

  public void setCallback(TimerCallback callback) {
    this.callback = callback;
  }

  public void setInterval(long interval) {
    this.interval = interval;
    // Reschedules only when a run is already pending, so changing the interval while stopped does
    // not start the timer.
    if (handler.hasCallbacks(this)) {
      start();
    }
  }

  public void start() {
    // Removing the earlier post first keeps at most one run pending. With an interval left at 0,
    // the run fires on the next loop pass.
    stop();
    handler.postDelayed(this, interval);
  }

  public void stop() {
    handler.removeCallbacks(this);
  }

  @Override
  public void run() {
    reportNow();
    callback.onTimeout();
  }

  public void reportNow() {
    DataSender.send();
  }
}
