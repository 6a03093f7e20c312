/*
 * Runs the steps after an edited status is rendered. showPreview records the rendered file, resets
 * the per-file flags and mounts a review fragment in the container, and showExporting swaps in a
 * progress fragment. The share and save methods pass that file to other apps or to the gallery,
 * and reset tears the screen down and cleans up temporary files. The boolean fields are the state
 * these calls share, so sharing and saving act only once showPreview has set statusPath.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import ext.edit.editor.PhotoEditorView;
import ext.edit.editor.video.EditorContainerView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Drives the review hub, export progress and sharing of a finished status.
 */
public final class StatusExportController implements ReviewHubListener {
    public final EditStatusActivity activity;
    public final ViewGroup container;
    /**
     * Most methods null-check editorActivity; shareWithTarget and shareOther use it without a
     * check and need it non-null.
     */
    public final EditStatusActivity editorActivity;
    /**
     * onExportFinished posts through this handler, so its follow-up action runs on the main thread
     * whichever thread calls it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StatusExportController(EditStatusActivity activity, ViewGroup container, EditStatusActivity editorActivity) {
        this.activity = activity;
        this.container = container;
        this.editorActivity = editorActivity;
    }

    /**
     * True from showPreview until reset; reset returns early after the sheet step when it is
     * false.
     */
    public boolean previewVisible;
    public ReviewHubFragment reviewHubFragment;
    public ExportingFragment exportFragment;
    public StatusEditorController exporter;
    public Bitmap previewBitmap;
    /**
     * Rendered file being reviewed; share, save and export calls return early while it is null.
     */
    public String statusPath;
    public StatusType statusType = StatusType.VIDEO;
    /**
     * showExporting does nothing while this is true; onExportFinished clears it.
     */
    public boolean isExporting;
    public boolean shareMode;
    /**
     * Set by saveToGallery. While it is set, cancel logs no cancel event and the next showPreview
     * logs no preview event; showPreview clears it after reading it.
     */
    public boolean cancelSuppressed;

    /**
     * Guards startExport against overlapping runs; showPreview clears it, and so does a failure
     * while starting the run.
     */
    public boolean preparing;
    public boolean shareRequested;
    /**
     * True while a gallery save runs; it blocks a second save and the temp-file cleanup in reset.
     */
    public boolean shareInProgress;
    /**
     * Last path logged as status_preview_ready, so each distinct file is logged once.
     */
    public String lastPreviewPath = null;

    public boolean isSaved;

    public boolean hasWatermark;
    public Boolean cachedFlag = null;
    public boolean shareLaunched;

    public Snackbar snackbar;

    /**
     * Copies the editor's share info but sets the format to "photo" for IMAGE and "video" for any
     * other type, so IMAGE_VIDEO gives "video"; it also sets the watermark flag. Returns null when
     * there is no editor or no share info.
     */
    public StatusShareInfo buildStatusInfo() {
        StatusShareInfo info = editorActivity != null ? editorActivity.getShareInfo() : null;
        if (info == null) return null;
        String type = null;
        if (statusType != null) {
            type = statusType == StatusType.IMAGE ? "photo" : "video";
        }
        return new StatusShareInfo(info.a, info.b, info.c, type, hasWatermark,
                info.f, info.g, info.h, info.i, info.j, info.k, info.l);
    }

