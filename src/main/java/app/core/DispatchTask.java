/*
 * Packs many small UI, database and scheduling jobs into one Runnable. The int type chosen at
 * construction picks a branch in run, and payload is cast to the object that branch works on.
 * Several branches poll UI state and re-post themselves on a handler, so they repeat until a guard
 * stops them or their callback is removed. The invalidation branch opens a transaction, calls
 * collectInvalidatedTables to read the flagged table ids, then notifies every registered observer.
 * Other branches release, stop, flush or dispose the payload, drain a task queue, or rebuild a
 * menu.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

public final class DispatchTask implements Runnable {
  /**
   * Selects the branch of run; a value with no matching case falls to the default branch, which
   * refreshes the waveform bottom sheet.
   */
  public final int type;

  /**
   * The object the chosen branch casts and acts on; a payload of the wrong type fails with
   * ClassCastException inside run.
   */
  public final Object payload;

  public DispatchTask(int type, Object payload) {
    this.type = type;
    this.payload = payload;
  }


  /**
   * Gathers the ids of tables flagged as invalidated, and is called inside the transaction opened
   * by the type 0 branch. The first column of each flagged row goes into a ChangeTable, which
   * TableUtils.sanitize then filters. When the result is non-empty, the observer's releasable must
   * be set and is released before returning. Otherwise the empty result is returned as is.
   */
  public ChangeTable collectInvalidatedTables() {
    TableObserver observers = (TableObserver) this.payload;
    ChangeTable tables;
    {

      tables = new ChangeTable();
      {
        // Queries the modification log for rows whose invalidated flag is 1.
        Cursor cursor = observers.database.query(new SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
          while (true) {
            if (!(cursor.moveToNext())) break;
            int id = cursor.getInt(0);
            tables.add(id);
          }
        } catch (Throwable e) {
          // On any failure the cursor is closed with the thrown error kept as the primary one, and
          // the error then propagates; the normal path closes the cursor after the loop.
          try {
            throw e;
          } finally {
            GlReadback.closeWithSuppressed(cursor, e);
          }
        }
        cursor.close();
      }
      ChangeTable sanitized = TableUtils.sanitize(tables);
      if (!(sanitized.entries.isEmpty())) {
        if ((observers.releasable == null)) {
          throw new IllegalStateException("Required value was null.");
        }
        Releasable releasable = observers.releasable;
        if ((releasable == null)) {
          throw new IllegalArgumentException("Required value was null.");
        }

        // Release happens only when at least one table was invalidated.
        releasable.release();
        return sanitized;
      }

      return sanitized;
    }
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 9 :
        {
          PreviewCallback callback = (PreviewCallback) this.payload;
          // Completes the preview callback with a failure, because no frame from the background
          // texture exists to save.
          callback.fail(new IllegalStateException("the background texture never became available, so there was no frame to save"));
          return;
        }
      case 13 :
        {
          ClipEditor o;
          o = (ClipEditor) this.payload;

          // The released flag keeps the host from being released a second time.
          if (!(o.released)) {
            o.host.release();
          }
          return;
        }
      case 16 :
        {
          ReviewHubFragment r;
          r = (ReviewHubFragment) this.payload;

          PlayerHolder p = r.player;
          if (p != null) {
            long dur = p.getDuration();
            long pos = r.player.getPosition();
            // Views are updated only once the player reports a positive duration; both values are
            // cast to int for the seek bar.
            if (dur > 0) {
              if (r.playerProgress != null) {
                r.playerProgress.setMax((int) dur);
                // While the fullscreen overlay is visible, the inline bar still gets its max but
                // not its progress.
                if (!(r.fullscreenOverlay != null && r.fullscreenOverlay.getVisibility() == View.VISIBLE)) {
                  r.playerProgress.setProgress((int) pos);
                }
              }
              if (r.fullscreenCurrent != null) {
                r.fullscreenCurrent.setText(ReviewHubFragment.formatDuration(pos));
              }
              if (r.fullscreenTotal != null) {
                r.fullscreenTotal.setText(ReviewHubFragment.formatDuration(dur));
              }
            }
          }
          // Re-posts itself every 500 ms even when no player is set, so only removing this
          // callback from the handler ends the loop.
          r.handler.postDelayed(this, 500);
          return;
        }
      case 10 :
        {
          ChannelHolder ch = (ChannelHolder) this.payload;
          // Clears the stored callback before any flush, and flushes only while the gate is open.
          ch.pendingCallback = null;
          if (ch.gate.isOpen()) ch.flushPending();
          return;
        }
      case 19 :
        {
          WaveformEditFragment f = (WaveformEditFragment) this.payload;

          // Text is rewritten only when the position changed and the field lacks focus, so typing
          // is not overwritten; prevStart moves only on a write, so a change made during focus is
          // shown once focus leaves.
          if (f.startPos != f.prevStart && !f.startText.hasFocus()) {
            f.startText.setText(f.formatTime(f.startPos));
            f.prevStart = f.startPos;
          }
          if (f.endPos != f.prevEnd && !f.endText.hasFocus()) {
            f.endText.setText(f.formatTime(f.endPos));
            f.prevEnd = f.endPos;
          }
          // Re-posts the fragment's update task every 100 ms.
          f.handler.postDelayed(f.updateTask, 100);
          return;
        }
      case 17 :
        {
          SongViewHolder pf = (SongViewHolder) this.payload;
          // Runs only while playing, so the 500 ms loop stops once playback stops.
          if (pf.mediaPlayer != null && pf.mediaPlayer.isPlaying()) {
            int pos = pf.mediaPlayer.getCurrentPosition();
            int dur = pf.mediaPlayer.getDuration();
            // Float division gives a percentage; for example pos 1500 of dur 6000 gives 0.25 * 100
            // = 25.
            int progress = (int) (((float) pos / dur) * 100);
            pf.progressBar.setProgress(progress);

            pf.handler.postDelayed(this, 500);
          }
          return;
        }
      case 18 :
        {
          Activity a = (Activity) this.payload;
          Toast.makeText(a, R.string.app_missing, Toast.LENGTH_SHORT).show();
          return;
        }
      case 1 :
        {
          ReadableValue value;
          value = (ReadableValue) this.payload;

          Object pending;
          // Takes the pending value and resets it to NOT_SET under dataLock, then delivers it with
          // setValue outside the lock.
          synchronized (value.dataLock) {
            pending = value.pendingData;
            value.pendingData = ReadableValue.NOT_SET;
          }

          value.setValue(pending);
          return;
        }
      case 20 :
        {
          WaveformEditFragment2 f = (WaveformEditFragment2) this.payload;
          // Same change-and-focus guard as the other waveform editor, plus a null check on each
          // text view.
          if (f.startTimeText != null && f.startPos != f.lastStartPos && !f.startTimeText.hasFocus()) {
            f.startTimeText.setText(f.formatPixelTime(f.startPos));
            f.lastStartPos = f.startPos;
          }
          if (f.endTimeText != null && f.endPos != f.lastEndPos && !f.endTimeText.hasFocus()) {
            f.endTimeText.setText(f.formatPixelTime(f.endPos));
            f.lastEndPos = f.endPos;
          }
          // The duration shown is end seconds minus start seconds, converted from the two pixel
          // positions, and only once the waveform view is initialized.
          if (f.durationText != null && f.waveformView != null && f.waveformView.initialized) {
            double startS = f.waveformView.pixelsToSeconds(f.startPos);
            double endS = f.waveformView.pixelsToSeconds(f.endPos);
            double dur = endS - startS;
            f.durationText.setText(f.formatTime(dur) + "s");
          }
          f.handler.postDelayed(f.updateTask, 100);
          return;
        }
      case 24 :
        {
          Toolbar tb = (Toolbar) this.payload;
          tb.showOverflowMenu();
          return;
        }
      case 21 :
        {
          StaggeredGridLayoutManager sglm;
          sglm = (StaggeredGridLayoutManager) this.payload;

          sglm.invalidateSpanAssignments();
          return;
        }
      case 27 :
        {
          Delayer d = (Delayer) this.payload;
          // Resets the delayer's position to zero.
          d.setPosition(0);

          return;
        }
      case 6 :
        {
          Counter counter;
          counter = (Counter) this.payload;

          long current = counter.value;
          // Doubles the value; for example 4 becomes 8. If doubling overflows to a negative
          // number, max keeps the current value.
          long increased = Math.max(2 * current, current);
          AtomicMax atomicMax = (AtomicMax) counter.holder;
          // compareAndSet succeeds only if no other thread changed the value since it was read,
          // and only a successful raise is logged.
          if (atomicMax.value.compareAndSet(current, increased)) {
            AtomicMax.LOG.log(Level.WARNING, "Increased {0} to {1}", new Object[] {
              (Object) atomicMax.name, (Object) Long.valueOf(increased)});
          }

          return;
        }
      case 0 :
        {
          TableObserver observers;
          observers = (TableObserver) this.payload;

          Object tables;
          {
            // The database read lock is held across the checks and the query, and is released in
            // finally.
            Lock lock = observers.database.rwLock.readLock();
            lock.lock();
            try {
              // Proceeds only when refresh is allowed, this run wins the atomic reset of
              // pendingRefresh from true to false, and the writable database is not already inside
              // a transaction; otherwise the result is empty.
              if (observers.canRefresh() && observers.pendingRefresh.compareAndSet(true, false) && !observers.database.openHelper().writableDatabase().inTransaction()) {
                SupportDb db = observers.database.openHelper().writableDatabase();
                // Collection runs in its own transaction, which is ended in finally whether or not
                // it was marked successful.
                db.beginTransaction();
                try {
                  tables = collectInvalidatedTables();
                  db.setTransactionSuccessful();
                } finally {
                  db.endTransaction();
                }
              } else {
                tables = EmptySets.EMPTY;
              }
            } catch (IllegalStateException ex) {
              Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex);
              tables = EmptySets.EMPTY;
            } catch (SQLiteException ex) {
              Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex);
              tables = EmptySets.EMPTY;
            } finally {
              lock.unlock();
            }
          }

          // Observers are notified only when some table changed; each gets the same set while the
          // observer map's monitor is held.
          if (!((Collection) tables).isEmpty()) {
            TableObserver owner = observers;
            synchronized (owner.observerMap) {
              for (Map.Entry entry : owner.observerMap) {
                ((Observer) (entry.getValue())).onInvalidated((Set) tables);
              }
            }
          }
          return;
        }
      case 5 :
        {
          EngineHolder holder = (EngineHolder) this.payload;
          PlaybackEngine engine = holder.engine;
          NoOpCallback v = PlayerSession.NO_OP_CALLBACK;
          // Hands a type 20 EngineCommand with a no-op callback to the engine's own executor
          // instead of running it on this thread.
          engine.executor.execute(new EngineCommand(20, engine, v, false));
          return;
        }
      case 11 :
        {
          Holder holder;
          holder = (Holder) this.payload;
          ((StateHelper) holder.helper).clearState();
          return;
        }
      case 26 :
        {
          BindingMapper m = (BindingMapper) this.payload;
          // pendingRebind is cleared under this task's monitor.
          synchronized (this) {
            m.pendingRebind = false;
          }
          // drain all queued references
          while (BindingMapper.REFERENCE_QUEUE.poll() != null) {
          }
          if (!m.root.isAttachedToWindow()) {
            // retry once the root view is attached again
            View root = m.root;
            AttachListener listener = BindingMapper.ATTACH_LISTENER;
            // Removing the listener before adding it keeps the shared listener registered only
            // once.
            root.removeOnAttachStateChangeListener(listener);
            m.root.addOnAttachStateChangeListener(listener);
            return;
          }
          // A rebind requested while bindings are executing is queued again rather than run
          // re-entrantly.
          if (m.executing) {
            m.requestRebind();
            return;
          }
          if (!m.hasPendingBindings()) {
            return;
          }
          // The executing flag brackets executeBindings, so nested requests take the queued-rebind
          // branch above.
          m.executing = true;
          m.executeBindings();
          m.executing = false;
          return;
        }
      case 15 :
        {
          Disposable d = (Disposable) this.payload;
          d.dispose();
          return;
        }
      case 2 :
        {
          Releaser releaser = (Releaser) this.payload;
          releaser.release();
          return;
        }
      case 3 :
        {
          SessionTarget t = (SessionTarget) this.payload;
          ((PlayerSession) t.target).stop();
          return;
        }
      case 4 :
        {
          Session s;
          s = (Session) this.payload;

          PlayerSession ps = (PlayerSession) s.session;
          ps.scheduler.flush();
          // The scheduler is always flushed; the timer is cancelled only when the session is
          // paused.
          if (ps.isPaused) ps.timer.cancel();
          return;
        }
      case 7 :
        {
          Dispatcher d;
          d = (Dispatcher) this.payload;

          // Starts the drain task, then under the lock lifts the limit to Integer.MAX_VALUE and
          // asks for more work.
          d.executor.execute(d.drainTask);
          synchronized (d.lock) {
            d.limit = Integer.MAX_VALUE;
            d.tryMoreWork();
          }
          return;
        }
      case 22 :
        {
          TaskQueue q = (TaskQueue) this.payload;
          // Polls one task at a time under the queue's monitor and runs it outside the lock. The
          // loop exits only by return when the queue is empty or by an exception, so control never
          // falls into the next case.
          while (true) {
            QueuedTask t = null;
            TaskQueue taskQueue = q;
            synchronized (taskQueue) {
              t = q.poll();
            }
            if (t == null) {
              return;
            }

            QueuedTask task = t;
            TaskTicket ticket = task.ticket;
            TaskQueue thisQueue = (TaskQueue) this.payload;
            boolean logged = TaskQueue.LOGGER.isLoggable(Level.FINE);
            // Timing and logging happen only at FINE level; startTime is -1 otherwise and is never
            // read.
            long startTime = logged ? System.nanoTime() : -1;
            if (logged) {
              FutureUtils.logTask(task, ticket, "starting");
            }

            boolean complete = false;
            try {
              TaskQueue.runTask(thisQueue, task);
              complete = true;
            } finally {
              // complete stays false only when runTask threw.
              if (!complete) {
                // hand the rest of the queue to a fresh run before the failure propagates
                try {
                  thisQueue.runner.executor.execute(this);
                } finally {
                  if (logged) {
                    long elapsedNanos = System.nanoTime() - startTime;
                    FutureUtils.logTask(task, ticket, "failed a run in " + FutureUtils.formatNanos(elapsedNanos));
                  }
                }
              }
            }
            if (logged) {
              long elapsedNanos = System.nanoTime() - startTime;
              FutureUtils.logTask(task, ticket, "finished run in " + FutureUtils.formatNanos(elapsedNanos));
            }
          }
        }
      case 25 :
        {
          MenuHost host;
          host = (MenuHost) this.payload;

          Window.Callback cb = host.callback;
          // Rebuilds the options panel menu from scratch.
          Menu menu = host.ensureMenu();

          MenuSession session = null;
          if (menu instanceof MenuSession) session = (MenuSession) menu;

          // When the menu is a MenuSession, begin and end bracket the rebuild, and end runs even
          // if a callback throws.
          if (session != null) session.begin();
          try {
            menu.clear();

            // If creating the panel returns false, prepare is skipped; if either returns false,
            // the menu is left cleared.
            if (!cb.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) || !cb.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
              menu.clear();
            }
          } finally {
            if (session != null) session.end();
          }
          return;
        }
      case 23 :
        {
          TemplateActivity activity = (TemplateActivity) this.payload;
          // The watchdog stops rescheduling once the activity is finishing or destroyed, or the
          // progress dialog is gone.
          if (activity.isFinishing() || activity.isDestroyed()) return;
          Dialog dlg = activity.progressDialog;
          if (dlg == null || !dlg.isShowing()) return;
          long nowMs = SystemClock.elapsedRealtime();
          long stalledMs = nowMs - activity.fileStartMillis;
          // downloadMs stays 0 until a download start time has been recorded.
          long downloadMs = activity.downloadStartMillis != 0 ? nowMs - activity.downloadStartMillis
                  : 0;

          // Fails when the current file has run 45 s or the whole download 10 min; for example, a
          // file started 50000 ms ago fails. Otherwise it checks again in 2 s.
          if (stalledMs >= 45_000L || downloadMs >= 600_000L) {
            Log.e("TemplateMain", "download watchdog fired — stalled for " + stalledMs + "ms (file "
                    + downloadMs + "ms)");
            activity.handleDownloadFailure();
          } else {
            activity.retryHandler.postDelayed(this, 2000);
          }
          return;
        }
      case 28 :
        {
          View view = (View) this.payload;
          InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
          // Asks the input method manager to show the soft keyboard for this view with
          // SHOW_IMPLICIT.
          imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
          return;
        }
      case 14 :
        {
          Delivery delivery;
          delivery = (Delivery) this.payload;

          // The update is applied to the editor that owns the delivery's editor state.
          ClipEditor editor = (ClipEditor) ((EditorState2) delivery.editor).owner;
          ChangeSet update = (ChangeSet) delivery.update;
          ClipEditorCompanion companion = ClipEditor.Companion;

          editor.apply(update);
          return;
        }
      case 8 :
        {
          ErrorReporter reporter;
          reporter = (ErrorReporter) this.payload;

          // only reads the field
          Object sink = reporter.reportSink;
          return;
        }
      case 12 :
        {
          GlideRequestManager rm = (GlideRequestManager) this.payload;

          // Reports this request manager to its tracker as recycled.
          rm.tracker.onRecycle(rm);
          return;
        }
      default :
        {
          // Refreshes the bottom sheet's start, end and duration labels.
          WaveformBottomSheet b = (WaveformBottomSheet) this.payload;
          if (b.startFrame != b.lastStartFrame) {
            if (b.startTimeText != null) b.startTimeText.setText(b.formatFrameTime(b.startFrame));
            // lastStartFrame advances even when the text view is null, so that change is not
            // applied later.
            b.lastStartFrame = b.startFrame;
          }
          if (b.endFrame != b.lastEndFrame) {
            if (b.endTimeText != null) b.endTimeText.setText(b.formatFrameTime(b.endFrame));
            b.lastEndFrame = b.endFrame;
          }
          if (b.durationText != null && b.waveform != null && b.waveform.initialized) {
            double startS = b.waveform.pixelsToSeconds(b.startFrame);
            double endS = b.waveform.pixelsToSeconds(b.endFrame);
            // Duration is clamped at zero; for example, start 3.0 s and end 2.0 s shows 0.
            double dur = Math.max(0, endS - startS);
            b.durationText.setText(b.formatTime(dur) + "s");
          }
          // Re-posts the sheet's update runnable every 100 ms.
          b.handler.postDelayed(b.updateRunnable, 100);
        }
    }
  }
}
