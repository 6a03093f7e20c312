/*
 * Packs one deferred job into a Runnable. A constructor stores an integer kind plus a target and
 * two argument objects. run() switches on kind, casts those objects to the types that branch
 * expects, and does the job. The jobs are unrelated to each other: they cover callbacks, resource
 * release, sticker copying, cache writes, analytics, UI updates, waveform decoding, export errors
 * and outgoing requests. Some branches hand results to another thread by posting a new task; case
 * 15 does this by posting a kind-16 TaskRunner2. Callers must pair each kind with objects of the
 * matching types, because a mismatch only shows up as a ClassCastException when run() executes.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.media.metrics.EditingEndedEvent;
import android.media.metrics.MediaItemInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Layout;
import android.util.Log;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.perf.session.SessionManager;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import o.SaveOptions;

/** Runs one of several deferred tasks, selected by {@link #kind}. */
public final class TaskRunner2 implements Runnable {

  /**
   * Selects the branch of run(). Values 0 to 28 each have their own case, and any other value
   * takes the session-request default branch. The two typed constructors fix it at 12 and 14.
   */
  public final int kind;

  /**
   * The object the job acts on; its type depends on kind, e.g. an ImageView for kind 1 or an
   * AudioTrack for kind 2.
   */
  public final Object target;

  /**
   * First extra argument, cast per kind; some branches accept null here, e.g. the file in kind 9
   * is checked before use.
   */
  public final Object arg1;

  /**
   * Second extra argument, cast per kind; kind 1 skips a null bitmap here, and kind 14 expects a
   * path string.
   */
  public final Object arg2;

  /**
   * Logs one personalization assignment for a config key. It does nothing when the connector
   * provider yields null, when the snapshot's personalization or configs JSON is empty, when the
   * key has no entry, or when the entry's choiceId is missing or empty. Otherwise it records the
   * choice and sends two "fp" events: a personalization_assignment bundle, then a _fpc bundle that
   * carries the choice id.
   */
  private void logPersonalization() {
    PersonalizationLogger logger = (PersonalizationLogger) this.target;
    String key = (String) this.arg1;
    ConfigSnapshot snapshot = (ConfigSnapshot) this.arg2;
    PersonalizationState state = logger.state;
    EventConnector connector = (EventConnector) ((LazyProvider) state.connectorProvider).get();
    if (connector == null) {
      return;
    }
    JSONObject metadata = snapshot.personalization;
    // length() counts the JSON object's names, so less than 1 means the object is empty.
    if (metadata.length() < 1) {
      return;
    }
    JSONObject values = snapshot.configsJson;
    if (values.length() < 1) {
      return;
    }
    // optJSONObject yields null both when the key is absent and when its value isn't an object.
    JSONObject entry = metadata.optJSONObject(key);
    if (entry == null) {
      return;
    }
    // optString returns an empty string for a missing name, so this one check covers an absent
    // choiceId too.
    String choiceId = entry.optString("choiceId");
    if (choiceId.isEmpty()) {
      return;
    }
    // Log each choice only once per key.
    synchronized ((Map) state.loggedChoices) {
      // The check and the put share the map's lock, so two concurrent tasks with the same key and
      // choice can't both log. Example: key "k" already stored with "c1"; a later "c1" returns
      // here, while "c2" logs and replaces the stored value with "c2".
      if (choiceId.equals(((Map) state.loggedChoices).get(key))) {
        return;
      }
      ((Map) state.loggedChoices).put(key, choiceId);
    }
    Bundle assignment = new Bundle();
    assignment.putString("arm_key", key);
    assignment.putString("arm_value", values.optString(key));
    assignment.putString("personalization_id", entry.optString("personalizationId"));
    // arm_index falls back to -1 when the entry has no armIndex.
    assignment.putInt("arm_index", entry.optInt("armIndex", -1));
    assignment.putString("group", entry.optString("group"));
    EventConnectorImpl connectorImpl = (EventConnectorImpl) connector;
    connectorImpl.logEvent("fp", assignment, "personalization_assignment");
    Bundle choice = new Bundle();
    choice.putString("_fpid", choiceId);
    connectorImpl.logEvent("fp", choice, "_fpc");
  }

