/*
 * Uses Robolectric to check that NetworkService, once created and started, stops itself within
 * five minutes of simulated main-looper time.
 */
package com.qihoo.sdk.report.network;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {

  @Test
  public void stopsItselfWhenTimerRunsOut() {
    NetworkService service =
        Robolectric.buildService(NetworkService.class).create().startCommand(0, 1).get();
    // The main looper is paused under Robolectric, so this advances its clock and runs every
    // delayed post due within five minutes.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
    assertTrue(shadowOf(service).isStoppedBySelf());
  }
}
