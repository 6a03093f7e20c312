/*
 * A Runnable that expires one work spec's timer while holding the WorkTimer lock, and fires the
 * callback's timeout only if the entry is still pending.
 */
package app.core;

public final class CancelTask implements Runnable {
   public final String mWorkSpecId;
   public final WorkTimer timer;

   public CancelTask(WorkTimer timer, String workSpecId) {
      this.timer = timer;
      this.mWorkSpecId = workSpecId;
   }

   @Override
   public final void run() {
      synchronized(this.timer.lock) {
         // Removing under the lock decides which path owns the id: if something else removed it
         // first, remove returns null and only a debug log is written.
         if ((CancelTask)this.timer.pendingTasks.remove(this.mWorkSpecId) != null) {
            Marker2 callback = (Marker2)this.timer.taskCallbacks.remove(this.mWorkSpecId);
            if (callback != null) {
               ReadyTask task = (ReadyTask)callback;
               WorkLog log = WorkLog.get();
               int tagId = ReadyTask.TAG_ID;
               log.debug();
               task.onTimeout();
            }
         } else {
            WorkLog.get().debug();
         }

      }
   }
}
