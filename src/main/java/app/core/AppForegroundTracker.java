/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks: a start marks it
 * foreground, and a stop checks the process importance again. Changes are reported only while
 * trackingEnabled is set, first to the onForegroundChanged hook and then to the listener if one is
 * attached. inForeground is updated even when tracking is off, so turning tracking on later does
 * not replay a change that already happened.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
   public boolean inForeground;

   public boolean trackingEnabled;

   public AppStateListener2 listener;

   /**
    * Empty hook for subclasses, called before the listener on each reported change.
    */
   public void onForegroundChanged(boolean foreground) {
   }

   /**
    * A subclass can return true to keep the app counted as foreground when an activity stops.
    */
   public boolean isForceForeground() {
      return false;
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {

   }

   @Override
   public final void onActivityDestroyed(Activity activity) {

   }

   @Override
   public final void onActivityPaused(Activity activity) {

   }

   @Override
   public final void onActivityResumed(Activity activity) {

   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

   }

   @Override
   public final void onActivityStarted(Activity activity) {
      AppStateListener2 current;
      // Only a background-to-foreground change counts; further starts while already in the
      // foreground do nothing.
      if (!inForeground) {
         inForeground = true;
         if (trackingEnabled) {
            onForegroundChanged(true);
            current = listener;
            if (current != null) {
               current.onAppStateChanged(true);
            }
         }
      }
   }

   @Override
   public final void onActivityStopped(Activity activity) {
      AppStateListener2 current;
      // A stop alone does not mean the app is in the background, because another activity may
      // still be visible, so the process importance decides.
      ActivityManager.RunningAppProcessInfo memoryState = new ActivityManager.RunningAppProcessInfo();
      ActivityManager.getMyMemoryState(memoryState);
      // 100 is the importance of a foreground process
      boolean ret = memoryState.importance == 100 || this.isForceForeground();
      // Reports only a real change: stopping one of two visible activities leaves the importance
      // at 100, so nothing is reported.
      if (inForeground != ret) {
         inForeground = ret;
         if (trackingEnabled) {
            onForegroundChanged(ret);
            current = listener;
            if (current != null) {
               current.onAppStateChanged(ret);
            }
         }
      }
   }
}
