/*
 * Resolves a picked media item to a local file and delivers the result to EditStatusActivity on
 * the UI thread. Kinds 0, 1 and 3 call MediaFiles.resolveMediaFile and hand the result over with
 * runOnUiThread: kind 0 to a MediaResultTask, kind 1 to a kind-2 task that carries the original
 * path, and kind 3 to a kind-4 task that carries the URI. The UI-side kinds first check that the
 * activity is neither finishing nor destroyed and that the shared cancelled flag is unset, so a
 * cancelled or closed pick is dropped.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediaPickTask implements Runnable {
    public final int kind;
    public final EditStatusActivity activity;
    /**
     * Shared with the task that delivers the result, so setting it before the UI step runs stops
     * delivery.
     */
    public final AtomicBoolean cancelled;
    /**
     * Holds a Uri or a String path, depending on kind.
     */
    public final Comparable extra;
    public final boolean keepSource;
    /**
     * Holds the input, whose type depends on kind: an AppContextHolder, a Context or a resolved
     * File.
     */
    public final Object payload;

    public MediaPickTask(EditStatusActivity editStatusActivity, Object payload, Comparable extra, boolean keepSource, AtomicBoolean cancelled, int kind) {
        this.kind = kind;
        this.activity = editStatusActivity;
        this.payload = payload;
        this.extra = extra;
        this.keepSource = keepSource;
        this.cancelled = cancelled;
    }

    @Override
    public final void run() {
        // Stays null, so tagging uses null whenever there is no current editor item.
        String fallbackId = null;
        boolean keepSource = this.keepSource;
        AtomicBoolean cancelled = this.cancelled;
        Comparable extra = this.extra;
        Object payload = this.payload;
        switch (this.kind) {
            case 0: {
                AppContextHolder holder = (AppContextHolder) payload;
                Uri uri = (Uri) extra;
                Context context = holder.context;
                File file = MediaFiles.resolveMediaFile(context, uri, keepSource);
                Activity activity = this.activity;
                activity.runOnUiThread(new MediaResultTask(activity, cancelled, file, keepSource, 0));
                return;
            }
            case 1: {
                Context context = (Context) payload;
                String path = (String) extra;
                // Ownership is checked before resolving, because the original file may be deleted
                // below.
                boolean ownedFile = StorageUtils.isAppOwnedFile(context, path);
                File original = new File(path);
                Uri uri = Uri.fromFile(original);
                File resolved = MediaFiles.resolveMediaFile(context, uri, keepSource);
                // the original copy is only removed when a different file replaced it
                if (resolved != null && ownedFile && !resolved.equals(original)) {
                    original.delete();
                }
                EditStatusActivity activity = this.activity;
                // The original path travels with the result, so the UI step can fall back to it
                // when resolving returned null.
                activity.runOnUiThread(new MediaPickTask(activity, cancelled, resolved, keepSource, path, 2));
                return;
            }
            case 2: {
                File file = (File) payload;
                String path = (String) extra;
                EditStatusActivity activity = this.activity;
                if (!activity.isFinishing() && !activity.isDestroyed() && !cancelled.get()) {
                    activity.dismissProgress();
                    // A null file means resolving failed, and the editor is given the original
                    // path instead.
                    if (file != null) {
                        EditorState state = activity.editorState;
                        EditorItem item;
                        if (state != null) {
                            item = state.current;
                        } else {
                            item = null;
                        }
                        MyApplication.tagGroup(item != null ? item.id : fallbackId, file.getName());
                        activity.onMediaPathReady(file.getAbsolutePath(), keepSource);
                    } else {
                        activity.onMediaPathReady(path, keepSource);
                    }
                }
                return;
            }
            case 3: {
                Context context = (Context) payload;
                Uri uri = (Uri) extra;
                File file = MediaFiles.resolveMediaFile(context, uri, keepSource);
                EditStatusActivity activity = this.activity;
                activity.runOnUiThread(new MediaPickTask(activity, cancelled, file, keepSource, uri, 4));
                return;
            }
            default: {
                File file = (File) payload;
                Uri uri = (Uri) extra;
                EditStatusActivity activity = this.activity;
                if (!activity.isFinishing() && !activity.isDestroyed() && !cancelled.get()) {
                    // With no resolved file, the URI is shown and loaded directly; the progress
                    // indicator is dismissed here only when keepSource is set.
                    if (file == null) {
                        if (keepSource) {
                            activity.dismissProgress();
                        }
                        activity.showMediaUri(uri);
                        try {
                            activity.mediaLoader.load(uri, Build.VERSION.SDK_INT, LoadMode.PICKED_MEDIA);
                        } catch (IllegalArgumentException e) {
                            activity.crashReporter.recordException(e);
                            activity.dismissProgress();
                            activity.showError("processPickedMediaUri.edit_status_general_eror", true,
                                    activity.getString(R.string.edit_status_general_eror), "generic");
                        }
                    } else {
                        EditorState state = activity.editorState;
                        EditorItem item;
                        if (state != null) {
                            item = state.current;
                        } else {
                            item = null;
                        }
                        MyApplication.tagGroup(item != null ? item.id : fallbackId, file.getName());
                        // A resolved file is tagged under the current item's id, then opened by
                        // its absolute path together with the source URI.
                        activity.openMedia(file.getAbsolutePath(), uri, true, false, null);
                    }
                }
                return;
            }
        }
    }

    /**
     * Used for the UI-side steps. It takes the same values as the first constructor in a different
     * order, with the resolved File as payload.
     */
    public MediaPickTask(EditStatusActivity editStatusActivity, AtomicBoolean cancelled, File file, boolean keepSource, Comparable extra, int kind) {
        this.kind = kind;
        this.activity = editStatusActivity;
        this.cancelled = cancelled;
        this.payload = file;
        this.keepSource = keepSource;
        this.extra = extra;
    }
}
