/*
 * Holds pending batches in a list, oldest at index 0, along with the write-stream token. Batches
 * leave only from the front. persistState saves the token, and checkEmpty deletes the saved token
 * once no batches remain. Removal and the emptiness check synchronize on the queue.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Base64;

import java.util.ArrayList;

/**
 * The local write batches waiting for the server, oldest first, and the token of the write
 * stream, kept in shared preferences.
 */
public final class MutationQueue {
    public final ArrayList<MutationBatch> batches = new ArrayList<>();
    public final SharedPreferences prefs;
    public ByteString lastStreamToken;

    public MutationQueue(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Stores the stream token. */
    public void persistState() {
        // Requires lastStreamToken to be set. NO_WRAP keeps the Base64 on one line, and apply
        // writes the preference asynchronously.
        prefs.edit().putString("last_stream_token", Base64.encodeToString(lastStreamToken.toByteArray(), Base64.NO_WRAP)).apply();
    }

    /** Drops an acknowledged batch; only the oldest batch can be acknowledged. */
    public synchronized void removeBatch(MutationBatch batch) {
        // An empty queue, or a batch whose id differs from the first entry's, fails the assertion
        // before anything is removed.
        Checks.hardAssert(!batches.isEmpty() && batches.get(0).batchId == batch.batchId, "Can only remove the first entry of the mutation queue");
        batches.remove(0);
    }

    /** An empty queue starts the next stream afresh, without the token of the last one. */
    public synchronized void checkEmpty() {
        if (batches.isEmpty()) {
            prefs.edit().remove("last_stream_token").apply();
        }
    }
}