    public void reset() {
        // The sheet restore or activity open runs even when no preview is shown.
        if (reviewHubFragment != null) {
            SheetRestorer.restoreSheet(reviewHubFragment);
        } else {
            SheetRestorer.openActivity(activity);
        }
        if (!previewVisible) return;

        // This runs only after a save or share. A pending unlock clears appOpenPending and starts
        // DispatchTask3 on its own thread with the project id, and a pending interstitial has its
        // flag cleared before it is shown.
        if ((isSaved || shareRequested || shareInProgress) && editorActivity != null) {
            UnlockState tr = editorActivity.unlockState;
            if (tr != null && tr.pending) {
                MyApplication.appOpenPending = false;
                UUID sessId = editorActivity.editSession != null ? editorActivity.editSession.itemDetail.projectId : null;
                if (sessId != null) {
                    Context ctx = editorActivity.getApplicationContext();
                    new Thread(
                            new DispatchTask3(ctx, 11, sessId),
                            "asm-unlock-spent").start();
                }
            }
            if (MyApplication.proWatermarkEnabledInConfig() && MyApplication.interstitialPending) {
                MyApplication.interstitialPending = false;
                editorActivity.editorController.restoreEditor(editorActivity);
                editorActivity.showInterstitial();
            }
        }

        if (statusPath != null && exporter != null && !shareInProgress) {
            // From API 29 the temp file is cleaned up even after saving; below API 29 it is kept
            // once saved.
            if (Build.VERSION.SDK_INT >= 29 || !isSaved) {
                exporter.startTempFileCleanup(statusPath);
            }
        }

        if (snackbar != null) { snackbar.dispatchDismiss(3); snackbar = null; }

        if (reviewHubFragment != null) {
            androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
            fm.getClass();
            FragmentTransaction tx = new FragmentTransaction(fm);
            tx.remove(reviewHubFragment);
            tx.commitInternal(true);
            reviewHubFragment = null;
        }

        // The bitmap is recycled only if not already recycled, then dropped, so a second reset
        // skips it.
        if (previewBitmap != null) {
            if (!previewBitmap.isRecycled()) {
                previewBitmap.recycle();
            }
            previewBitmap = null;
        }

        if (container != null) container.setVisibility(View.GONE);
        previewVisible = false;

        // editSession must be non-null here.
        if (editorActivity != null) {
            editorActivity.editSession.editor.restoreState();
            if (editorActivity.backgroundPanelOpen) editorActivity.hideBackgroundPanel();
        }
    }


    /**
     * isExporting is cleared on the calling thread at once, before the posted action runs.
     */
    public void onExportFinished() {
        isExporting = false;
        mainHandler.post(new ExportControllerAction(this, 1));
    }

    public void cancel() {
        StatusShareInfo info =
                editorActivity != null ? editorActivity.getShareInfo() : null;
        String format = info != null ? info.d : null;
        // A format of "photo" never logs a cancel event.
        if (!cancelSuppressed && !"photo".equals(format)) {
            AnalyticsEvents.logExportEvent(activity, "cancelled", null, format);
        }

        // The video encoder is told to stop before the edits cache folder is cleaned on a separate
        // thread and the editor released.
        if (exporter != null) {
            EditorController transform = (EditorController) exporter.owner;
            if (transform != null && transform.presenter.editor != null
                    && transform.presenter.editor.videoExporter != null) {
                transform.presenter.editor.videoExporter.cancel();
            }
            ((StatusExportController) exporter.exportController).onExportFinished();
            TempFileCleaner cache = (TempFileCleaner) exporter.cache;
            if (cache != null) {
                String directory = CacheFolder.EDITS.folderName;
                new CacheCleanupThread(cache, java.util.Collections.singletonList(directory)).start();
            }
            exporter.releaseEditor();
        }
    }

    public void makeAnother() {
        // shareMode is read before reset so the event can say which path led here.
        boolean wasShare = shareMode;
        reset();

        if (editorActivity != null) {
            // These are cleared only after reset, which has already used the project id for any
            // pending unlock.
            editorActivity.editSession.itemDetail.projectId = null;
            editorActivity.editSession.itemDetail.unlockKey = null;
            MyApplication.appOpenPending = false;
            if (MyApplication.proWatermarkEnabledInConfig() && MyApplication.interstitialPending) {
                MyApplication.interstitialPending = false;
                editorActivity.editorController.restoreEditor(editorActivity);
                editorActivity.showInterstitial();
            }

            String source = wasShare ? "share_path" : "save_path";
            // The shared counter is incremented before use, so a counter at 0 logs loop_depth 1.
            int loopDepth = ++MyApplication.sessionId;
            AtomicBoolean once = AnalyticsEvents.firstLaunchHandled;
            try {
                Bundle bunb = new Bundle();
                bunb.putString("source", source);
                bunb.putInt("loop_depth", loopDepth);
                FirebaseAnalytics.getInstance(editorActivity)
                        .logEvent("make_another_tapped", bunb);
            } catch (Exception ext) {
                AnalyticsEvents.logError(ext);
            }

            ItemDetail ag = editorActivity.editSession.itemDetail;
            if (ag != null) {
                ag.entryAction = "make_another";
                ag.entryScreen = "editor";
            }
            AnalyticsEvents.logFlowStart(editorActivity, "make_another", "editor");
        }
    }

