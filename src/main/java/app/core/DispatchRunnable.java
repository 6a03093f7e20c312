/*
 * Packs one of five unrelated jobs into a Runnable: kind picks the job, and the three Object slots
 * plus the boolean carry its arguments, cast back to the expected types in run(). Kind 0 applies a
 * finished media file to the status editor, and kind 1 registers a media-metrics playback session.
 * Kind 2 copies a file into a new MediaStore entry and reports the outcome on the UI thread. Kind
 * 3 updates the export progress fragment, and any other kind forwards a crash event to a handler.
 * Arguments of the wrong type for a kind fail with ClassCastException only when run() executes,
 * not at construction.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.brarolor.audiostatusmaker.view.ProgressBorderView;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.t18;
import app.core.v74;

public final class DispatchRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int kind;
    public final Object first;
    public final boolean enabled;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind to 1: first holds the Context, second the PlayerHolder and third the
     * SessionHolder2.
     */
    public DispatchRunnable(Context context, boolean z, PlayerHolder playerHolder, SessionHolder2 sessionHolder) {
        this.kind = 1;
        this.first = context;
        this.enabled = z;
        this.second = playerHolder;
        this.third = sessionHolder;
    }

    /**
     * General constructor; the one at the end of the class assigns the same fields and differs
     * only in where the boolean sits in the parameter list.
     */
    public DispatchRunnable(Object first, Object second, Object third, boolean enabled, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EditStatusActivity activity = (EditStatusActivity) this.first;
                AtomicBoolean flag = (AtomicBoolean) this.second;
                File resultFile = (File) this.third;
                boolean success = this.enabled;
                // When the activity is finishing or destroyed, or the flag is already set, nothing
                // happens, not even hiding the loading dialog.
                if (!activity.isFinishing() && !activity.isDestroyed() && !flag.get()) {
                    activity.hideLoadingDialog();
                    // A null, missing or empty result file counts as failure: pending media is
                    // cleared and the general error message is shown.
                    if (resultFile != null && resultFile.exists() && resultFile.length() > 0) {
                        ActivityState state = activity.activityState;
                        StateEntry entry = state != null ? state.entry : null;
                        MyApplication.tagGroup(entry != null ? entry.tagGroup : null, resultFile.getName());
                        // enabled picks the file's role: true adds it as a media path, false wraps
                        // it in an ImageFileItem as the background.
                        if (success) {
                            activity.addMediaPath(resultFile.getAbsolutePath());
                        } else {
                            activity.applyBackground(new ImageFileItem(resultFile.getAbsolutePath()));
                        }
                        // setIntent makes later getIntent() calls return the intent that now
                        // carries the new file's URI string.
                        Intent intent = activity.getIntent();
                        if (intent != null) {
                            intent.putExtra("com.brarolor.audiostatusmaker.extra_media_uri_string", Uri.fromFile(resultFile).toString());
                            activity.setIntent(intent);
                        }
                    } else {
                        activity.clearPendingMedia();
                        activity.showErrorMessage("addMediaUriFromExtra.edit_status_general_eror", true, activity.getString(R.string.edit_status_general_eror), "generic");
                    }
                    break;
                }
                break;
            case 1:
                Context context = (Context) this.first;
                boolean success2 = this.enabled;
                PlayerHolder playerHolder = (PlayerHolder) this.second;
                SessionHolder2 sessionHolder = (SessionHolder2) this.third;
                // The metrics service may be absent; then no session is created and only a warning
                // is logged.
                MediaMetricsManager metricsManager = (MediaMetricsManager) context.getSystemService("media_metrics");
                v74 friendSession = null;
                if (metricsManager != null) {
                    friendSession = new v74(context, metricsManager.createPlaybackSession());
                }
                v74 session = friendSession;
                if (session == null) {
                    Log.w("ExoPlayerImpl", "MediaMetricsService unavailable.");
                } else {
                    // enabled decides whether the new session is also added to the player's event
                    // tracker listeners.
                    if (success2) {
                        PlaybackEventTracker tracker = playerHolder.eventTracker;
                        tracker.listeners.add(session);
                    }
                    LogSessionId id = session.h();
                    // The previous id is checked with SessionIdHolder.isNone, and the result is
                    // passed to t18.u before the new id replaces it, all while holding
                    // sessionHolder's lock.
                    synchronized (sessionHolder) {
                        SessionState state2 = sessionHolder.state;
                        LogSessionId existing = state2.logSessionId;
                        LogSessionId NONE = LogSessionId.LOG_SESSION_ID_NONE;
                        boolean isNone = SessionIdHolder.isNone(existing);
                        t18.u(isNone);
                        state2.logSessionId = id;
                    }
                }
                break;
            case 2:
                StatusEditorController controller = (StatusEditorController) this.first;
                String srcPath = (String) this.second;
                boolean video = this.enabled;
                Finisher finisher = (Finisher) this.third;
                // The work below runs on whatever thread runs this Runnable; both success and
                // failure are handed back through runOnUiThread.
                EditStatusActivity activity2 = (EditStatusActivity) controller.host;
                Uri uri = null;
                try {
                    File src = new File(srcPath);
                    // The sanitized name both names the MediaStore entry and decides the media
                    // type; a type of 2 later selects StatusType.VIDEO, any other value IMAGE.
                    String fileName = FileNameUtils.sanitize(src.getName());
                    int kind = Checks.mediaTypeOf(fileName);
                    uri = controller.insertMediaUri(kind, fileName);
                    // A null URI is turned into an exception so the catch block reports it the
                    // same way as a failed copy.
                    if (uri == null) {
                        throw new IllegalStateException("MediaStore insert returned null URI");
                    }
                    UriCopier.copy(uri, src, activity2.getContentResolver());
                    activity2.runOnUiThread(new DispatchTask4(controller, video, finisher, uri, kind == 2 ? StatusType.VIDEO : StatusType.IMAGE));
                } catch (Exception e) {
                    // Remove the half-written MediaStore entry before reporting the failure
                    if (uri != null) {
                        try {
                            activity2.getContentResolver().delete(uri, null, null);
                        } catch (Exception cleanupEx) {
                            // A failed delete is recorded on its own, so the original exception e
                            // is still recorded and delivered to the finisher.
                            ErrorReporter.getInstance().recordException(cleanupEx);
                        }
                    }
                    ErrorReporter.getInstance().recordException(e);
                    // The finisher learns of the failure on the UI thread through DispatchTask3,
                    // with code 21 and the exception.
                    activity2.runOnUiThread(new DispatchTask3(finisher, 21, e));
                }
                break;
            case 3:
                ExportingFragment fragment = (ExportingFragment) this.second;
                // Only acts while the fragment is still the controller's current export fragment,
                // so an update aimed at a replaced fragment is dropped.
                if (fragment == ((StatusExportController) this.first).exportFragment) {
                    boolean indeterminate = this.enabled;
                    // The state is stored on the fragment even before its view exists; views are
                    // touched only once viewCreated is true.
                    fragment.indeterminate = indeterminate;
                    if (fragment.viewCreated) {
                        ProgressBorderView borderView = fragment.borderView;
                        if (borderView != null) {
                            borderView.setIndeterminate(indeterminate);
                        }
                        View percentText = fragment.percentText;
                        if (percentText != null) {
                            // 8 is View.GONE and 0 is View.VISIBLE, so the percent text is hidden
                            // while progress is indeterminate.
                            percentText.setVisibility(indeterminate ? 8 : 0);
                        }
                    }
                    Bitmap bitmap = (Bitmap) this.third;
                    // A null bitmap leaves the current poster alone; a non-null one is kept in
                    // pendingBitmap and shown at once if the view exists.
                    if (bitmap != null) {
                        fragment.pendingBitmap = bitmap;
                        if (fragment.viewCreated) {
                            fragment.setPoster(bitmap);
                        }
                    }
                }
                break;
            // Every kind other than 0 to 3 lands here; first must be a CrashReporter2 whose
            // handler is a CrashHandler.
            default:
                CrashReporter2 reporter = (CrashReporter2) this.first;
                CrashEvent event = (CrashEvent) this.second;
                EventMetadata metadata = (EventMetadata) this.third;
                // enabled is passed as the last argument to handle, along with the metadata's
                // session id.
                boolean ok = this.enabled;
                ((CrashHandler) reporter.handler).handle(event, metadata.sessionId, ok);
                break;
        }
    }

    public DispatchRunnable(Object first, Object second, boolean enabled, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
    }
}
