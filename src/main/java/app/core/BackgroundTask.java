/*
 * Runs one of four background jobs, chosen by kind, over five untyped argument fields. Kind 0
 * copies an audio stream from a content Uri into the shared-imports folder and posts the result
 * back to the editor's UI thread. Kind 1 applies a downloaded image file as the editor background,
 * or deletes it when the job was cancelled. Kind 2 finishes a status export and hands the updated
 * entry to a callback. Any other kind waits on a pending task and passes its result to a crash
 * reporter.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTask
        implements Runnable {

    // The meaning of the argument fields depends on kind.
    public final int kind;
    public final Object target;
    public final Object file;
    public final Object fileName;
    public final Object mimeType;
    public final Object cancelFlag;

    /**
     * Builds a kind 1 task. The source name is stored in mimeType and the source URL in fileName,
     * and case 1 reads them back from the same fields.
     */
    public BackgroundTask(EditStatusActivity target, AtomicBoolean cancelFlag, File file, String sourceName, String sourceUrl) {
        this.kind = 1;
        this.target = target;
        this.cancelFlag = cancelFlag;
        this.file = file;
        this.mimeType = sourceName;
        this.fileName = sourceUrl;
    }

    /**
     * General constructor: the four arguments fill file, fileName, mimeType and cancelFlag in that
     * order, and each case of run casts them to its own types.
     */
    public BackgroundTask(Object target,
                          Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.target = target;
        this.file = arg1;
        this.fileName = arg2;
        this.mimeType = arg3;
        this.cancelFlag = arg4;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Any kind other than 0, 1 or 2 runs this branch. It blocks on the task's get() until
            // the result exists, and it rethrows an interruption or a failed task as an unchecked
            // RuntimeException.
            default: {
                final CrashReporter2 reporter = (CrashReporter2) this.target;
                final CompletionSource resultCallback = (CompletionSource) this.file;
                final Context context = (Context) this.fileName;
                final EventBuilder eventBuilder = (EventBuilder) this.mimeType;
                final ReportListener listener = (ReportListener) this.cancelFlag;
                try {
                    reporter.handle(
                            context,
                            (TaskResult) resultCallback.task.get(),
                            eventBuilder,
                            listener);
                } catch (InterruptedException | ExecutionException e) {
                    throw new RuntimeException(e);
                }
                break;
            }
            case 2: {
                final StatusEditorController statusEditorController = (StatusEditorController) this.target;
                final ByteEntry audioFileRepository = (ByteEntry) this.file;
                final Uri savedUri = (Uri) this.fileName;
                final ShareInfo applicationShareDetail = (ShareInfo) this.mimeType;
                final Callback batchOperationCallback = (Callback) this.cancelFlag;
                ((StatusExportController) statusEditorController.exportController).onExportFinished();
                // The entry gets the saved Uri and share info before the callback sees it.
                audioFileRepository.uri = savedUri;
                audioFileRepository.shareInfo = applicationShareDetail;
                final Context appCompatActivity = (EditStatusActivity) statusEditorController.host;
                appCompatActivity.getString(R.string.status_uri_saved_message_above_api29);
                AppHelpers.incrementSuccessfulStatusCount(appCompatActivity);
                batchOperationCallback.accept(audioFileRepository);
                return;
            }
            case 1: {
                EditStatusActivity statusEditor = (EditStatusActivity) this.target;
                final AtomicBoolean cancelled = (AtomicBoolean) this.cancelFlag;
                final File imageFile = (File) this.file;
                final String sourceName = (String) this.mimeType;
                final String sourceUrl = (String) this.fileName;
                // If the activity is finishing or destroyed, nothing is done, and the file is
                // neither applied nor deleted.
                if (!statusEditor.isFinishing() && !statusEditor.isDestroyed()) {
                    // A cancelled load removes its downloaded file rather than applying it.
                    if (cancelled.get()) {
                        if (imageFile != null) {
                            imageFile.delete();
                        }
                    } else {
                        statusEditor.hideProgressDialog();
                        // A null file means the image failed to load, so an error is shown and no
                        // background is applied.
                        if (imageFile == null) {
                            statusEditor.showErrorMessage("applyRemoteImageBackground.problem_loading_image", false, statusEditor.getString(R.string.problem_loading_image), "generic");
                            return;
                        }

                        EditorState state = statusEditor.editorState;
                        EditorItem template = state != null ? state.current : null;
                        MyApplication.tagGroup(template != null ? template.tagGroup : null, imageFile.getName());
                        BackgroundItem item = new ImageFileItem(imageFile.getAbsolutePath());
                        // Source attribution is set only when a source name was supplied; the URL
                        // is copied along with it.
                        if (sourceName != null) {
                            item.sourceName = sourceName;
                            item.sourceUrl = sourceUrl;
                        }

                        statusEditor.applyBackground(item);
                    }
                }
                break;
            }
            case 0: {
                final EditStatusActivity statusEditor = (EditStatusActivity) this.target;
                final SongCardCatalogLoader loader = (SongCardCatalogLoader) this.file;
                final Uri sourceUri = (Uri) this.fileName;
                final String mime = (String) this.mimeType;
                final AtomicBoolean track = (AtomicBoolean) this.cancelFlag;
                final Context context = loader.context;
                // The extension comes first from the MIME lookup; the labelled block below runs
                // only when that lookup yields an empty string.
                String extension = TaggedHolder2.extensionForMimeType(mime);

                resolveExtension:
                if (extension.isEmpty()) {
                    // Parameters after ';' are dropped, so "Audio/X-WAV; codecs=1" becomes
                    // "audio/x-wav", then "x-wav", and then "xwav" once characters other than
                    // letters and digits are removed.
                    String normalized = mime.trim().toLowerCase(Locale.ROOT);
                    int separator = normalized.indexOf(';');
                    if (separator != -1) {
                        normalized = normalized.substring(0, separator).trim();
                    }

                    if (normalized.startsWith("audio/")) {
                        extension = normalized.substring(6).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
                        // A cleaned subtype longer than 8 characters is rejected, and the
                        // display-name fallback is tried instead.
                        if (extension.length() > 8) {
                            extension = "";
                        }
                        if (!extension.isEmpty()) {
                            break resolveExtension;
                        }
                    }

                    // Fall back to the extension of the source's display name
                    String displayName;
                    queryName:
                    {
                        // Asks the content resolver for the source's display name. A null or empty
                        // cursor, or any exception, falls through to the scheme check below.
                        try (Cursor cursor = context.getContentResolver().query(sourceUri, new String[]{"_display_name"}, null, null, null)) {
                            if (cursor != null && cursor.moveToFirst()) {
                                displayName = cursor.getString(0);
                                break queryName;
                            }
                        } catch (Exception ignored) {
                        }
                        // Only file: Uris fall back to their last path segment; any other scheme
                        // leaves no name.
                        displayName = "file".equals(sourceUri.getScheme()) ? sourceUri.getLastPathSegment() : null;
                    }

                    int dot = -1;
                    if (displayName != null) {
                        // Uses the text after the last dot, so "song.M4A" yields "m4a", and
                        // "a.tar.gz" yields "gz".
                        dot = displayName.lastIndexOf(46);
                    }

                    if (dot >= 0) {
                        extension = displayName.substring(dot + 1).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
                        if (extension.length() > 8) {
                            extension = "";
                        }

                        if (extension.isEmpty()) {
                            // When the name's extension is empty or over 8 characters, and also
                            // when the name has no dot at all, the copy is saved as "mp3".
                            extension = "mp3";
                        }
                    } else {
                        extension = "mp3";
                    }
                }

                // The file name carries the current time in milliseconds, for example
                // "share_audio_1700000000000.m4a".
                String outputName = "share_audio_" + System.currentTimeMillis() + "." + extension;
                File copiedFile = null;
                InputStream input = null;
                OutputStream output = null;
                try {
                    File directory = new File(AppStoragePaths.SHARED_IMPORTS);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    File destination = new File(directory, outputName);
                    input = context.getContentResolver().openInputStream(sourceUri);
                    if (input != null) {
                        output = new FileOutputStream(destination);
                        // Copies 8 KB at a time until read returns 0 or less.
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int read = input.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        output.flush();
                        // copiedFile is set only after a complete copy and flush. If the stream
                        // cannot be opened or any step fails, it stays null.
                        copiedFile = destination;
                    }
                } catch (Exception e) {
                    // A failure is recorded rather than rethrown, so the UI step below still runs
                    // and receives a null file.
                    ErrorReporter.getInstance().recordException(e);
                } finally {
                    // Both streams are closed independently, and a failure to close one does not
                    // stop the other from closing.
                    if (input != null) {
                        try {
                            input.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (output != null) {
                        try {
                            output.close();
                        } catch (Exception ignored) {
                        }
                    }
                }

                // Hands the copied file, or null, and the tracking flag back to the activity's UI
                // thread as kind 9.
                statusEditor.runOnUiThread(new TaskRunner2(statusEditor, track, copiedFile, 9));
            }
        }
    }
}
