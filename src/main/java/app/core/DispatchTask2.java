/*
 * Runs one of many small posted jobs, chosen by kind. Each job casts the single target object to
 * the type it needs and acts on it. run() switches on kind: kinds 13 and 16 hand off to the two
 * private helpers, and any kind without its own case, including negative ones, is treated as a
 * transport shutdown whose target is a DispatchRunnable2 wrapping a subchannel. Some jobs repost
 * this same instance to keep going (kind 9 through postOnAnimation, kind 25 through postDelayed),
 * and kinds 4 and 5 first remove their pending posts, so one instance can act as a repeating
 * callback.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.core.ConstraintTrackingWorker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class DispatchTask2 implements Runnable {
    /**
     * Selects which case of run() executes; the Supplier2 constructor fixes it at 24.
     */
    public final int kind;
    /**
     * Untyped receiver of the job; each case casts it, so a target of the wrong type for its kind
     * fails with ClassCastException only when run.
     */
    public final Object target;

    public DispatchTask2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Resolves and starts the delegate worker named in the input data, or settles with a Failure
     * or WorkRetry result. The checks run in order (class name, created delegate, stored work
     * spec, constraints), and the first one that fails sets its outcome and returns, so
     * startWork() is reached only when a delegate exists and every tracked constraint is met.
     */
    private final void runConstraintTracking() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        String className = worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        // An empty or null class name leaves nothing to delegate to, so the job ends with Failure
        // before any worker is created.
        if (TextUtils.isEmpty(className)) {
            WorkLogger.get().error(ConstraintTrackingWorker.P, "No worker to delegate to.");
            worker.N.set(new androidx.work.ListenableWorker.Result.Failure());
            return;
        }
        // A null result from the factory means no worker could be built for that class name, which
        // also ends with Failure.
        if ((worker.O = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), className, worker.K)) == null) {
            WorkLogger.get().debug();
            worker.N.set(new androidx.work.ListenableWorker.Result.Failure());
            return;
        }
        // The spec is looked up by this worker's id; a missing row leaves no constraints to check,
        // so the job fails.
        WorkSpecRecord workSpec = WorkRuntime.getInstance(worker.getApplicationContext()).database.workSpecDao().getWorkSpec(worker.getId().toString());
        if (workSpec == null) {
            worker.N.set(new androidx.work.ListenableWorker.Result.Failure());
            return;
        }
        // The tracker is given exactly one spec, so the check below reflects only this worker's
        // constraints.
        ConstraintsTracker tracker = new ConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
        tracker.replace((Collection) Collections.singletonList(workSpec));
        if (tracker.areAllConstraintsMet(worker.getId().toString())) {
            WorkLogger.get().debug();
            try {
                com.google.common.util.concurrent.ListenableFuture future = worker.O.startWork();
                // Completion of the delegate's future is handled by a DispatchRunnable2 of kind 8
                // on the background executor, not on the thread that called startWork().
                future.addListener(new DispatchRunnable2(8, worker, future, false), worker.getBackgroundExecutor());
                return;
            } catch (Throwable th) {
                WorkLogger.get().logException(th);
                synchronized (worker.L) {
                    if (worker.M) {
                        WorkLogger.get().debug();
                        worker.N.set(new WorkRetry());
                    } else {
                        worker.N.set(new androidx.work.ListenableWorker.Result.Failure());
                    }
                }
                return;
            }
        }
        // Reached only when some constraint is unmet; the work is asked to retry rather than fail.
        WorkLogger.get().debug();
        worker.N.set(new WorkRetry());
    }

    /**
     * Dispatches every queued item. Under the lock, the pending and processing lists swap places,
     * so the list being dispatched is no longer the pending one while the loop runs outside the
     * lock. Example: pending [a, b] and processing [] become processing [a, b] and pending [].
     * Both items are dispatched, and clearing processing leaves it empty for the next swap.
     */
    private final void swapAndDispatch() {
        ArrayList arrayList;
        synchronized (((EventBatcher) this.target).lock) {
            EventBatcher batcher = (EventBatcher) this.target;
            ArrayList processing = (ArrayList) batcher.processing;
            arrayList = (ArrayList) batcher.pending;
            batcher.processing = arrayList;
            batcher.pending = processing;
        }
        // The size comes from the list that has just become processing, fixed before any dispatch
        // runs.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((BatchItem) (BatchListener) ((ArrayList) ((EventBatcher) this.target).processing).get(i)).dispatch();
        }
        ((ArrayList) ((EventBatcher) this.target).processing).clear();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // The audio is written through the owner using the cached stream; an
                    // IOException is rethrown unchecked because run() cannot declare it.
                    StatusEditorController statusEditorController = (StatusEditorController) this.target;
                    ((MediaHub) statusEditorController.owner).writeAudio((FileOutputStream) statusEditorController.cache);
                    return;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            case 1:
                ConnectionAttempt attempt = (ConnectionAttempt) this.target;
                // Only a still-pending attempt is completed, so running this after the attempt has
                // finished changes nothing.
                if (attempt.isPending()) {
                    attempt.complete(ConnectionPhase.Initial, CallStatus.DEFAULT);
                    return;
                }
                return;
            case 2:
                TracedFlushTask flushTask = (TracedFlushTask) this.target;
                // The stream is flushed inside a trace task. Any Throwable from the flush or from
                // tracing, with a later tracing error attached as suppressed, goes to reportError
                // instead of escaping run().
                try {
                    Tracing.startTask();
                    TraceScope traceScope;
                    try {
                        traceScope = Tracing.instance;
                        traceScope.getClass();
                        FlushableStream stream = flushTask.stream;
                        // A closed stream is skipped, so flushCount counts only flushes actually
                        // attempted.
                        if (!stream.isClosed()) {
                            stream.flushCount += 1;
                            stream.flush();
                        }
                    } catch (Throwable th) {
                        try {
                            Tracing.instance.getClass();
                        } catch (Throwable suppressed) {
                            th.addSuppressed(suppressed);
                        }
                        throw th;
                    }
                    traceScope.getClass();
                } catch (Throwable th) {
                    ((ErrorReportingTask) flushTask).reportError(th);
                }
                return;
            case 3:
                StatusEditorController referenceController = (StatusEditorController) this.target;
                referenceController.getClass();
                // This loop blocks on the reference queue and hands each cleared entry on.
                // Interruption is re-flagged and ends the loop.
                while (true) {
                    try {
                        referenceController.onCacheEntryCleared((CacheReference) ((ReferenceQueue) referenceController.cache).remove());
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 4:
                // Resends the last recorded motion event as a simulated event, stamped with the
                // stored previousMotionTime.
                HostView hostView = (HostView) this.target;
                // Removing this runnable first drops any other queued post of it, so at most this
                // one replay happens now.
                hostView.removeCallbacks(this);
                MotionEvent motionEvent = hostView.previousMotionEvent;
                if (motionEvent != null) {
                    // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE. For a mouse, the gesture has
                    // ended on ACTION_UP (1) or ACTION_HOVER_EXIT (10); for other tools it ends
                    // only on ACTION_UP. An ended gesture is not replayed.
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    if (isMouse ? !(actionMasked == 10 || actionMasked == 1) : actionMasked != 1) {
                        HostView hostView2 = (HostView) this.target;
                        // ACTION_HOVER_MOVE (7) and ACTION_HOVER_ENTER (9) are replayed as
                        // ACTION_HOVER_MOVE, and every other action as ACTION_MOVE (2); for
                        // example, a stored ACTION_DOWN is resent as a move.
                        hostView2.sendSimulatedEvent(motionEvent, (actionMasked == 7 || actionMasked == 9) ? 7 : 2, hostView2.previousMotionTime, false);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ScheduledDrawable drawable = (ScheduledDrawable) this.target;
                // Unscheduling first cancels any other pending post of this runnable, then the
                // drawable asks to be redrawn.
                drawable.unscheduleSelf(this);
                drawable.invalidateSelf();
                return;
            case 6:
                // Holding the scheduler's monitor makes clearing scheduled and deciding to release
                // or reschedule one step relative to other code synchronized on it.
                synchronized ((ReleaseScheduler) this.target) {
                    ((ReleaseScheduler) this.target).scheduled = false;
                    // Release happens only when more than 2000 clock units have passed since
                    // lastActiveTime. For example, now 5000 with lastActiveTime 2500 gives 2500
                    // and releases, while lastActiveTime 3500 gives 1500 and schedules another
                    // check.
                    if (((Clock) ((ReleaseScheduler) this.target).clock).now() - ((ReleaseScheduler) this.target).lastActiveTime > 2000) {
                        ReleasableBackend backend = (ReleasableBackend) ((ReleaseScheduler) this.target).target;
                        // A delegating backend releases its delegate instead of itself, and does
                        // nothing when that delegate is null.
                        if (backend.delegating) {
                            BackendDelegate delegate = (BackendDelegate) backend.delegate;
                            if (delegate != null) {
                                delegate.release();
                            }
                        } else {
                            backend.release();
                        }
                    } else {
                        ((ReleaseScheduler) this.target).scheduleCheck();
                    }
                }
                return;
            case 7:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                if (appStartTrace.N == null) {
                    appStartTrace.W = true;
                    return;
                }
                return;
            case 8:
                AsyncSink asyncSink = (AsyncSink) this.target;
                // Writes buffered bytes into the sink, then closes the sink, then closes the
                // socket. Each step has its own try, so an IOException in one is passed to the
                // handler and the later steps still run.
                TransportExceptionHandler exceptionHandler = asyncSink.exceptionHandler;
                try {
                    ByteSink pendingSink = asyncSink.sink;
                    if (pendingSink != null) {
                        DataBuffer sinkBuffer = asyncSink.buffer;
                        long bufferedSize = sinkBuffer.size;
                        // An empty buffer is not written, so closing goes ahead without a
                        // zero-length write.
                        if (bufferedSize > 0) {
                            pendingSink.write(sinkBuffer, bufferedSize);
                        }
                    }
                } catch (IOException e) {
                    exceptionHandler.onException(e);
                }
                try {
                    ByteSink sinkToClose = asyncSink.sink;
                    if (sinkToClose != null) {
                        sinkToClose.close();
                    }
                } catch (IOException e) {
                    exceptionHandler.onException(e);
                }
                try {
                    Socket socket = asyncSink.socket;
                    if (socket != null) {
                        socket.close();
                        return;
                    }
                    return;
                } catch (IOException e) {
                    exceptionHandler.onException(e);
                    return;
                }
            case 9:
                // Runs one frame of auto-scrolling and, while it is still active, reposts itself
                // for the next animation frame.
                AutoScroller autoScroller = (AutoScroller) this.target;
                DropDownList dropDownList = autoScroller.targetView;
                ClampedScroller scroller = autoScroller.scroller;
                if (autoScroller.animating) {
                    // needsReset restarts the ramp: the start and delta times become now, and
                    // stopTime -1 marks that no stop has been requested.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = currentAnimationTimeMillis;
                        scroller.stopTime = -1L;
                        scroller.deltaTime = currentAnimationTimeMillis;
                        scroller.stopValue = 0.5f;
                    }
                    // Animation ends once a requested stop is older than the ramp-down time, or
                    // when shouldAnimate() is false; for example, stopTime 1000 with
                    // effectiveRampDown 500 ends it after time 1500.
                    if ((scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.effectiveRampDown) || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                    } else {
                        // A one-time ACTION_CANCEL (3) event makes the list drop its current touch
                        // handling before scrolling starts, and the event is recycled right after
                        // use.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            dropDownList.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // The reset above sets deltaTime to the current time, so zero here means
                        // the scroller was never started.
                        if (scroller.deltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.getValueAt(currentAnimationTimeMillis2);
                        // elapsed is measured from the previous frame and deltaTime then moves to
                        // now, so each frame scrolls only for its own interval.
                        long elapsed = currentAnimationTimeMillis2 - scroller.deltaTime;
                        scroller.deltaTime = currentAnimationTimeMillis2;
                        // interpolated value 4a - 4a^2 scaled by elapsed time and target velocity
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocityY);
                        // Example: value 0.5 gives 4*0.5 - 4*0.25 = 1, so 16 ms elapsed at
                        // targetVelocityY 2 scrolls by 32 pixels, while value 0 or 1 scrolls by
                        // nothing.
                        autoScroller.listView.scrollListBy(delta);
                        // Reposting on the next animation frame keeps the loop going until a stop
                        // condition above sets animating to false.
                        dropDownList.postOnAnimation(this);
                    }
                }
                return;
            case 10:
                StateSettlingTracker tracker = (StateSettlingTracker) this.target;
                // posted is cleared first, marking that this queued settle runnable has now run.
                tracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
                DragHelper dragHelper = tracker.dragHelper;
                // While the drag helper still reports settling, the tracker keeps settling toward
                // targetState. Once it is done or absent, a sheet still in STATE_SETTLING (2) is
                // set to the target state.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (bottomSheetBehavior.getState() == 2) {
                        bottomSheetBehavior.setState(tracker.targetState);
                        return;
                    }
                    return;
                } else {
                    tracker.continueSettlingToState(tracker.targetState);
                    return;
                }
            case 11:
                ConfigUpdateScheduler scheduler = (ConfigUpdateScheduler) this.target;
                ScheduledExecutorService scheduledExecutorService = scheduler.scheduledExecutor;
                // A request goes out only when canMakeRequest() allows it; a backoff end time
                // still in the future defers the attempt through retryLater().
                if (scheduler.canMakeRequest()) {
                    BackoffMetadata backoff = scheduler.metadata.getBackoffMetadata();
                    scheduler.clock.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (new Date(currentTimeMillis).before(backoff.backoffEndTime)) {
                        scheduler.retryLater();
                        return;
                    }
                    InstallationsApi installations = (InstallationsApi) scheduler.installations;
                    // The id and token are requested together, and whenAllComplete waits for both,
                    // whether they succeed or fail, before TreatmentCopyTask continues on the
                    // scheduled executor. A DispatchTask5 of kind 6 then handles the combined
                    // outcome.
                    PendingResult idTask = installations.getId();
                    PendingResult tokenTask = installations.getToken();
                    PendingResult pendingResult = SuspendUtils.whenAllComplete(idTask, tokenTask).continueWithTask(scheduledExecutorService, new TreatmentCopyTask(scheduler, idTask, tokenTask, 1));
                    SuspendUtils.whenAllComplete(pendingResult).addOnCompleteListener(scheduledExecutorService, new DispatchTask5(scheduler, 6, pendingResult));
                    return;
                }
                return;
            case 12:
                ConstrainedExecutor executor = (ConstrainedExecutor) this.target;
                AtomicInteger pendingWorkers = executor.pendingWorkers;
                String workerName = executor.name;
                LinkedBlockingQueue workQueue = executor.workQueue;
                try {
                    // poll() does not block, so a worker started with an empty queue only logs and
                    // finishes.
                    Runnable runnable = (Runnable) workQueue.poll();
                    if (runnable == null) {
                        DebugLog.logVerbose(ConstrainedExecutor.class, "%s: Worker has nothing to run", workerName);
                    } else {
                        runnable.run();
                    }
                } finally {
                    // Decrementing in finally means the worker count drops even when the runnable
                    // throws.
                    int decrementAndGet = pendingWorkers.decrementAndGet();
                    // If work remains after this worker finishes, another worker is started to
                    // take it; otherwise the number of workers left is logged.
                    if (workQueue.isEmpty()) {
                        DebugLog.logVerboseCount(ConstrainedExecutor.class, "%s: worker finished; %d workers left", workerName, decrementAndGet);
                    } else {
                        executor.startWorkerIfNeeded();
                    }
                }
                return;
            case 13:
                runConstraintTracking();
                return;
            case 14:
                AudioEditorFragment audioEditorFragment = (AudioEditorFragment) this.target;
                // Each time field is rewritten only when its position changed and the field has no
                // focus, so text the user is typing is not overwritten. For example, startPos 1500
                // with lastStartPos 1000 updates the start field once, and the next run skips it.
                if (audioEditorFragment.startPos != audioEditorFragment.lastStartPos && !audioEditorFragment.startText.hasFocus()) {
                    audioEditorFragment.startText.setText(audioEditorFragment.formatTime(audioEditorFragment.startPos));
                    audioEditorFragment.lastStartPos = audioEditorFragment.startPos;
                }
                if (audioEditorFragment.endPos != audioEditorFragment.lastEndPos && !audioEditorFragment.endText.hasFocus()) {
                    audioEditorFragment.endText.setText(audioEditorFragment.formatTime(audioEditorFragment.endPos));
                    audioEditorFragment.lastEndPos = audioEditorFragment.endPos;
                }
                audioEditorFragment.handler.postDelayed(audioEditorFragment.initRunnable, 100L);
                return;
            case 15:
                ViewTransitionRecord transition = (ViewTransitionRecord) this.target;
                // The container's view transition is ended before the animation info is marked
                // complete.
                transition.container.endViewTransition(transition.view);
                transition.animationInfo.complete();
                return;
            case 16:
                swapAndDispatch();
                return;
            case 17:
                ((FragmentStateTask) this.target).fragmentManager.executePending();
                return;
            case 18:
                ((Notifier) ((DelegateHolder) this.target).delegate).notifyChanged();
                return;
            case 19:
                BaseFragment2 baseFragment2 = (BaseFragment2) this.target;
                baseFragment2.dismissListener.onDismiss(baseFragment2.dialog);
                return;
            case 20:
                LoadState loadState = ((StateHolder) this.target).state;
                Object callback = loadState.callback;
                // A deferred state checks its callback only on the first run and marks triggered,
                // so later runs do nothing; a non-deferred state checks it on every run.
                // getClass() throws if the callback is null.
                if (loadState.deferred) {
                    if (!loadState.triggered) {
                        loadState.triggered = true;
                        callback.getClass();
                    }
                } else {
                    callback.getClass();
                }
                return;
            case 21:
                StateAnimatedDrawable stateDrawable = (StateAnimatedDrawable) this.target;
                // updateState(true) runs before invalidateSelf(), so the redraw sees the new
                // state.
                stateDrawable.updateState(true);
                stateDrawable.invalidateSelf();
                return;
            case 22:
                DropDownList hoverList = (DropDownList) this.target;
                // pendingRunnable is cleared before the drawable state is refreshed, marking this
                // post as consumed.
                hoverList.pendingRunnable = null;
                hoverList.drawableStateChanged();
                return;
            case 23:
                ((EditStatusActivity) this.target).clickLocked = false;
                return;
            case 24:
                ((Supplier2) ((AbstractFunction) this.target)).invoke();
                return;
            case 25:
                // Rotates the subtitle shown during export and reposts itself every 3500 ms while
                // both the view and the subtitle array exist; if either is null, no repost happens
                // and the rotation stops.
                ExportingFragment exportingFragment = (ExportingFragment) this.target;
                View subtitleView = exportingFragment.subtitleText;
                String[] subtitles = exportingFragment.subtitles;
                if (subtitleView != null && subtitles != null) {
                    // The index wraps with modulo, so with 3 subtitles and index 2 the next index
                    // is 0.
                    int nextIndex = (exportingFragment.subtitleIndex + 1) % subtitles.length;
                    exportingFragment.subtitleIndex = nextIndex;
                    String subtitle = subtitles[nextIndex];
                    // The text fades out over 150 ms, and a DispatchTask3 of kind 23 receives the
                    // next subtitle when the fade ends.
                    subtitleView.animate().alpha(0.0f).setDuration(150L).withEndAction(new DispatchTask3(this, 23, subtitle)).start();
                    exportingFragment.mainHandler.postDelayed(this, 3500L);
                    return;
                }
                return;
            case 26:
                ScrollbarFader fader = (ScrollbarFader) this.target;
                // Fades the scrollbar from its current animated value to 0 over 500 ms and records
                // state 3.
                ValueAnimator valueAnimator = fader.animator;
                int state = fader.animationState;
                // State 1 cancels the running animation before fading, state 2 fades directly, and
                // any other state leaves the animator untouched.
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                fader.animationState = 3;
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 27:
                ((Log3) this.target).refresh(true);
                return;
            case 28:
                DeferredRefresher refresher = (DeferredRefresher) this.target;
                // refreshPending is cleared before refresh() is called, so it is already false
                // while refresh() runs.
                refresher.refreshPending = false;
                refresher.refresh();
                return;
            default:
                // Any kind without its own case lands here, and it expects a DispatchRunnable2
                // target that wraps a TransportSubchannel.
                TransportSubchannel subchannel = (TransportSubchannel) ((DispatchRunnable2) this.target).target;
                ClientTransport transport = subchannel.pendingTransport;
                // Both fields are cleared before shutdown, so the subchannel no longer refers to
                // the timer or the transport while that transport shuts down with UNAVAILABLE.
                subchannel.shutdownTimer = null;
                subchannel.pendingTransport = null;
                transport.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                return;
        }
    }

    /**
     * Builds a kind-24 task whose run() invokes the supplier.
     */
    public DispatchTask2(Supplier2 supplier2) {
        this.kind = 24;
        this.target = (AbstractFunction) supplier2;
    }
}
