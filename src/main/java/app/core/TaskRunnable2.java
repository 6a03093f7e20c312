/*
 * Runnable that performs one of many unrelated actions picked by kind, casting target and payload
 * to the types that kind expects; a kind paired with other types fails with ClassCastException.
 * Some kinds chain into further instances: kind 0 posts kind 1 to the UI thread with the extracted
 * frame, and kind 18 starts a thread that runs kind 19. Any kind above 20 takes the default
 * branch.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.PowerManager;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.brarolor.audiostatusmaker.SharingActivity;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import ext.edit.editor.video.EditorContainerView;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    public TaskRunnable2(Object target, int kind, Object payload) {

        this.kind = kind;
        this.target = target;
        this.payload = payload;

    }

    /**
     * Holds the holder's monitor while it checks the flag and releases, so the release happens
     * only if the flag is still true at that point; a null wakeLock is skipped.
     */
    private void releaseWakeLock() {
        WakeLockHolder wakeLockHolder = (WakeLockHolder) this.target;
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
        synchronized (wakeLockHolder) {
            if (atomicBoolean.get()) {
                PowerManager.WakeLock wakeLock = wakeLockHolder.wakeLock;
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
        }
    }

    @Override
    public final void run() {

        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {


            case 0:
                SharingActivity sharingActivity = (SharingActivity) target;
                Uri uri = (Uri) payload;
                int defaultAction = SharingActivity.DEFAULT_ACTION;
                Bitmap bitmap = null;
                // Grabs the frame closest to 1,000,000 microseconds (one second) with option 3,
                // MediaMetadataRetriever.OPTION_CLOSEST; a failure is reported and leaves bitmap
                // null.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(sharingActivity, uri);
                    bitmap = mediaMetadataRetriever.getFrameAtTime(1000000L, 3);
                } catch (Exception e) {
                    ErrorReporter errorReporter = ErrorReporter.getInstance();
                    errorReporter.report(e);
                } finally {
                    // The retriever is released on every path, and a throwing release is ignored
                    // so it cannot hide the result.
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception ignored) {
                    }
                }
                
                Bitmap frame = bitmap;
                // Only a decoded frame is passed on, as a kind 1 task on the activity's UI thread;
                // without one nothing is shown.
                if (frame != null) {
                    sharingActivity.runOnUiThread(new TaskRunnable2(sharingActivity, 1, frame));
                    return;
                }
                return;
            case 1:
                SharingActivity previewActivity = (SharingActivity) target;
                Bitmap thumbnail = (Bitmap) payload;
                int previewAction = SharingActivity.DEFAULT_ACTION;

                // Loads the bitmap through Glide using the preview image's context, and
                // PreviewTarget receives the result for the activity.
                com.bumptech.glide.RequestBuilder<Bitmap> imageRequest = com.bumptech.glide.Glide.with(previewActivity.previewImage.getContext()).asBitmap().load(thumbnail);
                // Glide's public into delivers on the main thread, as CallbackExecutors.DEFAULT does.
                imageRequest.into(new PreviewTarget(previewActivity));
                return;
            // Forwards the TimedException to the dispatcher of the holder's owner.
            case 2:
                ((EventSource) ((ListenerHolder) target).owner).dispatcher.dispatch((TimedException) payload);
                return;
            case 3:
                SurfaceTextureOwner textureOwner = (SurfaceTextureOwner) target;
                SurfaceTexture newTexture = (SurfaceTexture) payload;
                // The old texture and surface are read before the fields are overwritten so they
                // can be released afterwards.
                SurfaceTexture oldTexture = textureOwner.surfaceTexture;
                Surface oldSurface = textureOwner.surface;
                // The new Surface is stored and attached to every listener's player before the old
                // texture and surface are released, so no player is left pointing at a released
                // one.
                Surface newSurface = new Surface(newTexture);
                textureOwner.surfaceTexture = newTexture;
                textureOwner.surface = newSurface;
                for (PlayerCallbacks.Component playerListener : textureOwner.listeners) {
                    playerListener.player.attachSurface(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            // Hands the downloaded file to the template activity.
            case 4:
                int templateAction = TemplateActivity.DEFAULT_INDEX;
                ((TemplateActivity) target).onFileDownloaded((File) payload);
                return;
            case 5:
                TextWatcherAdapter textWatcherAdapter = (TextWatcherAdapter) target;
                String categoryId = (String) payload;
                TemplateActivity templateActivity = (TemplateActivity) textWatcherAdapter.host;
                // The category id is recorded even when null or empty; in that case the title,
                // list and divider are hidden and the view model is left untouched.
                templateActivity.lastCategoryId = categoryId;
                if (categoryId == null || categoryId.isEmpty()) {
                    templateActivity.binding.categoryTitle.setVisibility(View.GONE);
                    templateActivity.binding.categoryList.setVisibility(View.GONE);
                    templateActivity.binding.categoryDivider.setVisibility(View.GONE);
                    return;
                } else {
                    TemplateViewModel viewModel = templateActivity.viewModel;
                    viewModel.getClass();
                    ReadableValue readableValue = viewModel.selectedCategory;
                    // selectedCategory is set only when it differs, so an equal id triggers no new
                    // value.
                    if (!Checks.areEqual(readableValue.getValue(), categoryId)) {
                        readableValue.setValue(categoryId);
                        return;
                    }
                    return;
                }
            case 6:
                TextStyleSheet textStyleSheet = (TextStyleSheet) target;
                View view = (View) payload;
                // Caps the view at 62% of the screen height: with heightPixels 2000 the cap is
                // 1240, so a 1500-pixel view is set to 1240 and a 1000-pixel one is left as is.
                int round = Math.round(textStyleSheet.getResources().getDisplayMetrics().heightPixels * 0.62f);
                if (view.getHeight() > round) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = round;
                    view.setLayoutParams(layoutParams);
                    return;
                }
                return;
            case 7:
                SerialExecutor serialExecutor = (SerialExecutor) target;
                Runnable task = (Runnable) payload;
                serialExecutor.getClass();
                // The permit is released in finally so a throwing task still frees the semaphore
                // for the next one.
                try {
                    task.run();
                } finally {
                    ((Semaphore) serialExecutor.semaphore).release();
                }
                return;
            case 8:
                // Unlike the other kinds, target is the command and payload is the executor.
                Runnable command = (Runnable) target;
                QueuedExecutor queuedExecutor = (QueuedExecutor) payload;
                // Both null checks run before the command, naming the missing value in the
                // message.
                Checks.checkNotNull("$command", command);
                Checks.checkNotNull("this$0", queuedExecutor);
                // scheduleNext runs in finally, so the queue moves on even when the command
                // throws.
                try {
                    command.run();
                    return;
                } finally {
                    queuedExecutor.scheduleNext();
                }
            case 9:
                SessionRequest sessionRequest = (SessionRequest) target;
                Collector collector = (Collector) payload;
                // Merges the collector's snapshot into the machine's params and overrides
                // firstValue and secondValue only with non-null range values, then clears pending
                // before branching on state.
                QueryParamsBuilder queryParamsBuilder = sessionRequest.builder;
                Snapshot snapshot = collector.snapshot();
                RangeBase rangeBase = sessionRequest.range;
                String firstValue = (String) rangeBase.first;
                String secondValue = (String) rangeBase.second;
                SessionMachine machine = (SessionMachine) queryParamsBuilder.owner;
                SessionParams params = machine.params;
                ((Collector) params.collector).add(snapshot);
                if (firstValue != null) {
                    params.firstValue = firstValue;
                }
                if (secondValue != null) {
                    params.secondValue = secondValue;
                }
                machine.pending = null;
                // State 1 moves to 2, 2 to 3, 3 to 4 and 5 to 6; state 6 sets params.mode to 1 and
                // advances, and any other state advances directly.
                int state = machine.state;
                if (state != 1) {
                    if (state == 2) {
                        machine.stage = null;
                        machine.state = 3;
                        long unsetTime = Stage.UNSET_TIME;
                        throw null;
                    } else if (state == 3) {
                        machine.state = 4;
                        throw null;
                    } else if (state != 5) {
                        if (state == 6) {
                            params.mode = 1;
                            SessionMachine.advance(machine);
                            return;
                        }
                        SessionMachine.advance(machine);
                        return;
                    } else {
                        machine.state = 6;
                        GroupList groupList = machine.groupList;
                        groupList.getClass();
                        Item item = (Item) ((Group) groupList.groups.get(0)).items.get(0);
                        throw null;
                    }
                } else {
                    machine.state = 2;
                    GroupList groupList2 = machine.groupList;
                    groupList2.getClass();
                    Integer count = 2;
                    int defaultLimit = Limits.DEFAULT;
                    GroupOps.apply(groupList2, new IntValue(count));
                    machine.stage.getClass();
                    Stage stage = machine.stage;
                    // The stage must be in phase 1 before it is moved to phase 2.
                    Assertions.checkState(stage.phase == 1);
                    stage.phase = 2;
                    throw null;
                }
            case 10:
                PairConsumer consumer = (PairConsumer) target;
                ValuePair pair = (ValuePair) payload;
                // getClass throws NullPointerException on a null consumer before the pair is
                // unpacked into the two-argument accept.
                consumer.getClass();
                consumer.accept(pair.first, pair.second);
                return;
            // Delivers the list to the receiver together with the key stored in the targeting
            // params.
            case 11:
                TargetingParams targetingParams = (TargetingParams) target;
                ((ListReceiver) targetingParams.receiver).onList((String) targetingParams.key, (List) payload);
                return;
            case 12:
                EventLoop eventLoop = (EventLoop) target;
                Task2 pendingTask = (Task2) payload;
                eventLoop.getClass();
                // Exceptions from the task go to handleError instead of the running thread; Errors
                // are not caught.
                try {
                    pendingTask.run();
                    return;
                } catch (Exception e) {
                    eventLoop.handleError(e);
                    return;
                }
            case 13:
                PlayerCallbacks callbacks = (PlayerCallbacks) target;
                PlayerEvent playerEvent = (PlayerEvent) payload;
                PlayerCallbacks.Component listener = callbacks.listener;
                String tag = Format.TAG;
                // Relays the event to the player's event target.
                EventRelay.relay(listener.player.eventTarget, playerEvent);
                return;
            case 14:
                PlayerCallbacks sizeCallbacks = (PlayerCallbacks) target;
                SizeInfo sizeInfo = (SizeInfo) payload;
                PlayerCallbacks.Component sizeListener = sizeCallbacks.listener;
                String sizeTag = Format.TAG;
                PlayerHolder playerHolder = sizeListener.player;
                // sizeInfo is stored on the player before event 25 is sent, so listeners that read
                // it see the new value.
                playerHolder.sizeInfo = sizeInfo;
                playerHolder.listeners.sendEvent(25, new SizeInfoEvent(sizeInfo));
                return;
            case 15:
                PlayerCallbacks statsCallbacks = (PlayerCallbacks) target;
                Counters counters = (Counters) payload;
                synchronized (counters) {
                }
                PlayerCallbacks.Component statsListener = statsCallbacks.listener;
                String statsTag = Format.TAG;
                EventCollector eventCollector = statsListener.player.eventCollector;
                // The stats are dispatched with event id 1020 under a time stamp built for the
                // collector's current period, wrapped with the counters in a QueryCallback of kind
                // 19.
                PeriodKey periodKey = (PeriodKey) eventCollector.periodTracker.currentPeriod;
                EventStamp eventStamp = eventCollector.eventTimeFor(periodKey);
                eventCollector.dispatch(eventStamp, 1020, new QueryCallback(eventStamp, counters, 19));
                return;
            case 16:
                VideoTextureRenderer videoTextureRenderer = (VideoTextureRenderer) target;
                Surface outputSurface = (Surface) payload;
                TaskDispatcher lastCallback = videoTextureRenderer.lastCallback;
                // Without a last callback the surface is dropped; with one it is stored on the
                // editor view and applied to the player only when a player exists and a media URI
                // is set, otherwise it stays stored on the view.
                if (lastCallback != null) {
                    GlViewListener surfaceReadyListener = (GlViewListener) lastCallback.target;
                    EditorContainerView editorContainerView = surfaceReadyListener.editorView;


                    editorContainerView.surface = outputSurface;
                    PlayerHolder player = editorContainerView.player;
                    if (player != null) {
                        boolean hasTarget = editorContainerView.mediaUri != null;
                        if (hasTarget) {
                            player.setVideoSurface(outputSurface);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 17:
                TaskDispatcher taskDispatcher = (TaskDispatcher) target;
                Bitmap capturedFrame = (Bitmap) payload;
                TreatmentCopyTask treatmentCopyTask = (TreatmentCopyTask) taskDispatcher.target;
                PhotoEditor photoEditor = (PhotoEditor) treatmentCopyTask.editor;
                PreviewCallback captureCallback = (PreviewCallback) treatmentCopyTask.callback;
                CaptureRequest captureRequest = (CaptureRequest) treatmentCopyTask.request;
                // A null frame means capture failed and is reported through the callback's
                // onError; otherwise the frame is composed into a preview.
                if (capturedFrame == null) {
                    captureCallback.onError(new RuntimeException("Video frame capture failed"));
                    return;
                } else {
                    photoEditor.composePreview(capturedFrame, captureRequest, captureCallback);
                    return;
                }
            case 18:
                ConnectionClient connectionClient = (ConnectionClient) target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) payload;
                WakeLockHolder wakeLockHolder = (WakeLockHolder) connectionClient.wakeLockHolder;
                wakeLockHolder.getClass();
                // Only a true flag leads to a release, and it runs on a new named thread so the
                // caller is not blocked; releaseWakeLock checks the flag again under the holder's
                // lock.
                if (atomicBoolean.get()) {
                    TaskRunnable2 releaseTask = new TaskRunnable2(wakeLockHolder, 19, atomicBoolean);
                    new Thread(releaseTask, "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            case 19:
                releaseWakeLock();
                return;

            case 20:
                LoadThread loadThread = (LoadThread) target;
                String message = (String) payload;
                WaveformBottomSheet sheet = (WaveformBottomSheet) loadThread.sheet;
                // Shows the message in an error dialog and reports an exception whose text appends
                // the sheet's audio path.
                sheet.showErrorDialog(message, true);
                sheet.errorReporter.report(new Exception(StringUtils.builderOf(message, " Filename: ").append(sheet.audioPath).toString()));
                return;
            // Every kind not matched above lands here and needs an EditorTask target and a
            // CharSequence payload.
            default:
                EditorTask editorTask = (EditorTask) target;
                CharSequence charSequence = (CharSequence) payload;
                WaveformBottomSheet editorSheet = (WaveformBottomSheet) editorTask.sheet;
                editorSheet.showErrorDialog(charSequence.toString(), true);
                // Text "Decode failed" with audioPath "/a.mp3" is reported as "Decode failed
                // Filename: /a.mp3".
                editorSheet.errorReporter.report(new Exception(charSequence.toString() + " Filename: " + editorSheet.audioPath));
                
                return;
        }
    }
}