  /**
   * Builds the emoji font config from the loader's context and gives the metadata loader the
   * supplied executor. It then starts loading with the callback wrapped together with that
   * executor. Any throwable, including the RuntimeException raised when no config exists, goes to
   * callback.onFailed, and the executor is shut down.
   */
  private void initEmojiCompat() {
    EmojiFontLoader loader = (EmojiFontLoader) this.target;
    LoaderCallback callback = (LoaderCallback) this.arg1;
    ThreadPoolExecutor executor = (ThreadPoolExecutor) this.arg2;
    try {
      EmojiFontConfig config = EmojiFontProviders.createConfig(loader.context);
      if (config == null) {
        throw new RuntimeException("EmojiCompat font provider not available on this device.");
      }
      TargetingParams metadataLoader = (TargetingParams) (MetadataLoader) config.metadataLoader;
      // The executor is assigned while holding the metadata loader's own lock, and before load()
      // is called.
      synchronized (metadataLoader.lock) {
        metadataLoader.executor = executor;
      }
      ((MetadataLoader) config.metadataLoader).load(new ExecutorLoaderCallback(callback, executor));
    } catch (Throwable e) {
      callback.onFailed(e);
      // shutdown() lets already queued work finish but accepts no new tasks.
      executor.shutdown();
    }
  }

