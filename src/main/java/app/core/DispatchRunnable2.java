/*
 * Runs one of many unrelated deferred actions, chosen by kind, so callers can hand each one to a
 * handler, executor or listener as a single Runnable type. Each instance holds only an integer
 * kind, a target and a payload, and run casts those two objects to whatever types its branch
 * needs. The constructor used must therefore match the types the kind expects, or the cast throws
 * ClassCastException. Kind 6 queries audio media and posts a kind 5 instance through a handler,
 * which carries the sorted list back to the callback. toString describes only kinds 0 and 21.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import app.core.ConstraintTrackingWorker;

import ext.edit.editor.PhotoEditorView;

import io.fotoapparat.view.CameraView;

import java.io.File;
import java.lang.reflect.Method;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DispatchRunnable2 implements Runnable {
   /**
    * Selects the branch in run and toString; any value without its own case falls to default,
    * which expects a PhotoEditorView target.
    */
   public final int kind;
   public final Object target;
   public final Object payload;

   /**
    * Stores origin as target and destination as payload; kind 6 uses this form to build the kind 5
    * runnable it posts.
    */
   public DispatchRunnable2(int nextLaunchService, Object origin, Object destination, boolean key) {
      this.kind = nextLaunchService;
      this.target = origin;
      this.payload = destination;
   }

   /**
    * Argument order differs from the other constructors: the first argument becomes payload and
    * the third becomes target.
    */
   public DispatchRunnable2(Object model, int variant, Object store) {
      this.kind = variant;
      this.payload = model;
      this.target = store;
   }

   /**
    * Always kind 11, with the operation list as payload and the single operation to remove from it
    * as target.
    */
   public DispatchRunnable2(EffectsController store, ArrayList operations, FragmentOperation operation) {
      this.kind = 11;
      this.payload = operations;
      this.target = operation;
   }

   // Hands the job's failure to this request while it is still registered, then releases one pending callback.
   private final void releaseAndNotify() {
      ImageLoadRequest request = (ImageLoadRequest)this.payload;
      // Verification runs before either lock is taken.
      request.verifier.verify();
      // Locks are taken in a fixed order: the request lock first, then the job.
      synchronized(request.requestLock) {
         synchronized((LoadJob)this.target) {
            CallbackRegistry callbacks = ((LoadJob)this.target).callbacks;
            // The failure goes out only while an entry pairing this request with the direct
            // executor is still in the job's callback registry, so a request already removed gets
            // no notification.
            if(callbacks.entries.contains(new CallbackEntry(request, DirectExecutors.DIRECT))) {
               LoadJob job = (LoadJob)this.target;
               try {
                  request.notifyFailed(job.failure, 5);
               } catch (Throwable e) {
                  // Anything the request throws is rethrown wrapped in ListenerException, and
                  // releasePending is then skipped.
                  throw new ListenerException(e);
               }
            }

            ((LoadJob)this.target).releasePending();
         }
      }
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         OverrideCheckCallback callback = (OverrideCheckCallback)this.target;
         Future future = (ObservableFuture)this.payload;
         // Fast path: a future that can report its failure directly skips get and sends that
         // failure to the callback.
         if(future instanceof FastFailure) {
            Throwable failure = ((FastFailure)future).peekFailure();
            if(failure != null) {
               callback.onFailure(failure);
               return;
            }
         }

         boolean interrupted = false;

         Object value;
         try {
            // This branch expects a completed future, so a pending one becomes an
            // IllegalStateException reported through the catch below instead of a blocking call.
            if(!future.isDone()) {
               throw new IllegalStateException(FormatUtil.format("Future was expected to be done: %s", future));
            }

            // get is retried after every interrupt until it returns, and the thread's interrupt
            // flag is set again afterwards so the interrupt is not lost.
            try {
               while(true) {
                  try {
                     value = future.get();
                     break;
                  } catch (InterruptedException e) {
                     interrupted = true;
                  }
               }
            } finally {
               if(interrupted) {
                  Thread.currentThread().interrupt();
               }
            }
         } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
         } catch (Throwable e) {
            callback.onFailure(e);
            return;
         }

         Integer code = (Integer)value;
         BillingClientHolder client = (BillingClientHolder)callback.client;
         // A positive value, for example 3, becomes an error response that is logged with request
         // code 93 and passed to the result listener; zero or a negative value runs the fallback
         // instead.
         if(code > 0) {
            BillingResponse response = ErrorCode.of(code, "Billing override value was set by a license tester.");
            client.logResult(93, callback.requestId, response);
            ((ResultListener)callback.resultListener).accept(response);
         } else {
            ((Runnable)callback.fallback).run();
         }
         return;
      }
      case 1: {
         ProgressSubscriber subscriber = (ProgressSubscriber)this.payload;
         ImageSource source = (ImageSource)this.target;
         boolean finished = source.isFinished();
         float progress = source.getProgress();
         ImageController controller = subscriber.controller;
         // Stale sources are closed; the current one updates the progress layer.
         if(!controller.isCurrentSource(subscriber.sourceId, source)) {
            controller.logFailure("ignore_old_datasource @ onProgress", null);
            source.close();
         } else if(!finished) {
            ImageHierarchy hierarchy = controller.hierarchy;
            LayeredDrawable layers = hierarchy.fadeLayers;
            if(layers.getLayer(3) != null) {
               // setProgress runs inside a batch opened by raising batchDepth and closed by
               // endBatch; if layer 3 is absent, no progress is shown.
               layers.batchDepth++;
               hierarchy.setProgress(progress);
               layers.endBatch();
            }
         }
         return;
      }
      // Records the target as the callbacks' current token.
      case 2:
         ((RecreationCallbacks)this.payload).currentToken = this.target;
         return;
      case 3: {
         Object token = this.target;
         Object thiz = this.payload;

         try {
            // The reflected stop method that takes a reason is preferred; when it is null, the
            // form without a reason is invoked.
            Method stopWithReason = RecreateHelper.performStopWithReason;
            if(stopWithReason != null) {
               stopWithReason.invoke(thiz, token, Boolean.FALSE, "AppCompat recreation");
            } else {
               RecreateHelper.performStop.invoke(thiz, token, Boolean.FALSE);
            }
         } catch (RuntimeException e) {
            // Only a plain RuntimeException whose message starts with "Unable to stop" is
            // rethrown. Subclasses and other messages are dropped silently, and any other
            // throwable, including reflection errors, is logged.
            if(e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
               throw e;
            }
         } catch (Throwable e) {
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
         }

         return;
      }
      // Unregisters the payload receiver from the owner's context.
      case 4:
         ((ReceiverOwner)this.target).context.unregisterReceiver((StateReceiver)this.payload);
         return;
      // The target is the kind 6 runnable that posted this one, and its target factory holds the
      // callback in extra.
      case 5:
         ((AudioListCallback)((SectionReaderFactory)((DispatchRunnable2)this.target).target).extra).onAudioLoaded((ArrayList)this.payload);
         return;
      case 6: {
         Handler handler = (Handler)((SectionReaderFactory)this.target).target;
         ArrayList tracks = new ArrayList<>();
         ContentResolver resolver = ((Context)this.payload).getContentResolver();
         Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
         Cursor cursor;

         try {
            // Rows are requested sorted by title; a failed query is reported and then handled like
            // an empty result.
            cursor = resolver.query(uri, null, null, null, "title ASC");
         } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            cursor = null;
         }

         // moveToFirst returns false for an empty cursor, so no row is read.
         if(cursor != null && cursor.moveToFirst()) {
            do {
               // Each row is read inside its own try, so one bad row is reported and skipped
               // without ending the loop.
               try {
                  String path = cursor.getString(cursor.getColumnIndex("_data"));
                  String mimeExtension = SectionReaderFactory.extensionForMimeType(cursor.getString(cursor.getColumnIndex("mime_type")));
                  String extension = FileNameUtils.getExtension(new File(path).getName());
                  // A row is kept only if its path is non-empty, the file exists, and either the
                  // file-name extension or the extension mapped from the MIME type is supported.
                  if(path != null && !path.isEmpty() && new File(path).exists() && (SectionReaderFactory.isSupportedExtension(extension) || SectionReaderFactory.isSupportedExtension(mimeExtension))) {
                     String title = cursor.getString(cursor.getColumnIndex("title"));
                     String artist = cursor.getString(cursor.getColumnIndex("artist"));
                     String duration = cursor.getString(cursor.getColumnIndex("duration"));
                     AudioItem item = new AudioItem(path, artist, title, duration, extension, mimeExtension);
                     item.album = cursor.getString(cursor.getColumnIndex("album"));
                     cursor.getString(cursor.getColumnIndex("album_id"));
                     // Bucket columns can be absent; getColumnIndex then returns -1 and the folder
                     // stays unset.
                     int bucketNameIndex = cursor.getColumnIndex("bucket_display_name");
                     if(bucketNameIndex >= 0) {
                        item.folder = cursor.getString(bucketNameIndex);
                     }

                     int bucketIdIndex = cursor.getColumnIndex("bucket_id");
                     if(bucketIdIndex >= 0) {
                        cursor.getString(bucketIdIndex);
                     }

                     tracks.add(item);
                  }
               } catch (Exception e) {
                  ErrorReporter.getInstance().report(e);
               }
            } while(cursor.moveToNext());
         }

         if(cursor != null) {
            cursor.close();
         }

         // The list is copied and sorted with comparator variant 9 before posting. If sorting or
         // posting throws, the unsorted list is posted through a TaskRunner5 instead.
         try {
            ArrayList sorted = new ArrayList<>(tracks);
            Collections.sort(sorted, new ComparatorFunction(9));
            handler.post(new DispatchRunnable2(5, this, sorted, false));
         } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            handler.post(new TaskRunner5(5, this, tracks, false));
         }
         return;
      }
      case 7: {
         CameraView cameraView = (CameraView)this.payload;
         cameraView.y = (PreviewSize)this.target;
         cameraView.requestLayout();
         return;
      }
      case 8:
         synchronized(((ConstraintTrackingWorker)this.target).L) {
            if(((ConstraintTrackingWorker)this.target).M) {
               ((ConstraintTrackingWorker)this.target).N.set(new WorkRetryResult());
            } else {
               ((ConstraintTrackingWorker)this.target).N.setFuture((com.google.common.util.concurrent.ListenableFuture)this.payload);
            }
         }
         return;
      case 9: {
         EditorTask task = (EditorTask)this.target;
         AudioEditorFragment fragment = (AudioEditorFragment)task.fragment;
         CharSequence message = (CharSequence)this.payload;
         // The error is shown to the user and also reported as an exception whose message adds the
         // audio path.
         fragment.showErrorMessage(message.toString(), true);
         ((AudioEditorFragment)task.fragment).logger.report(new Exception(message.toString() + " Filename: " + ((AudioEditorFragment)task.fragment).audioPath));
         return;
      }
      case 10: {
         MoveFadeAnimator animator = (MoveFadeAnimator)this.target;
         ArrayList changes = (ArrayList)this.payload;
         // Each change animates its old view out and its new view in using the animator's change
         // duration, and each holder is added to changeAnimations before its animation starts.
         int size = changes.size();

         for(int i = 0; i < size; ++i) {
            ChangeRecord change = (ChangeRecord)changes.get(i);
            ArrayList running = animator.changeAnimations;
            long duration = animator.changeDuration;
            RecyclerViewHolder oldHolder = change.oldHolder;
            View oldView;
            if(oldHolder == null) {
               oldView = null;
            } else {
               oldView = oldHolder.itemView;
            }

            RecyclerViewHolder newHolder = change.newHolder;
            View newView;
            if(newHolder != null) {
               newView = newHolder.itemView;
            } else {
               newView = null;
            }

            if(oldView != null) {
               ViewPropertyAnimator oldAnimation = oldView.animate().setDuration(duration);
               running.add(change.oldHolder);
               // The old view moves by the position delta while fading out; with fromX 10 and toX
               // 40 it ends at translationX 30 and alpha 0.
               oldAnimation.translationX(change.toX - change.fromX);
               oldAnimation.translationY(change.toY - change.fromY);
               oldAnimation.alpha(0.0F).setListener(new ChangeAnimListener(animator, change, oldAnimation, oldView, 0)).start();
            }

            if(newView != null) {
               ViewPropertyAnimator newAnimation = newView.animate();
               running.add(change.newHolder);
               // The new view returns to zero translation and full opacity, so any offset it was
               // given beforehand is animated away.
               newAnimation.translationX(0.0F).translationY(0.0F).setDuration(duration).alpha(1.0F).setListener(new ChangeAnimListener(animator, change, newAnimation, newView, 1)).start();
            }
         }

         // Once every animation in the batch has started, the batch list is emptied and removed
         // from changeLists.
         changes.clear();
         animator.changeLists.remove(changes);
         return;
      }
      case 11: {
         ArrayList operations = (ArrayList)this.payload;
         FragmentOperation operation = (FragmentOperation)this.target;
         // Removal makes this idempotent: the final view state is applied only by the run that
         // finds the operation still in the list.
         if(operations.contains(operation)) {
            operations.remove(operation);
            ViewStateApplier.apply(operation.fragment.getView(), operation.finalState);
         }
         return;
      }
      case 12: {
         CloseHandler handler = ((QueuedCall)this.target).closeHandler;
         CallStatus status = (CallStatus)this.payload;
         // The call's close handler receives the status description and cause as separate
         // arguments.
         handler.onClose(status.description, status.cause);
         return;
      }
      case 13:
         ((EventDispatchTask)this.target).target.dispatch((DispatchEvent)this.payload);
         return;
      case 14:
         // Fails the check unless the channel's shutdown flag is already set.
         Assertions.checkState("Channel must have been shut down", ((ChannelCore)((ShutdownCheckTask)this.target).owner.channel).shutdown.get());
         return;
      case 15:
         ((CallbackRelay)this.target).callback.handleRequest((RequestEvent)this.payload);
         return;
      case 16:
         ((CallbackRelay)this.target).callback.handleResult((ResultEvent)this.payload);
         return;
      case 17:
         ((AdapterSink)((AdapterTask)this.target).sink).accept((WrapperAdapter)this.payload);
         return;
      case 18: {
         ThreadGuard guard = ThreadGuard.current();
         int mode = CallbackTask.mode;
         DrmCallback drmCallback = (DrmCallback)this.payload;
         // The current thread is checked before the callback reaches the sink.
         guard.check();
         ((CallbackTask)this.target).sink.deliver(drmCallback);
         return;
      }
      case 19:
         this.releaseAndNotify();
         return;
      case 20: {
         // Marks the first draw both in the tracker and on the wrapper, removes the draw listener
         // passed as payload, and clears queued pending actions, after MainThread.check has run.
         StartupTracker tracker = StartupTracker.getInstance();
         MainThread.check();
         tracker.firstDrawDone.set(true);
         ((OnDrawPoster)this.target).wrapper.drawn = true;
         View view = ((OnDrawPoster)this.target).view;
         view.getViewTreeObserver().removeOnDrawListener((OnDrawPoster)this.payload);
         ((OnDrawPoster)this.target).wrapper.pendingActions.clear();
         return;
      }
      case 21: {
         FutureListener listener = (FutureListener)this.target;
         Future future = (Future)this.payload;
         // Fast path: a trusted future whose stored value holds a failure reports that exception
         // without calling getDone.
         if(future instanceof FailureAccess) {
            Throwable failure = null;
            BaseFuture base = (BaseFuture)(FailureAccess)future;
            if(base instanceof TrustedBaseFuture) {
               Object state = base.value;
               if(state instanceof FailureValue) {
                  failure = ((FailureValue)state).exception;
               }
            }

            if(failure != null) {
               listener.onFailure(failure);
               return;
            }
         }

         Object result;
         try {
            // An ExecutionException is unwrapped to its cause, any other throwable goes to
            // onFailure unchanged, and onSuccess runs only when getDone returns.
            result = GlReadback.getDone(future);
         } catch (ExecutionException e) {
            listener.onFailure(e.getCause());
            return;
         } catch (Throwable e) {
            listener.onFailure(e);
            return;
         }

         listener.onSuccess(result);
         return;
      }
      case 22: {
         TransportSubchannel subchannel = (TransportSubchannel)this.target;
         AddressCursor cursor = subchannel.cursor;
         // The connected address is read before the groups are swapped, because afterwards the
         // cursor indices would refer to the new list.
         SocketAddress address = (SocketAddress)((AddressGroup)cursor.groups.get(cursor.groupIndex)).addresses.get(cursor.addressIndex);
         AddressCursor updated = subchannel.cursor;
         updated.groups = (List)this.payload;
         updated.reset();
         subchannel.addressGroups = (List)this.payload;
         LinkState state = subchannel.stateInfo.state;
         ClientTransportHandle savedTransport;
         keepSaved: {
            addressFound: {
               // Only READY or CONNECTING subchannels react; in any other state the new groups are
               // stored and nothing else changes.
               if(state == LinkState.READY || subchannel.stateInfo.state == LinkState.CONNECTING) {
                  // The current connection is kept when its address is still among the new groups.
                  AddressCursor current = subchannel.cursor;
                  // For example, with new groups [[A, B], [C]] and current address C, the cursor
                  // moves to group 1, index 0, and the connection is kept.
                  for(int i = 0; i < current.groups.size(); ++i) {
                     int index = ((AddressGroup)current.groups.get(i)).addresses.indexOf(address);
                     if(index != -1) {
                        current.groupIndex = i;
                        current.addressIndex = index;
                        break addressFound;
                     }
                  }

                  // A READY subchannel whose address is gone drops to IDLE and keeps its old
                  // transport for the delayed shutdown below.
                  if(subchannel.stateInfo.state == LinkState.READY) {
                     savedTransport = subchannel.activeTransport;
                     subchannel.activeTransport = null;
                     subchannel.cursor.reset();
                     TransportSubchannel.gotoState(subchannel, LinkState.IDLE);
                     break keepSaved;
                  }

                  // A CONNECTING subchannel shuts down its pending transport and starts a new one
                  // from the reset cursor.
                  subchannel.pendingTransport.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed pending transport due to address change"));
                  subchannel.pendingTransport = null;
                  subchannel.cursor.reset();
                  TransportSubchannel.startNewTransport(subchannel);
               }
            }

            savedTransport = null;
         }

         if(savedTransport != null) {
            // Only one transport waits for delayed shutdown at a time, so an earlier one is shut
            // down at once and its timer is cancelled.
            if(subchannel.shutdownTimer != null) {
               subchannel.shutdownTarget.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport early due to address change"));
               subchannel.shutdownTimer.cancel();
               subchannel.shutdownTimer = null;
               subchannel.shutdownTarget = null;
            }

            subchannel.shutdownTarget = savedTransport;
            // The saved transport stays open for five seconds, until the scheduled task built with
            // this runnable fires.
            subchannel.shutdownTimer = subchannel.scheduler.schedule(new ScheduledTask(29, this), 5L, TimeUnit.SECONDS, subchannel.timerService);
         }
         return;
      }
      case 23: {
         // A snapshot is iterated, so any change to the subchannel's collection during shutdownNow
         // does not affect which transports the loop reaches.
         ArrayList transports = new ArrayList<>(((TransportSubchannel)this.target).transports);
         int size = transports.size();

         for(int i = 0; i < size; ++i) {
            ((LiveTransport)transports.get(i)).shutdownNow((CallStatus)this.payload);
         }
         return;
      }
      case 24:
         // Resumes the suspended call through its intercepted continuation, with the exception as
         // a failure result.
         ContinuationUtil.intercepted((SuspendedCall)this.payload).resumeWith(AppHelpers.toFailure((Exception)this.target));
         return;
      case 25: {
         ResolverListener listener = (ResolverListener)this.target;
         CallStatus status = (CallStatus)this.payload;
         Logger logger = ChannelCore.logger;
         Level level = Level.WARNING;
         ChannelCore channel = listener.channel;
         logger.log(level, "[{0}] Failed to resolve name. status={1}", new Object[]{channel.logId, status});
         ChannelFront front = channel.realChannel;
         // A front that still holds the pending placeholder selector has it cleared to null.
         if(front.selector.get() == ChannelCore.PENDING_SELECTOR) {
            front.updateSelector(null);
         }

         // State 3 is recorded only once, so only the first of repeated failures is written to the
         // channel logger.
         if(channel.resolutionState != 3) {
            channel.channelLogger.log(3, "Failed to resolve name: {0}", status);
            channel.resolutionState = 3;
         }

         BalancerHelper helper = listener.helper;
         // The error reaches the balancer only if this listener's helper is still the active one;
         // listeners of a replaced helper are ignored.
         if(helper == channel.activeHelper) {
            ((BaseElement)helper.balancer.delegate).handleError(status);
         }
         return;
      }
      case 26: {
         QueuedCall call = (QueuedCall)this.payload;
         ChannelFront front = (ChannelFront)this.target;
         ChannelCore channel = front.channel;
         // Calls wait in the pending set until a selector is available.
         if(front.selector.get() == ChannelCore.PENDING_SELECTOR) {
            // The set is created lazily, and creating it also marks the channel in use through the
            // pending calls token.
            if(channel.pendingCalls == null) {
               channel.pendingCalls = new LinkedHashSet<>();
               channel.inUseTracker.updateInUse(channel.pendingCallsToken, true);
            }

            channel.pendingCalls.add(call);
         } else {
            call.reprocess();
         }
         return;
      }
      case 27: {
         ResultSink sink = (ResultSink)this.target;
         RangeBase pair = (RangeBase)this.payload;

         try {
            // Blocks until the future finishes. On success the result is posted to the UI thread,
            // an ExecutionException delivers null directly on this thread, and abort, interrupt or
            // cancellation drop the result.
            Object result = ((Future)pair.key).get();
            ResultTask task = new ResultTask(result, 18, sink);
            UiThread.handler.post(new ScheduledTask(task));
         } catch (AbortedException e) {
            // The result is dropped.
         } catch (InterruptedException e) {
            // The result is dropped.
         } catch (CancellationException e) {
            // The result is dropped.
         } catch (ExecutionException e) {
            sink.deliver(null);
         }
         return;
      }
      // The message text becomes a new Exception passed to the export callback.
      case 28:
         ((ExportCallback)((ExportTask)this.target).reporter).onError(new Exception((String)this.payload));
         return;
      default:
         // Render requests stop once the editor view is released.
         if(!((PhotoEditorView)this.target).released) {
            ((RenderSurface)this.payload).requestRender();
         }
         return;
      }
   }

   @Override
   public String toString() {
      // Kinds 0 and 21 append their callback or listener as a value node after the class
      // description; every other kind falls back to the inherited toString.
      switch(this.kind) {
      case 0: {
         EditResult helper = new EditResult(DispatchRunnable2.class.getSimpleName());
         OverrideCheckCallback callback = (OverrideCheckCallback)this.target;
         ToStringNode node = new ToStringNode(11);
         ((ToStringNode)helper.tail).next = node;
         helper.tail = node;
         node.value = callback;
         return helper.toString();
      }
      case 21: {
         DescriptionBuilder helper = Prefs.describe(this);
         FutureListener listener = (FutureListener)this.target;
         RangeBase node = new RangeBase(23, false);
         ((RangeBase)helper.tail).next = node;
         helper.tail = node;
         node.value = listener;
         return helper.toString();
      }
      default:
         return super.toString();
      }
   }
}