    public void shareWithTarget(int packageNameResId) {
        EditStatusActivity editor = editorActivity;
        if (statusPath == null) return;
        try {
            // externalShareActive is set before the share intent launches, and cleared again if it
            // does not launch or anything throws.
            AppConfig.externalShareActive = true;
            if (!MediaUtils2.shareToApp(activity, getShareUri(), 6801, activity, packageNameResId, editor.getShareSelection())) {
                AppConfig.externalShareActive = false;
                return;
            }
            // A zero resource id gives no platform name in the share event.
            String method = packageNameResId != 0 ? ViewUtils.platformName(packageNameResId) : null;
            boolean hasSelection = editor.getShareSelection() != null;
            AnalyticsEvents.logShare(activity, method, hasSelection, buildStatusInfo());

            shareRequested = true;
            shareLaunched = true;
            // startExport is called once the share has launched. After it, if the file is not yet
            // saved and no save is running, a gallery save starts with shareInProgress set first.
            startExport();
            if (!isSaved && !shareInProgress && statusPath != null && exporter != null) {
                shareInProgress = true;
                exporter.saveToGallery(statusPath, statusType, false,
                        new TaskingPlaceholder(14, this, statusPath, false));
            }
        } catch (Exception e) {
            AppConfig.externalShareActive = false;
            // The snackbar's retry action is built with the same resource id.
            showErrorSnackbar(R.string.edit_status_status_share_error, new ShareRetryAction(packageNameResId,9,this));
        }
    }

    /**
     * Works like shareWithTarget but through the system chooser, with no platform name and no
     * gallery save.
     */
    public void shareOther() {
        EditStatusActivity editor = editorActivity;
        EditStatusActivity act = activity;
        if (statusPath == null) return;
        try {
            AppConfig.externalShareActive = true;
            if (!MediaUtils2.shareWithChooser(act, getShareUri(), 6801, act, editor.getShareSelection())) {
                AppConfig.externalShareActive = false;
                return;
            }
            boolean hasSelection = editor.getShareSelection() != null;
            AnalyticsEvents.logShare(act, "OTHER", hasSelection, buildStatusInfo());

            shareRequested = true;
            shareLaunched = true;
            startExport();
        } catch (Exception e) {
            AppConfig.externalShareActive = false;
            showErrorSnackbar(R.string.edit_status_status_share_error, new ExportControllerAction(this, 0));
        }
    }

    public void saveStatus() {
        // Ignored when already saved, while a save runs, or with no file; exporter must be
        // non-null past this check.
        if (isSaved || shareInProgress || statusPath == null) return;
        // Set before the save starts so repeat taps return at the check above.
        shareInProgress = true;
        exporter.saveToGallery(statusPath, statusType, true,
                new RequestBodyConverter(this, statusPath, false));
    }

    public void saveToGallery() {
        // Only acts on a visible preview of a watermarked file, so it runs at most once per
        // preview until showPreview sets hasWatermark again.
        if (!previewVisible || statusPath == null || !hasWatermark) return;
        if (editorActivity == null) return;

        hasWatermark = false;
        cancelSuppressed = true;
        CallbackAdapter2 continuation = new CallbackAdapter2(17, this);
        Mapper2 cb = new Mapper2(editorActivity, continuation, false);
        // Videos go through videoRenderer with the clip count and the export profile for the
        // activity, and other types go through renderImage; both report to the same Mapper2
        // callback.
        if (editorActivity.editorController.getStatusType() == StatusType.VIDEO) {
            TaskWrapper b = new TaskWrapper(20, (byte) 0);
            b.count = editorActivity.editSession.itemDetail.clips;
            b.target = ExportProfiles.forContext(editorActivity);
            editorActivity.videoRenderer.render(new ExportOptions(b), editorActivity.editSession.itemDetail.crop.current(), cb);
        } else {
            editorActivity.renderImage(cb);
        }
    }

