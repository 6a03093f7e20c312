/*
 * Samples frame durations while the host's MotionDrawables animate, then decides once whether to
 * fall back from motion. First-draw frames and ten warm-up frames (counted in heightPx) are
 * skipped. After that, durations in milliseconds are stored in frameDurations at index widthPx
 * until 60 have been collected. The sorted sample's percentile value decides whether every
 * drawable is stopped. The result is stored in reduceMotion, the window is unbound and a Firebase
 * Analytics event is logged. windowCallbackFailed doubles as the "done" flag, so callbacks that
 * arrive after the decision do nothing.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.FrameMetrics;
import android.view.Window;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class MotionPerfListener implements Window.OnFrameMetricsAvailableListener {
   public final SkeletonHost metricsCollector;

   public MotionPerfListener(SkeletonHost metricsCollector) {
      this.metricsCollector = metricsCollector;
   }

   @Override
   public final void onFrameMetricsAvailable(Window window, FrameMetrics metrics, int dropCount) {
      SkeletonHost host = this.metricsCollector;
      float[] durations = host.frameDurations;
      HashMap drawables = host.activeDrawables;
      if (!host.windowCallbackFailed) {
         // Only the first animating drawable matters, because every branch on it returns or
         // breaks. Each frame is therefore counted at most once.
         Iterator iterator = drawables.values().iterator();

         while(iterator.hasNext()) {
            if (((MotionDrawable)iterator.next()).animating) {
               if (metrics.getMetric(FrameMetrics.FIRST_DRAW_FRAME) == 1L) {
                  return;
               }

               if (host.heightPx < 10) {
                  ++host.heightPx;
                  return;
               }

               // Negative durations are clamped to 0. The nanoseconds are then converted to
               // milliseconds, so 16,666,667 ns is stored as about 16.67.
               long frameNanos = Math.max(0L, metrics.getMetric(FrameMetrics.TOTAL_DURATION));
               durations[host.widthPx++] = (float)frameNanos / 1000000.0F;
               if (host.widthPx >= 60) {
                  host.windowCallbackFailed = true;
                  // The copy takes the first 60 samples, and sorting it leaves host.frameDurations
                  // in recording order.
                  durations = Arrays.copyOf(durations, 60);
                  Arrays.sort(durations);
                  // Index 53 of 60 ascending values is the 7th largest, which is roughly the 90th
                  // percentile. Fallback happens when at least 7 of the 60 frames took over 32 ms.
                  float p90 = durations[53];
                  boolean shouldFallBack;
                  if (p90 > 32.0F) {
                     shouldFallBack = true;
                  } else {
                     shouldFallBack = false;
                  }

                  String styleId = null;
                  Iterator drawableIterator = drawables.values().iterator();

                  while(drawableIterator.hasNext()) {
                     MotionDrawable drawable = (MotionDrawable)drawableIterator.next();
                     // styleId comes from whichever drawable HashMap iteration yields first.
                     if (styleId == null) {
                        styleId = drawable.composition.style.getStyleId();
                     }

                     // The fellBack flag keeps a drawable from being stopped and invalidated
                     // twice.
                     if (shouldFallBack && !drawable.fellBack) {
                        drawable.fellBack = true;
                        drawable.stop();
                        drawable.invalidateSelf();
                     }
                  }

                  host.reduceMotion = shouldFallBack;
                  host.unbindWindow();
                  ErrorListener listener = host.bitmapCache;
                  // Telemetry is sent only when bitmapCache is set, and its context must be
                  // non-null.
                  if (listener != null) {
                     Set reportedEvents = MotionTelemetry.reportedEvents;
                     Context context = listener.context;
                     Checks.checkNotNull(context);
                     // An analytics failure is passed to ErrorReporter, and any failure while
                     // reporting is swallowed, so this block never throws out of the callback.
                     try {
                        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                        Bundle bundle = new Bundle();
                        if (styleId != null) {
                           bundle.putString("style_id", styleId);
                        }

                        bundle.putString("p90_ms_bucket", MotionTelemetry.bucket(p90));
                        bundle.putLong("frames", 60);
                        bundle.putLong("fell_back", shouldFallBack ? 1L : 0L);
                        bundle.putString("ram_band", DeviceInfo.ramBand(context));
                        analytics.logEvent("song_card_motion_perf", bundle);
                     } catch (Exception e) {
                        try {
                           ErrorReporter.getInstance().record(e);
                        } catch (Exception ignored) {
                        }
                     }

                     // The counter and log run outside the try block, and only when fallback
                     // happened.
                     if (shouldFallBack) {
                        MotionTelemetry.count("fell_back");
                        MotionTelemetry.log("motion fell back: " + styleId + " p90=" + p90 + "ms");
                     }
                  }

                  return;
               }
               break;
            }
         }
      }

   }
}
