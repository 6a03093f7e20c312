package app.core;

import androidx.room.RoomOpenHelper;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;

/**
 * A queue or callback shared by several jobs, each with its own constructor: the Room open
 * callback of a database (configuration, delegate and schema hashes), the frame queue of a decoder,
 * the request queue of an ad loader, the stream-token holder of a mutation queue and the download
 * callback of a template file.
 */
public final class FrameQueue {
    // Room open callback.
    public DatabaseConfiguration configuration;
    public Object delegate;
    public String identityHash;
    public String legacyHash;

    // Frame and request queues.
    public Object factory;
    public Object info;
    public Object loop;
    public Object callback;
    public Object executor;
    public final ArrayDeque pending = new ArrayDeque();
    public boolean shutDown;

    // Mutation queue: the last stream token the server sent.
    public Object lastStreamToken;
    public Object savedStreamToken;

    // Template download.
    public TemplateActivity activity;
    public String url;
    public File tempFile;
    public int generation;
    public File file;

    public FrameQueue(DatabaseConfiguration configuration, OpenCallback delegate, String identityHash, String legacyHash) {
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    /** An empty mutation queue. */
    public FrameQueue() {
    }

    public FrameQueue(DecoderFactory factory, Object info, EventLoop loop) {
        this.factory = factory;
        this.info = info;
        this.loop = loop;
    }

    public FrameQueue(Object handler, AdLoadCallback callback, Object executor) {
        this.factory = handler;
        this.callback = callback;
        this.executor = executor;
    }

    public FrameQueue(TemplateActivity activity, String url, File tempFile, int generation, File file) {
        this.activity = activity;
        this.url = url;
        this.tempFile = tempFile;
        this.generation = generation;
        this.file = file;
    }

    /** The Room open helper callback for the database's configuration and delegate. */
    public final RoomOpenHelper roomCallback() {
        return new RoomOpenHelper(configuration.real, (RoomOpenHelper.Delegate) delegate, identityHash, legacyHash);
    }

    /** Queues a frame with its presentation time; nothing is queued after shutdown. */
    public final synchronized void schedule(Object frame, long timeUs) {
        if (!shutDown) {
            pending.add(new Object[]{frame, timeUs});
        }
    }

    public final synchronized void shutdown() {
        shutDown = true;
        pending.clear();
    }

    /** Keeps the last stream token as the saved one. */
    public final void saveStreamToken() {
        savedStreamToken = lastStreamToken;
    }

    /** Download failed: a callback of a current run schedules a retry. */
    public final void onFailure(IOException e) {
        activity.runOnUiThread(() -> {
            if (!activity.isStaleRun(generation)) {
                TemplateActivity.scheduleRetry(activity, url, file);
            }
        });
    }

    /** Download answered: the body goes to the temp file, which then replaces the target file. */
    public final void onResponse(InputStream body) {
        try (InputStream in = body; OutputStream out = new FileOutputStream(tempFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            tempFile.delete();
            onFailure(e);
            return;
        }
        if (!tempFile.renameTo(file)) {
            tempFile.delete();
            onFailure(new IOException("could not move " + tempFile + " to " + file));
            return;
        }
        activity.runOnUiThread(() -> {
            if (!activity.isStaleRun(generation)) {
                activity.onFileDownloaded(file);
            }
        });
    }

    /** The write batches waiting in the queue, oldest first ({@link PendingBatch}). */
    public final java.util.List batches = new java.util.ArrayList();

    /** A copy of the waiting write batches, oldest first. */
    public java.util.List allBatches() {
        return new java.util.ArrayList(batches);
    }
}