    public void startExport() {
        if (statusPath == null || exporter == null) return;
        // A second call while a run is being prepared only tells the activity it is busy.
        if (preparing) {
            if (editorActivity != null) editorActivity.onExportBusy();
            return;
        }

        preparing = true;
        if (editorActivity != null && editorActivity.editSession != null) {
            StateTracker tracker = editorActivity.editorController.stateTracker;
            // Saves a snapshot of the editor state before prepareForRender runs.
            tracker.savedState = tracker.captureState();
        }

        // Fields are copied to locals so the background task gets the values as of this call.
        StatusEditorController sx = exporter;
        String posterPath = statusPath;
        StatusType type = statusType;

        PreviewExportCallback continuation = new PreviewExportCallback(this, activity);
        EditStatusActivity host = (EditStatusActivity) sx.host;
        EditStatusActivity cb = (EditStatusActivity) sx.host;
        EditorController commands = (EditorController) sx.owner;
        try {
            commands.prepareForRender(host, true);
            // VIDEO and IMAGE_VIDEO use MP4 with a ".jpg" temp path; other types use PNG with
            // ".png".
            boolean wantVideo = type == StatusType.VIDEO || type == StatusType.IMAGE_VIDEO;
            MediaFormat2 fmt = wantVideo ? MediaFormat2.MP4 : MediaFormat2.PNG;
            String ext = wantVideo ? ".jpg" : ".png";
            ProjectCleaner s = (ProjectCleaner.lock.obtain(host));
            String posterPath2 = s.createTempPath(host, ext);
            // A missing temp path goes to the catch below, which restores the editor, clears
            // preparing and logs the error.
            if (posterPath2 == null) {
                throw new IOException("Could not allocate a project preview path");
            }
            ImageCrop crop = host.editSession.itemDetail.crop;
            PhotoEditorView vm = commands.photoEditorView;

            RenderParams drf = sx.buildDraft(Uri.fromFile(new File(posterPath2)), fmt, vm);
            EditDraft draft = new EditDraft(drf);
            String key = StatusEditorController.createDraftKey(drf);
            PreviewExportTask runnable = new PreviewExportTask(sx, posterPath2, wantVideo, posterPath, s, drf, crop, draft, continuation, key);
            // Only failures before the thread starts are caught here; the task reports through
            // PreviewExportCallback.
            new Thread(runnable).start();
        } catch (Exception e) {
            commands.restoreEditor(cb);
            preparing = false;
            AnalyticsEvents.logError(e);
        }
    }

    public void showPreview(String path, StatusType type, boolean hadWatermark) {
        if (container == null || path == null) return;

        boolean wasSuppressed = cancelSuppressed;
        boolean sameTemp = path.equals(lastPreviewPath);

        cancelSuppressed = false;

        // status_preview_ready is logged only for a path not logged before and not produced by
        // saveToGallery's re-render.
        if (!wasSuppressed && !sameTemp) {
            lastPreviewPath = path;
            String m = null;
            if (type != null) {
                m = (type == StatusType.IMAGE) ? "photo" : "video";
            }
            AtomicBoolean once = AnalyticsEvents.firstLaunchHandled;
            try {
                Bundle bund = new Bundle();
                if (m != null) bund.putString("format", m);
                AnalyticsEvents.putFlag(bund, "has_watermark", hadWatermark);
                FirebaseAnalytics.getInstance(activity).logEvent("status_preview_ready", bund);
            } catch (Exception e) {
                AnalyticsEvents.logError(e);
            }
        }

        // Each new file resets saved, share and prepare state, and a null type falls back to
        // VIDEO.
        cachedFlag = null;
        statusPath = path;
        statusType = type != null ? type : StatusType.VIDEO;
        isSaved = false;
        preparing = false;
        shareMode = false;
        shareLaunched = false;
        shareRequested = false;
        shareInProgress = false;

        if (snackbar != null) { snackbar.dispatchDismiss(3); snackbar = null; }

        hasWatermark = hadWatermark;
        String previewPath = statusPath;
        StatusType statusType = this.statusType;
        boolean wm;
        // The watermark pill shows only when the file has a watermark and "watermark_on_preview"
        // allows it; if remote config throws, it stays shown.
        if (hadWatermark) {
            HashMap remoteDefaults = MyApplication.tagGroups;
            // Defaults to showing the watermark when remote config is unavailable
            boolean enabled = true;
            try {
                enabled = FirebaseRemoteConfig.getInstance().getBoolean("watermark_on_preview");
            } catch (Exception e) {}
            wm = enabled;
        } else {
            wm = false;
        }
        ReviewHubFragment fragment = new ReviewHubFragment();
        Bundle args = new Bundle();
        args.putString("arg_temp_path", previewPath);
        args.putString("arg_status_type", statusType != null ? statusType.toString() : StatusType.VIDEO.toString());
        args.putBoolean("arg_show_watermark_pill", wm);
        fragment.setArguments(args);
        reviewHubFragment = fragment;
        reviewHubFragment.listener = this;

        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        fm.getClass();
        FragmentTransaction tx = new FragmentTransaction(fm);
        tx.mEnterAnim = android.R.anim.fade_in;
        tx.mExitAnim = android.R.anim.fade_out;
        tx.mPopEnterAnim = 0;
        tx.mPopExitAnim = 0;
        tx.replace(container.getId(), reviewHubFragment, "ReviewHub");
        tx.commitInternal(true);

        // The replace drops any progress fragment, so its reference is cleared too.
        exportFragment = null;

        container.setVisibility(View.VISIBLE);
        previewVisible = true;

        // Media interaction is locked and playback paused while the review is on screen.
        if (editorActivity != null) {
            EditorContainerView mediaStage = editorActivity.editSession.editor.videoContainer;
            if (mediaStage != null) {
                mediaStage.interactionLocked = true;
                PlayerHolder player = mediaStage.player;
                if (player != null && mediaStage.mediaUri != null) {
                    player.setPlayWhenReady(false);
                }
            }
            editorActivity.pausePlayback();
            if (editorActivity.backgroundPanelOpen) editorActivity.hideBackgroundPanel();
        }
    }

