/*
 * Bundles one deferred action as a Runnable. The constructor stores a kind number and two objects,
 * and run() switches on kind, casts target and payload to the types that kind expects, and
 * performs that one step. The actions include loading and saving an App Check token in
 * SharedPreferences, forwarding events and errors to listeners, completing a pending result from a
 * Callable, a series of EditStatusActivity UI steps, applying a player state update, and reporting
 * frame-processor errors. Kind 15 tasks share state only through the boolean array passed to them.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.media3.common.C;
import com.google.android.material.appbar.MaterialToolbar;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask3 implements Runnable {
    /**
     * Second object handed to the chosen action; its type depends on kind, for example a
     * CompletionSource for kind 0 or an AtomicBoolean for kind 9.
     */
    public final Object payload;
    /**
     * Object the action works on; run() casts it to the type its kind expects, so a mismatched
     * object fails with ClassCastException.
     */
    public final Object target;
    /**
     * Selects the action in run(): values 0 to 28 each have a case, and any other value reaches
     * the default frame-processor error path.
     */
    public final int kind;

    /**
     * The argument order differs from the field order: the first object becomes target, the int
     * becomes kind and the last object becomes payload.
     */
    public DispatchTask3(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        String serialized;
        int type;
        switch (kind) {
            case 0:
                final AppCheckClient appCheck = (AppCheckClient) this.target;
                final CompletionSource resultCallback = (CompletionSource) this.payload;
                final TokenStorage storage = appCheck.storage;
                final String tag = TokenStorage.LOGGER.tag;
                final LazyValue prefs = storage.prefs;
                // The token type and the token are read as two separate keys; the stored token is
                // used only when both are present.
                final String tokenType = ((SharedPreferences) prefs.get()).getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                final String storedToken = ((SharedPreferences) prefs.get()).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                AppCheckToken token = null;
                if (tokenType != null && storedToken != null) {
                    try {
                        if (tokenType == null) {
                            throw new NullPointerException("Name is null");
                        }
                        // The stored name is mapped to 1 for the default kind and 2 for the
                        // unknown kind, and ProtoUtil.ordinalOf turns that into the index tested
                        // below.
                        if (tokenType.equals("DEFAULT_APP_CHECK_TOKEN")) {
                            type = 1;
                        } else {
                            if (!tokenType.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                                throw new IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.".concat(tokenType));
                            }
                            type = 2;
                        }
                        int typeIndex = ProtoUtil.ordinalOf(type);
                        // Index 0 parses the stored string as the JSON written by kind 1, while
                        // index 1 treats the string as a bare token.
                        if (typeIndex == 0) {
                            token = AppCheckToken.fromJson(storedToken);
                        } else if (typeIndex == 1) {
                            token = AppCheckToken.fromRawToken(storedToken);
                        } else {
                            Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null);
                        }
                    } catch (IllegalArgumentException e) {
                        // Reached when the stored type is neither known name. The message is
                        // logged and both keys are removed, so the next load finds no stored token
                        // instead of failing again.
                        Log.e(tag, ProtoUtil.concat("Failed to parse TokenType of stored token  with type [", tokenType, "] with exception: ").append(e.getMessage()).toString(), null);
                        ((SharedPreferences) prefs.get()).edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                    }
                }
                // cachedToken is replaced only when a token was parsed, so an empty or bad store
                // leaves any earlier value in place.
                if (token != null) {
                    appCheck.cachedToken = token;
                }
                // The result is completed with null on every path, including when nothing was
                // loaded, so whoever waits on it is released.
                resultCallback.setResult(null);
                return;
            case 1:
                AppCheckClient tokenOwner = (AppCheckClient) this.target;
                AppCheckToken newToken = (AppCheckToken) this.payload;
                LazyValue tokenPrefs = tokenOwner.storage.prefs;
                // A token is saved as JSON with token, receivedAt and expiresIn under the default
                // type. The other branch stores the bare token string under the unknown type.
                if (newToken instanceof AppCheckToken) {
                    SharedPreferences.Editor editor = ((SharedPreferences) tokenPrefs.get()).edit();
                    try {
                        JSONObject json = new JSONObject();
                        json.put("token", newToken.token);
                        json.put("receivedAt", newToken.receivedAt);
                        json.put("expiresIn", newToken.expiresIn);
                        serialized = json.toString();
                    } catch (JSONException e) {
                        Log.e("o.ck1", "Could not serialize token: " + e.getMessage());
                        // If serialization fails, the token key is written as null under the
                        // default type; kind 0 then finds no token string and loads nothing.
                        serialized = null;
                    }
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized).putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN").apply();
                    return;
                }
                ((SharedPreferences) tokenPrefs.get()).edit().putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", newToken.token).putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN").apply();
                return;
            case 2:
                EventForwarder forwarder = (EventForwarder) this.target;
                EventRecord eventRecord = (EventRecord) this.payload;
                // The listener receives the value carried by the record's source, not the record
                // itself.
                forwarder.listener.onEvent(((EventSource) eventRecord.source).value);
                return;
            case 3:
                CaptureCallback captureCallback = (CaptureCallback) this.target;
                CaptureEvent captureEvent = (CaptureEvent) this.payload;
                ((CaptureOwner) captureCallback.owner).eventSink.post(captureEvent);
                return;
            case 4:
                Callable callable = (Callable) this.target;
                // The callable's return value or its exception completes the future of the given
                // builder. Only Exception is caught, so an Error propagates out of run().
                PendingResult callResult = (TaskResult) ((QueryParamsBuilder) this.payload).future;
                try {
                    callResult.setResult(callable.call());
                    return;
                } catch (Exception e) {
                    callResult.setException(e);
                    return;
                }
            case 5:
                PerfPreferences perfPrefs = (PerfPreferences) this.target;
                Context context = (Context) this.payload;
                // The preferences are opened lazily, only when none are set yet and a context is
                // given; mode 0 is Context.MODE_PRIVATE.
                if (perfPrefs.prefs == null && context != null) {
                    perfPrefs.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    return;
                }
                return;
            case 6:
                EditStatusActivity toolbarActivity = (EditStatusActivity) this.target;
                Toolbar toolbar = (MaterialToolbar) this.payload;
                int tintStable = EditStatusActivity.STABLE;
                toolbarActivity.getClass();
                Drawable overflowIcon = toolbar.getOverflowIcon();
                if (overflowIcon != null) {
                    // mutate() gives this icon its own drawable state, so the accent tint does not
                    // change other drawables that share the same state.
                    overflowIcon = overflowIcon.mutate();
                    overflowIcon.setTint(toolbarActivity.getColor(R.color.accent_green));
                    toolbar.setOverflowIcon(overflowIcon);
                    return;
                }
                return;
            case 7:
                EditStatusActivity draftActivity = (EditStatusActivity) this.target;
                EditDraft draft = (EditDraft) this.payload;
                int draftStable = EditStatusActivity.STABLE;
                draftActivity.applyDraft(draft);
                return;
            case 8:
                EditStatusActivity gateActivity = (EditStatusActivity) this.target;
                BackgroundItem item = (BackgroundItem) this.payload;
                int gateStable = EditStatusActivity.STABLE;
                // The dialog is skipped when the activity is finishing or destroyed, since it
                // could not be shown there.
                if (gateActivity.isFinishing() || gateActivity.isDestroyed()) {
                    return;
                }
                // Configures the gate for the video background: strings, the film-strip icon and
                // mode 1.
                IconProvider gate = new IconProvider("video_bg", "editor_background");
                gate.title = gateActivity.getString(R.string.gate_video_title);
                gate.subtitle = gateActivity.getString(R.string.gate_video_sub);
                gate.iconRes = R.drawable.ph_film_strip;
                gate.mode = 1;
                GateDialog.show(gateActivity, new GateRequest(gate), new MultiRoleHolder(23, gateActivity, item, false));
                return;
            case 9:
                EditStatusActivity cancelActivity = (EditStatusActivity) this.target;
                AtomicBoolean compressionCancelled = (AtomicBoolean) this.payload;
                int cancelStable = EditStatusActivity.STABLE;
                cancelActivity.getClass();
                // The flag is set first so that any running compression can see the cancellation.
                // When no compression job exists, the cancel handler is called directly; otherwise
                // only the flag changes.
                compressionCancelled.set(true);
                if (cancelActivity.compressionJob == null) {
                    cancelActivity.onCompressionCancelled();
                    return;
                }
                return;
            case 10:
                EditStatusActivity uiActivity = (EditStatusActivity) this.target;
                Runnable onMainThread = (Runnable) this.payload;
                int runStable = EditStatusActivity.STABLE;
                // The action runs only while the activity is alive; any Exception it throws is
                // recorded, not rethrown.
                if (uiActivity.isFinishing() || uiActivity.isDestroyed()) {
                    return;
                }
                try {
                    onMainThread.run();
                    return;
                } catch (Exception e) {
                    uiActivity.crashLogger.recordException(e);
                    return;
                }
            case 11:
                Context cleanupContext = (Context) this.target;
                UUID id = (UUID) this.payload;
                int cleanupStable = EditStatusActivity.STABLE;
                try {
                    // Clears the status of the project with this id and saves it; a failure is
                    // reported rather than thrown.
                    ProjectCleaner.lock.get(cleanupContext).clearStatusAndSave(id);
                    return;
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    return;
                }
            case 12:
                EditStatusActivity selectionActivity = (EditStatusActivity) this.target;
                BackgroundSelection selection = (BackgroundSelection) this.payload;
                int selectionStable = EditStatusActivity.STABLE;
                selectionActivity.applyBackgroundSelection(selection);
                return;
            case 13:
                AtomicBoolean cancelled = (AtomicBoolean) this.target;
                AtomicReference bgJobRef = (AtomicReference) this.payload;
                int jobStable = EditStatusActivity.STABLE;
                // The flag is set before the future is cancelled, and cancel(true) interrupts the
                // job's thread if it is running.
                cancelled.set(true);
                java.util.concurrent.Future job = (java.util.concurrent.Future) bgJobRef.get();
                if (job != null) {
                    job.cancel(true);
                    return;
                }
                return;
            case 14:
                EditStatusActivity uriActivity = (EditStatusActivity) this.target;
                Uri uri = (Uri) this.payload;
                int uriStable = EditStatusActivity.STABLE;
                uriActivity.onUriPicked(uri);
                return;
            case 15:
                boolean[] flag = (boolean[]) this.target;
                ActivityRunnable cancel = (ActivityRunnable) this.payload;
                int onceStable = EditStatusActivity.STABLE;
                // One-shot guard: all tasks that share this array run cancel at most once between
                // them, because the first one sets flag[0].
                if (flag[0]) {
                    return;
                }
                flag[0] = true;
                cancel.run();
                return;
            case 16:
                EditStatusUiTask editStatusUiTask = (EditStatusUiTask) this.target;
                PopupWindow popup = (PopupWindow) this.payload;
                EditStatusActivity editStatusActivity = editStatusUiTask.activity;
                // popupShowing is cleared before the lifecycle check, so the state resets even
                // when the activity is already gone.
                editStatusActivity.uiState.popupShowing = false;
                if (!editStatusActivity.isFinishing() && !editStatusActivity.isDestroyed()) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                    editStatusActivity.onPopupDismissed();
                    return;
                }
                return;
            case 17:
                Context workContext = (Context) this.target;
                EditStatusActivity workActivity = (EditStatusActivity) this.payload;
                try {
                    // The preparation failure is recorded but does not stop the follow-up, which
                    // is posted to the UI thread either way.
                    StateFactory.prepare(workContext);
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
                workActivity.runOnUiThread(new ActivityRunnable(workActivity, 25));
                return;
            case 18:
                ((ViewGroup) this.target).removeView((android.view.View) this.payload);
                return;
            case 19:
                final PlayerHolder exoPlayerImplInternal = (PlayerHolder) this.target;
                final StateUpdate update = (StateUpdate) this.payload;
                // Each update carries how many pending operations it acknowledges. For example,
                // with pendingAcks 3, an update with acks 2 leaves 1 and is only recorded; a later
                // update with acks 1 brings the count to 0 and is applied.
                int remainingAcks = exoPlayerImplInternal.pendingAcks - update.acks;
                exoPlayerImplInternal.pendingAcks = remainingAcks;
                boolean z = true;
                // A discontinuity from any of these partial updates is remembered, with its
                // reason, until the update that reaches zero.
                if (update.discontinuity) {
                    exoPlayerImplInternal.pendingReason = update.reason;
                    exoPlayerImplInternal.pendingDiscontinuity = true;
                }
                if (remainingAcks == 0) {
                    MediaTimeline timeline = ((PlaybackSnapshot) update.info).timeline;
                    // When the timeline goes from non-empty to empty, the masked window index and
                    // position are reset to -1 and 0.
                    if (!exoPlayerImplInternal.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        exoPlayerImplInternal.maskIndex = -1;
                        exoPlayerImplInternal.maskPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((SourceListTimeline) timeline).children);
                        // The list timeline must have one child per source holder, so each holder
                        // can take the child at its own index.
                        Checks.checkState(timelines.size() == exoPlayerImplInternal.holders.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((SourceHolder) exoPlayerImplInternal.holders.get(index)).timeline = (MediaTimeline) timelines.get(index);
                        }
                    }
                    int windowIndex = -1;
                    long positionUs = C.TIME_UNSET;
                    // Without a pending discontinuity, none is reported, and the window index and
                    // position stay -1 and TIME_UNSET.
                    if (exoPlayerImplInternal.pendingDiscontinuity) {
                        boolean bothEmpty = ((PlaybackSnapshot) update.info).timeline.isEmpty() && exoPlayerImplInternal.playbackInfo.timeline.isEmpty();
                        boolean samePeriod = ((PlaybackSnapshot) update.info).periodId.equals(exoPlayerImplInternal.playbackInfo.periodId);
                        boolean samePosition = ((PlaybackSnapshot) update.info).timeUs == exoPlayerImplInternal.playbackInfo.timeUs;
                        // No discontinuity is reported when both timelines are empty, or when the
                        // period id and the position are both unchanged.
                        if (bothEmpty || samePeriod && samePosition) {
                            z = false;
                        }
                        if (z) {
                            windowIndex = exoPlayerImplInternal.getCurrentWindowIndexInternal();
                            // For a non-nested period, the reported position adds the period's
                            // offset; for example, timeUs 2,000,000 with offsetUs 500,000 gives
                            // 2,500,000. Otherwise timeUs is used unchanged.
                            if (!timeline.isEmpty() && !((PlaybackSnapshot) update.info).periodId.isNested()) {
                                PlaybackSnapshot info = (PlaybackSnapshot) update.info;
                                TimelinePeriod period = exoPlayerImplInternal.period;
                                timeline.getPeriod(info.periodId.uid, period);
                                positionUs = info.timeUs + period.offsetUs;
                            } else {
                                positionUs = ((PlaybackSnapshot) update.info).timeUs;
                            }
                        }
                    } else {
                        z = false;
                    }
                    // The flag is cleared before the update is handed on, so the next batch of
                    // acknowledgements starts fresh.
                    exoPlayerImplInternal.pendingDiscontinuity = false;
                    exoPlayerImplInternal.updatePlaybackInfo((PlaybackSnapshot) update.info, 1, z, exoPlayerImplInternal.pendingReason, positionUs, windowIndex, false);
                    return;
                }
                return;
            case 20:
                TimedRunner timedRunner = (TimedRunner) this.target;
                Runnable action = (Runnable) this.payload;
                timedRunner.getClass();
                // The time is recorded before the action runs, so lastRunTime marks the start of
                // the run even if the action throws.
                timedRunner.lastRunTime = new Date().getTime();
                action.run();
                return;
            case 21:
                ((Finisher) this.target).fail((Exception) this.payload);
                return;
            case 22:
                // The controller's snapshot is restored into its host activity first, and only
                // then is completion signalled.
                StatusEditorController controller = (StatusEditorController) this.target;
                CompletionSignal completion = (CompletionSignal) this.payload;
                ((EditorSnapshot) controller.snapshot).restore((EditStatusActivity) controller.host);
                completion.signal();
                return;
            case 23:
                DispatchTask2 dispatchTask2 = (DispatchTask2) this.target;
                String stageLabel = (String) this.payload;
                ExportingFragment exportingFragment = (ExportingFragment) dispatchTask2.target;
                TextView textView = exportingFragment.subtitleText;
                // If the subtitle view is not there, the stage label is dropped. Otherwise it is
                // shown and faded in to full opacity over 150 ms.
                if (textView != null) {
                    textView.setText(stageLabel);
                    exportingFragment.subtitleText.animate().alpha(1.0f).setDuration(150L).start();
                    return;
                }
                return;
            case 24:
                // The request is wrapped together with the client and enqueued with -1 as the
                // first argument.
                FirebaseClient firebaseClient = (FirebaseClient) this.target;
                PendingRequest pendingRequest = (PendingRequest) this.payload;
                ((RequestQueue) firebaseClient.requestQueue).enqueue(-1, new CallbackAdapter2(firebaseClient, pendingRequest));
                return;
            case 25:
                ((IntentHandler) this.target).handle((Intent) this.payload);
                return;
            case 26:
                FilterBottomSheet filterBottomSheet = (FilterBottomSheet) this.target;
                Bitmap previewBitmap = (Bitmap) this.payload;
                // The new bitmap replaces the adapter's source and the cache is cleared, so the
                // previews are rebuilt from the new image on refresh.
                FilterPresetAdapter previewAdapter = filterBottomSheet.presetAdapter;
                if (previewAdapter != null) {
                    previewAdapter.sourceBitmap = previewBitmap;
                    previewAdapter.cache.clear();
                    previewAdapter.refresh();
                    return;
                }
                return;
            case 27:
                FrameProcessor interruptedProcessor = (FrameProcessor) this.target;
                InterruptedException interruptedException = (InterruptedException) this.payload;
                // An interruption is wrapped with TIME_UNSET because no media time is known for
                // it.
                interruptedProcessor.errorListener.onError(TimedException.wrap(interruptedException, C.TIME_UNSET));
                return;
            case 28:
                FrameProcessor failedProcessor = (FrameProcessor) this.target;
                ProcessorException frameError = (ProcessorException) this.payload;
                failedProcessor.errorListener.onError(TimedException.wrap(frameError, C.TIME_UNSET));
                return;
            default:
                FrameProcessor errorProcessor = (FrameProcessor) this.target;
                TimedException timedException = (TimedException) this.payload;
                // The default case covers every kind not matched above and passes an already timed
                // exception on unchanged.
                errorProcessor.errorListener.onError(timedException);
                return;
        }
    }

    /**
     * Builds a kind 22 task that restores the controller's snapshot into its host and then signals
     * completion.
     */
    public DispatchTask3(StatusEditorController statusEditorController, CompletionSignal completion, EditDraft editDraft) {
        this.kind = 22;
        this.target = statusEditorController;
        this.payload = completion;
    }
}