  /**
   * No case falls through to the next: every branch returns, breaks or throws. Any throwable
   * escaping a branch reaches the outer catch.
   */
  @Override
  public void run() {
    try {
      switch (this.kind) {
        case 0:
          {
            DeliveryGuard guard = (DeliveryGuard) this.target;
            Object value = this.arg1;
            DeliveryInfo info = (DeliveryInfo) this.arg2;
            // Once the guard is closed, the value is dropped rather than delivered.
            if (!guard.closed) {
              guard.receiver.deliver(value, info);
            }
            return;
          }
        case 1:
          {
            ImageView target = (ImageView) this.target;
            String path = (String) this.arg1;
            Bitmap art = (Bitmap) this.arg2;
            // The view's tag holds the path it currently displays. If the view was rebound to
            // another path while the art loaded, the tag differs and the stale bitmap isn't shown;
            // a null bitmap is also skipped.
            Object tag = target.getTag(R.id.audio_art_path_tag);
            if (path.equals(tag) && art != null) {
              AlbumArtLoader.showBitmap(target, art);
            }
            break;
          }
        case 2:
          {
            AudioTrack track = (AudioTrack) this.target;
            Handler handler = (Handler) this.arg1;
            AudioSinkListener listener = (AudioSinkListener) this.arg2;
            // flush and release sit in try so that the finally block still notifies and decrements
            // even if either one throws.
            try {
              track.flush();
              track.release();
              return;
            } finally {
              // A kind-11 ListenerTask is posted only while the handler's looper thread is still
              // alive.
              if (handler.getLooper().getThread().isAlive()) {
                handler.post(new ListenerTask(11, listener));
              }
              // Each finished release lowers pendingReleaseCount under releaseLock. The one that
              // brings it to 0 shuts the shared executor down and clears it. Example: with a count
              // of 2, the first release leaves 1 and the second leaves 0 and shuts down.
              synchronized (AudioTrackReleaser.releaseLock) {
                int i = AudioTrackReleaser.pendingReleaseCount - 1;
                AudioTrackReleaser.pendingReleaseCount = i;
                if (i == 0) {
                  ExecutorService executorService = AudioTrackReleaser.releaseExecutor;
                  // getClass() fails with NullPointerException if the executor is already null.
                  executorService.getClass();
                  executorService.shutdown();
                  AudioTrackReleaser.releaseExecutor = null;
                }
              }
            }
          }
        case 3:
          {
            StickerPickerFragment fragment = (StickerPickerFragment) this.target;
            Context context = (Context) this.arg1;
            Uri mediaContentUri2 = (Uri) this.arg2;
            // Copies the picked content into files/custom_stickers under a random UUID name. It
            // then posts the result to the fragment: a file Uri after a full copy, or null after
            // any failure.
            File internalStorageDir = context.getFilesDir();
            File customStickersDir = new File(internalStorageDir, "custom_stickers");
            boolean isDirectoryReady = false;
            // exists() is checked first so an existing directory counts as ready; mkdirs() also
            // creates missing parents.
            if (customStickersDir.exists() || customStickersDir.mkdirs()) {
              isDirectoryReady = true;
            } else {
              CrashReporter.getInstance()
                  .recordException(new IOException("Could not create custom sticker directory"));
            }
            if (isDirectoryReady) {
              StringBuilder append =
                  new StringBuilder()
                      .append(UUID.randomUUID())
                      .append(".");
              // The extension comes from the resolver's MIME type through MimeTypeMap. png is used
              // when there is no type or the map returns no extension, giving "<uuid>.png".
              String mimeType = context.getContentResolver().getType(mediaContentUri2);
              String extension = "png";
              if (mimeType != null) {
                String e = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (e != null) {
                  extension = e;
                }
              }
              String fileName = append.append(extension).toString();
              File outputFile = new File(customStickersDir, fileName);
              try {
                boolean copied = false;
                // try-with-resources closes both streams whether the copy ends normally or throws;
                // the output file is opened before the input stream is null-checked.
                try (InputStream inputStream = context.getContentResolver().openInputStream(mediaContentUri2);
                    OutputStream outputStream = new FileOutputStream(outputFile)) {
                  if (inputStream == null) {
                    CrashReporter.getInstance()
                        .recordException(new IOException("No input stream for picked sticker"));
                  } else {
                    // Copies in 8192-byte chunks: read() returns the byte count, which is written
                    // unchanged, or -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    while (true) {
                      int n = inputStream.read(buffer);
                      if (n == -1) {
                        break;
                      }
                      outputStream.write(buffer, 0, n);
                    }
                    outputStream.flush();
                    copied = true;
                  }
                }
                // copied stays false only when the resolver gave no input stream.
                mediaContentUri2 = copied ? Uri.fromFile(outputFile) : null;
              } catch (Exception e2) {
                // On any exception the partly written copy is deleted; a failed delete is only
                // reported.
                CrashReporter.getInstance().recordException(e2);
                if (outputFile.exists()) {
                  boolean deletionFailed = !outputFile.delete();
                  if (deletionFailed) {
                    CrashReporter.getInstance()
                        .recordException(
                            new IOException(
                                "Could not delete partial custom sticker copy"));
                  }
                }
                mediaContentUri2 = null;
              }
            } else {
              mediaContentUri2 = null;
            }
            // The fragment is notified only while its root view exists. post() runs the kind-20
            // CallbackTask on that view's thread.
            View v = fragment.rootView;
            if (v != null) {
              v.post(new CallbackTask(fragment, 20, mediaContentUri2));
              return;
            }
            break;
          }
        case 4:
          {
            DiskCacheWriter writer = (DiskCacheWriter) this.target;
            CacheKey key = (CacheKey) this.arg1;
            CacheEditor editor = (CacheEditor) this.arg2;
            KeyLocks locks = writer.locks;
            Preconditions.checkNotNull("$key", key);
            // write() runs in try so that the key's lock is still released and the editor closed
            // if the write throws; release comes before close.
            try {
              writer.write(key, editor);
              return;
            } finally {
              Preconditions.checkNotNull(editor);
              locks.release(key, editor);
              editor.close();
            }
          }
        case 5:
          {
            logPersonalization();
            return;
          }
        case 6:
          {
            AnalyticsCore analyticsCore = (AnalyticsCore) this.target;
            String firebaseKey = (String) this.arg1;
            String firebaseValue = (String) this.arg2;
            CustomKeysController controller = analyticsCore.controller;
            try {
              ((ExtractorOutputAdapter) controller.metadata.customKeys).setKey(firebaseKey, firebaseValue);
              return;
            } catch (IllegalArgumentException e) {
              Context context2 = controller.context;
              // An IllegalArgumentException from setKey is logged and ignored when there is no
              // context or bit 2 of the application flags is clear. When that bit is set, it is
              // rethrown.
              if (context2 == null || (context2.getApplicationInfo().flags & 2) == 0) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Attempting to set custom attribute with null key, ignoring.",
                    null);
                return;
              }
              throw e;
            }
          }
        case 7:
          {
            MultiRoleHolder holder = (MultiRoleHolder) this.target;
            ResponseCallback callback = (ResponseCallback) this.arg1;
            HttpResponse response = (HttpResponse) this.arg2;
            PendingCall call = (PendingCall) holder.firstRef;
            // If the call was canceled before the response arrived, the callback gets onFailure
            // with IOException("Canceled") instead of the response.
            if (call.callState.isCanceled()) {
              callback.onFailure(call, new IOException("Canceled"));
              return;
            }
            callback.onResponse(call, response);
            return;
          }
        case 8:
          {
            MultiRoleHolder holder = (MultiRoleHolder) this.target;
            ResponseCallback callback = (ResponseCallback) this.arg1;
            Throwable error = (Throwable) this.arg2;
            // Reports the error with the pending call held in holder.firstRef, the same call kind
            // 7 uses.
            callback.onFailure((PendingCall) holder.firstRef, error);
            return;
          }
        case 9:
          {
            EditStatusActivity editStatusActivity = (EditStatusActivity) this.target;
            AtomicBoolean atomicBoolean = (AtomicBoolean) this.arg1;
            File file = (File) this.arg2;
            int i = EditStatusActivity.activeCount;
            // Nothing happens once the activity is finishing or destroyed.
            if (!editStatusActivity.isFinishing() && !editStatusActivity.isDestroyed()) {
              // When the flag is set, the UI is left untouched and any produced file is deleted.
              if (atomicBoolean.get()) {
                if (file != null) {
                  file.delete();
                  return;
                }
                return;
              } else {
                editStatusActivity.hideLoadingDialog();
                // A null, missing or zero-length file is shown as a general audio error.
                if (file == null || !file.exists() || file.length() <= 0) {
                  editStatusActivity.showErrorMessage(
                      "addAudioUriFromExtra.general_audio_error",
                      true,
                      editStatusActivity.getString(R.string.general_audio_error),
                      "audio");
                  return;
                } else {
                  // After the waveform opens, the file's Uri is written into the intent's extra
                  // and the intent is set back, so later reads of getIntent() see the local file.
                  editStatusActivity.openWaveform(file.getAbsolutePath(), false);
                  Intent intent = editStatusActivity.getIntent();
                  if (intent != null) {
                    intent.putExtra(
                        "com.example.audiostatusmaker.extra_audio_uri_string",
                        Uri.fromFile(file).toString());
                    editStatusActivity.setIntent(intent);
                    return;
                  }
                  return;
                }
              }
            } else {
              return;
            }
          }
        case 10:
          {
            initEmojiCompat();
            return;
          }
        case 11:
          {
            IntentHandler intentHandler = (IntentHandler) this.target;
            Intent intent2 = (Intent) this.arg1;
            TaskCompletion completion = (TaskCompletion) this.arg2;
            // completion.complete(null) sits in finally, so it runs whether handle() returns or
            // throws.
            try {
              intentHandler.handle(intent2);
              return;
            } finally {
              completion.complete(null);
            }
          }
        case 12:
          {
            StatusEditorController statusEditorController = (StatusEditorController) this.target;
            SaveCallback saveCallback = (SaveCallback) this.arg1;
            SaveResult saveResult = (SaveResult) this.arg2;
            ((ProgressOverlay) statusEditorController.state).getClass();
            saveCallback.onSuccess(saveResult);
            return;
          }
        case 13:
          {
            StatusEditorController statusEditorController2 = (StatusEditorController) this.target;
            Exception exc = (Exception) this.arg1;
            SaveCallback saveCallback2 = (SaveCallback) this.arg2;
            // Dismisses the overlay, shows a short save-error toast, records the exception, then
            // passes it to the callback, in that order.
            ProgressOverlay statusExportController = (ProgressOverlay) statusEditorController2.state;
            statusExportController.dismiss();
            String message = ((EditStatusActivity) statusEditorController2.host).getString(R.string.edit_status_status_save_error);
            Toast.makeText(statusExportController.context, message, Toast.LENGTH_SHORT).show();
            CrashReporter.getInstance().recordException(exc);
            saveCallback2.onError(exc);
            return;
          }
        case 14:
          {
            Finisher finisher = (Finisher) this.target;
            Uri uri = (Uri) this.arg1;
            String path2 = (String) this.arg2;
            Uri uri2 = uri != null ? uri : Uri.fromFile(new File(path2));
            finisher.finish();
            return;
          }
        case 15:
          {
            EmojiGridAdapter adapter = (EmojiGridAdapter) this.target;
            EmojiItem item = (EmojiItem) this.arg1;
            String emoji = (String) this.arg2;
            Bitmap bitmap;
            // Renders the emoji item at the adapter's cell size. Any render failure ends the task
            // quietly, with nothing cached.
            try {
              bitmap = Preconditions.renderBitmap(adapter.cellSize, item.scaled(1.0f));
            } catch (Throwable t) {
              return;
            }
            Handler handler = adapter.mainHandler;
            // Passes the bitmap back as a kind-16 task on the adapter's main handler, so the cache
            // update and refresh run on that handler's thread.
            handler.post(new TaskRunner2(adapter, emoji, bitmap, 16));
            return;
          }
        case 16:
          {
            EmojiGridAdapter adapter2 = (EmojiGridAdapter) this.target;
            String emoji2 = (String) this.arg1;
            Bitmap bitmap2 = (Bitmap) this.arg2;
            adapter2.bitmapCache.put(emoji2, bitmap2);
            ArrayList<FlagLabel> list = adapter2.items;
            int foundIdx = -1;
            // Linear search for the first item whose message equals the emoji.
            for (int i = 0; i < list.size(); i++) {
              if (list.get(i).message.equals(emoji2)) {
                foundIdx = i;
                break;
              }
            }
            // refreshItem gets the list index plus one, e.g. an emoji at index 3 refreshes
            // position 4. When no item matches, the bitmap stays cached but nothing is refreshed.
            if (foundIdx >= 0) {
              adapter2.refreshItem(foundIdx + 1);
              return;
            }
            return;
          }
        case 17:
          {
            PremiumFragment gate = (PremiumFragment) this.target;
            MaterialButton btn = (MaterialButton) this.arg1;
            BillingManager ob = (BillingManager) this.arg2;
            // Skips everything once the fragment is no longer added or has no host activity.
            if (!gate.isAddedToHost() || gate.getHostActivity() == null) {
              return;
            }
            btn.setEnabled(true);
            btn.setText(gate.getStringRes(R.string.gate_cta_unlock_forever));
            // When lifecycleState is at least 7, an owned hint launches the purchase flow;
            // otherwise it records the details timeout and toasts that the store is unreachable.
            // Below 7, an owned hint reports an abandoned_wait purchase failure, and otherwise
            // only the timeout is recorded.
            boolean ownedHint = ob.isPremiumOwned();
            int currentState = gate.lifecycleState;
            if (currentState >= 7) {
              if (ownedHint) {
                ob.launchPurchaseFlow(gate.getHostActivity());
                return;
              } else {
                ob.onDetailsTimeout();
                Context appContext = gate.requireHostContext();
                Toast.makeText(appContext, R.string.gate_store_unreachable, Toast.LENGTH_SHORT)
                    .show();
                return;
              }
            }
            if (ownedHint) {
              ob.reportPurchaseFailure("abandoned_wait", null);
              return;
            } else {
              ob.onDetailsTimeout();
              return;
            }
          }
        case 18:
          {
            PremiumFragment gate2 = (PremiumFragment) this.target;
            MaterialButton btn2 = (MaterialButton) this.arg1;
            String localePrice = (String) this.arg2;
            gate2.getClass();
            Layout layout = btn2.getLayout();
            // getEllipsisCount(0) > 0 means the first line of the button text is truncated, and
            // only then is it replaced with the price-formatted unlock string. A null layout
            // leaves the text unchanged.
            if (layout != null && layout.getEllipsisCount(0) > 0) {
              btn2.setText(gate2.getStringFormatted(new Object[] {localePrice}, R.string.gate_cta_unlock_price));
            }
            return;
          }
        case 19:
          {
            WrapperAdapter target = (WrapperAdapter) this.target;
            Bitmap bitmap3 = (Bitmap) this.arg1;
            FrameMetadata draw = (FrameMetadata) this.arg2;
            // Hands the bitmap and its frame metadata straight to the wrapper's delegate media
            // list.
            TranslatingMediaList mediaList = (TranslatingMediaList) target.delegate;
            mediaList.accept(bitmap3, draw);
            return;
          }
        case 20:
          {
            TargetAllocator allocator = (TargetAllocator) this.target;
            TaskWrapper pending = (TaskWrapper) this.arg1;
            QueryTarget sink = (QueryTarget) this.arg2;
            // The generator's current value becomes the target id and the generator then advances
            // by 2. Example: a value of 4 gives id 4 and leaves 6 for the next target, so ids
            // allocated here keep the same parity.
            IntHolder stream = allocator.targetIdGenerator;
            int subId = stream.value;
            stream.value = subId + 2;
            pending.count = subId;
            // The record is stamped with the current sequence number and the LISTEN purpose before
            // it is stored in the pending wrapper and the target cache.
            long now = allocator.persistence.getSequenceTracker().currentSequenceNumber();
            TargetPurpose purpose = TargetPurpose.LISTEN;
            TargetRecord record = new TargetRecord(sink, subId, now, purpose);
            pending.target = record;
            TargetStore stats = allocator.targetCache;
            stats.addTarget(record);
            int targetId = record.targetId;
            // The highest id and highest sequence number only ever grow. The count rises by one
            // per target and the cache is then persisted.
            if (targetId > stats.highestTargetId) {
              stats.highestTargetId = targetId;
            }
            long sequenceNumber = record.sequenceNumber;
            if (sequenceNumber > stats.highestSequenceNumber) {
              stats.highestSequenceNumber = sequenceNumber;
            }
            stats.targetCount += 1L;
            stats.persist();
            return;
          }
        case 21:
          {
            PlayerController controller = (PlayerController) this.target;
            Collector tracks = (Collector) this.arg1;
            PeriodId audio = (PeriodId) this.arg2;
            PlaybackStatsCollector statsCollector = (PlaybackStatsCollector) controller.analyticsCollector;
            ItemList tracksInfo = tracks.build();
            PeriodQueueTracker populator = statsCollector.periodTracker;
            PlayerHandle playable = statsCollector.player;
            playable.getClass();
            populator.getClass();
            // The queue becomes a copy of the built period list. When the list is non-empty, its
            // first period becomes playing and the given audio period, null-checked via
            // getClass(), becomes reading.
            populator.queue = Collectors.copyOf(tracksInfo);
            if (!tracksInfo.isEmpty()) {
              populator.playingPeriod = (PeriodId) tracksInfo.get(0);
              audio.getClass();
              populator.readingPeriod = audio;
            }
            // The current period is computed only when none is set yet, from the player, queue,
            // playing period and stored period.
            if (((PeriodId) populator.currentPeriod) == null) {
              Object streamMode = populator.queue;
              PeriodId samplePipeline = (PeriodId) populator.playingPeriod;
              TimelinePeriod composition = (TimelinePeriod) populator.period;
              populator.currentPeriod = PeriodQueueTracker.findCurrentPeriod(playable, (Collectors) streamMode, samplePipeline, composition);
            }
            // Timelines are refreshed last, from the player's current timeline.
            populator.updateTimelines(((PlayerImpl) playable).getCurrentTimeline());
            return;
          }
        case 22:
          {
            FrameRenderer renderer = (FrameRenderer) this.target;
            ResultSink resultSink = (ResultSink) this.arg1;
            RenderRequest request = (RenderRequest) this.arg2;
            FrameMetadata c = renderer.getFrameMetadata();
            // getClass() fails with NullPointerException when the renderer has no frame metadata,
            // before any RenderException is delivered.
            c.getClass();
            resultSink.deliver(new RenderException(request, c));
            return;
          }
        case 23:
          {
            ErrorReporter rep = (ErrorReporter) this.target;
            SurfaceView host = (SurfaceView) this.arg1;
            SurfaceUpdate algo = (SurfaceUpdate) this.arg2;
            AttachedSurfaceControl scUnsafe = host.getRootSurfaceControl();
            // Acts only when the SurfaceView has a root surface control. It stores a new sync
            // group on the reporter and passes add()'s result to Checks.checkState. It then runs
            // the update and applies a new transaction to that control.
            if (scUnsafe != null) {
              rep.syncGroup = SurfaceSyncCompat.createSyncGroup();
              Checks.checkState(
                  rep.syncGroup
                      .add(
                          scUnsafe,
                          new SimpleTask(5)));
              algo.run();
              SurfaceControlCompat.applyTransaction(scUnsafe, TransactionFactory.newTransaction());
              return;
            }
            return;
          }
        case 24:
          {
            SessionManager.b((SessionManager) this.target, (Context) this.arg1, (SessionData) this.arg2);
            return;
          }
        case 25:
          {
            Context appContext = (Context) this.target;
            String encodedPath = (String) this.arg1;
            String contentId = (String) this.arg2;
            // elapsedRealtime() is monotonic, so decodeMs isn't affected by changes to the wall
            // clock.
            long startedAtMs = SystemClock.elapsedRealtime();
            // Mutable holders start as no cache hit, duration -1 and outcome "decoded", and are
            // handed to the result task at the end.
            BoolBox cacheHit = new BoolBox();
            LongBox durationMs = new LongBox();
            durationMs.value = -1L;
            ObjectBox outcome = new ObjectBox();
            outcome.element = "decoded";
            float[] result = null;
            try {
              // Disk cache for this exact audio file?
              float[] cached = WaveformCache.loadWaveform(appContext, encodedPath);
              // On a cache hit the duration is never looked up and stays -1.
              if (cached != null) {
                cacheHit.value = true;
                result = cached;
              } else {
                long durationMsVal = WaveformCache.getDurationMs(contentId);
                durationMs.value = durationMsVal;
                // Decoding is skipped for a non-positive duration or one over 120000 ms (two
                // minutes). Example: 90000 ms is decoded, while 150000 ms gives "too_long" and a
                // null result.
                if (durationMsVal <= 0L) {
                  outcome.element = "no_duration";
                } else if (durationMsVal > 120000L) {
                  outcome.element = "too_long";
                } else {
                  float[] computed = WaveformCache.computeWaveform(contentId, durationMsVal);
                  if (computed == null) {
                    outcome.element = "failed";
                  } else {
                    // The fresh waveform is saved under the encoded path so the next request for
                    // it is a cache hit. result is assigned only after saving, so a save failure
                    // leaves it null.
                    WaveformCache.saveWaveform(appContext, encodedPath, computed);
                    result = computed;
                  }
                }
              }
            } catch (Throwable t) {
              // Any throwable marks the outcome "failed" and is logged; the result task is still
              // posted.
              Analytics.logError("waveform_decode", null, t);
              outcome.element = "failed";
            }
            long decodeMs = SystemClock.elapsedRealtime() - startedAtMs;
            // All outcomes, including failures, reach the main handler together with the elapsed
            // time and holders.
            WaveformCache.mainHandler.post(
                new WaveformResultTask(contentId, outcome, decodeMs, cacheHit, result, appContext, durationMs));
            return;
          }
        case 26:
          {
            ExportErrorHandler errorHandler = (ExportErrorHandler) this.target;
            Collector itemsBuilder = (Collector) this.arg1;
            ExportError error = (ExportError) this.arg2;
            QueryParamsBuilder sink = errorHandler.paramsBuilder;
            ItemList newTrackList = itemsBuilder.build();
            RangeBase rangeParams =
                errorHandler.range;
            String rangeStart = (String) rangeParams.start;
            String rangeEnd = (String) rangeParams.end;
            ExportSession task = (ExportSession) sink.owner;
            ExportResultBuilder spec = task.resultBuilder;
            int errCode = error.errorCode;
            // Error code 7003 while status is 5 or 6, or while the task is optimizing, restarts
            // the export instead of failing it.
            if (errCode == 7003) {
              boolean stateReady =
                  task.status == 5 || task.status == 6;
              if (stateReady || task.isOptimizing()) {
                // The restart clears the pending and current export, resets the result builder
                // with optimizationResult 6 and sets status to 0. It then restarts from time 0
                // with the same composition, output path and settings.
                task.pendingOutput = null;
                task.currentExport = null;
                spec.reset();
                spec.optimizationResult = 6;
                task.status = 0;
                InputSource mediaSource = task.source;
                // getClass() fails fast when the task has no source.
                mediaSource.getClass();
                ExportRequest identityMutation =
                    new ExportRequest(
                        Objects.requireNonNull(task.composition),
                        task.outputPath,
                        task.settings,
                        0,
                        null);
                task.restart(mediaSource, identityMutation, task.settings, 0L);
                return;
              }
            }

            ((Collector) spec.itemsBuilder).addAll(newTrackList);
            // Encoder names from the handler's range overwrite the builder's values only when
            // non-null.
            if (rangeStart != null) {
              spec.audioEncoderName = rangeStart;
            }
            if (rangeEnd != null) {
              spec.videoEncoderName = rangeEnd;
            }
            spec.exportError = error;
            // Resources are released before the result is built and the ErrorEvent is sent with -1
            // as its event id.
            task.releaseResources();
            ExportResult composition = spec.build();
            task.listeners.sendEvent(-1, new ErrorEvent(task, composition, error));
            boolean marked = task.isMetricsEnabled();
            if (marked) {
              IntHolder cursor = new IntHolder();
              // Final progress is set only when getProgress returns 2, in which case cursor holds
              // the value; otherwise -1 skips setFinalProgress.
              int diffStart = task.getProgress(cursor) == 2 ? cursor.value : -1;
              MetricsCollector sinkMetrics = task.metricsCollector;
              sinkMetrics.getClass();
              boolean hasLayer = task.isOptimizing();
              MetricsReporter reporter =
                  sinkMetrics.reporter;
              EditingEndedEvent.Builder builder =
                  sinkMetrics.createEventBuilder(3).setErrorCode(MetricsCollector.ERROR_CODES.get(errCode, 1));
              if (diffStart != -1) {
                EditingEventCompat.setFinalProgress(builder, diffStart);
              }
              sinkMetrics.addExportInfo(builder, composition, hasLayer);
              ArrayList<MediaItemInfo> infos = MetricsCollector.toMediaItemInfos(composition.processedInputs);
              for (int i = 0; i < infos.size(); i++) {
                EditingEventCompat.addInputItem(builder, infos.get(i));
              }
              EditingEventCompat.setOutputInfo(builder, MetricsCollector.getOutputInfo(composition));

              // The event is reported before the reporter is closed. A failure while closing is
              // only logged, so it can't replace the export error.
              reporter.report(builder.build());
              try {
                IoUtil.close(reporter);
              } catch (Exception reporterError) {
                Logger.warn(
                    "EditingMetricsCollector",
                    "error while closing the metrics reporter",
                    reporterError);
              }
            }

            // Status and current export are reset last, after listeners and metrics have seen the
            // error result.
            task.status = 0;
            task.currentExport = null;
            return;
          }
        case 27:
          {
            RequestSender sender2 = (RequestSender) this.target;
            ContentSpec contentSpec2 = (ContentSpec) this.arg1;
            StreamObserverStub failureStub2 = (StreamObserverStub) this.arg2;
            // Builds a RequestMessage that carries only the content spec, calling prepareForWrite
            // before setting it. Kind 28 and the default branch follow the same build-then-send
            // order with a filter or session spec.
            SelectorWrapper builder2 = RequestMessage.newBuilder();
            builder2.prepareForWrite();
            RequestMessage.setContent((RequestMessage) builder2.instance, contentSpec2);
            sender2.send(builder2, failureStub2);
            return;
          }
        case 28:
          {
            RequestSender sender3 = (RequestSender) this.target;
            FilterSpec filterSpec2 = (FilterSpec) this.arg1;
            StreamObserverStub failureStub3 = (StreamObserverStub) this.arg2;
            SelectorWrapper builder3 = RequestMessage.newBuilder();
            builder3.prepareForWrite();
            RequestMessage.setFilter((RequestMessage) builder3.instance, filterSpec2);
            sender3.send(builder3, failureStub3);
            return;
          }
        default:
          {
            RequestSender sender = (RequestSender) this.target;
            SessionSpec sessionSpec = (SessionSpec) this.arg1;
            StreamObserverStub sessionStub = (StreamObserverStub) this.arg2;
            // getClass() fails fast with NullPointerException on a null sender before the message
            // is built.
            sender.getClass();
            SelectorWrapper builder = RequestMessage.newBuilder();
            builder.prepareForWrite();
            RequestMessage.setSession((RequestMessage) builder.instance, sessionSpec);

            sender.send(builder, sessionStub);
            return;
          }
      }
    } catch (Throwable t) {
      // Any throwable, checked or not, is rethrown unchanged through sneakyThrow, since run()
      // can't declare checked exceptions.
      throw sneakyThrow(t);
    }
  }

  /**
   * kind comes last in this constructor even though it is the first field.
   */
  public TaskRunner2(Object target, Object arg1, Object arg2, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg1 = arg1;
    this.arg2 = arg2;
  }

  /**
   * Fixed to kind 12: subscriber goes into arg1 and the SaveResult into arg2, the order case 12
   * reads them in.
   */
  public TaskRunner2(StatusEditorController target, String input, SaveCallback subscriber, SaveResult interceptor) {
    this.kind = 12;
    this.target = target;
    this.arg1 = subscriber;
    this.arg2 = interceptor;
  }

  /**
   * Fixed to kind 14: uri goes into arg1 and path into arg2, as case 14 reads them.
   */
  public TaskRunner2(Finisher finisher, Uri uri, String path, SaveOptions options) {
    this.kind = 14;
    this.target = finisher;
    this.arg1 = uri;
    this.arg2 = path;
  }

  /** Rethrows any throwable without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so the original throwable propagates
    // as-is. The method never returns; its RuntimeException return type only lets callers write
    // throw sneakyThrow(t).
    throw (T) thrown;
  }
}