    public void showExporting(boolean swapBitmaps) {
        // Does nothing without a container or while an export is already marked running.
        if (container == null || isExporting) return;

        if (snackbar != null) { snackbar.dispatchDismiss(3); snackbar = null; }

        exportFragment = new ExportingFragment();
        exportFragment.exportListener = this;

        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        fm.getClass();
        FragmentTransaction tx = new FragmentTransaction(fm);
        tx.replace(container.getId(), exportFragment, "ExportingFragment");
        tx.commitInternal(true);

        container.setVisibility(View.VISIBLE);

        if (editorActivity != null) {
            EditorContainerView mediaStage = editorActivity.editSession.editor.videoContainer;
            if (mediaStage != null) {
                mediaStage.interactionLocked = true;
                PlayerHolder player = mediaStage.player;
                if (player != null && mediaStage.mediaUri != null) {
                    player.setPlayWhenReady(false);
                }
            }
            editorActivity.pausePlayback();
            if (editorActivity.backgroundPanelOpen) editorActivity.hideBackgroundPanel();
        }

        // The bitmap moves to the posted runnable and the field is nulled, so reset does not
        // recycle it.
        Bitmap capturedBitmap = previewBitmap;
        previewBitmap = null;

        ExportingFragment frag = exportFragment;
        // Posted to the container's queue so the runnable runs on the UI thread after this method
        // returns.
        container.post(new DispatchRunnable(this, frag, swapBitmaps, capturedBitmap, 3));
    }


    public void setExportProgress(int percent) {
        if (exportFragment != null) {
            // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0. The bar animates to
            // percent/100, e.g. 45 to 0.45, only when the fragment is determinate and its view
            // exists.
            exportFragment.progressPercent = Math.max(0, Math.min(100, percent));
            if (!exportFragment.indeterminate && exportFragment.viewCreated) {
                exportFragment.animateProgress(exportFragment.progressPercent / 100f);
            }
        }
    }

    public void showErrorSnackbar(int messageRes, Runnable onRetry) {
        EditStatusActivity host = activity;
        // Anchors to the review container, else to the content root; with neither, a long toast
        // without retry is shown.
        View v = host.findViewById(R.id.review_hub_container);
        if (v == null) v = host.findViewById(android.R.id.content);
        if (v == null) {
            Toast.makeText(host, messageRes, Toast.LENGTH_LONG).show();
            return;
        }
        if (snackbar != null) { snackbar.dispatchDismiss(3); snackbar = null; }
        Snackbar s = Snackbar.make(
                v, host.getString(messageRes), -2);
        s.setAction(host.getString(R.string.action_try_again),
                new ClickListener2(this,12, onRetry));
        snackbar = s;
        s.show();
    }

    public Uri getShareUri() {
        File file = new File(statusPath);
        // From API 24 the file is shared through FileProvider with the package name plus
        // ".fileprovider" as authority, which must match a provider declared in the manifest;
        // earlier versions use a file URI. statusPath must be non-null.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
