/*
 * A general-purpose record: each constructor fills only the fields its role needs and leaves the
 * rest null. removeCodec works on the codec set and the loudness controller. processOverlay reads
 * none of this object's fields, only the queue, map and cursor passed in. kind and flag are the
 * only final fields, and every constructor sets them.
 */
package app.core;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Build;

import java.util.Set;

/**
 * A small record whose fields serve several roles: a future with the helper and executor its
 * result goes through (key, helper, executor), a linked value node (value, next), a pair of
 * bounds (start/end, first/second), the codecs under a loudness controller, and the database and
 * user id of an overlay cache.
 */
public class RangeBase {
    public final int kind;
    public final boolean flag;
    public Object key;
    public Object helper;
    public Object executor;
    public Object value;
    public RangeBase next;
    public Object start;
    public Object end;
    public Object first;
    public Object second;
    public Object loudnessController;
    public Set codecs;
    public Object db;
    public Object uid;

    public RangeBase() {
        // The no-argument form gives kind 0, flag false and null in every other field.
        this(0, false);
    }

    public RangeBase(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public RangeBase(Object key, Object helper, Object executor) {
        // Chains to the two-argument form, so kind and flag are 0 and false, then sets the
        // future-role fields.
        this(0, false);
        this.key = key;
        this.helper = helper;
        this.executor = executor;
    }

    /**
     * Stops following the codec's loudness; a codec that was not added is ignored.
     */
    public final void removeCodec(MediaCodec codec) {
        // A null set, or a codec not in it, ends here, so the controller is told only about codecs
        // this record still tracked.
        if (this.codecs == null || !this.codecs.remove(codec)) {
            return;
        }
        // LoudnessCodecController exists from API level 35; on older devices only the set entry is
        // dropped.
        if (Build.VERSION.SDK_INT >= 35 && this.loudnessController != null) {
            ((LoudnessCodecController) this.loudnessController).removeMediaCodec(codec);
        }
    }

    /**
     * Overlay cache (db, uid): queues the decoding of the cursor's overlay row (the overlaid
     * document's encoded path, largest batch id) into the map of overlays by document key.
     */
    public void processOverlay(WorkBatch queue, java.util.Map overlays, android.database.Cursor cursor) {
        // Both columns are read now, while the cursor is on this row; the lambda captures the
        // values, so the cursor may move on before the queued work runs.
        byte[] encoded = cursor.getBlob(0);
        int largestBatchId = cursor.getInt(1);
        // Only the decoding and the map update are deferred into the WorkBatch's pending list;
        // when that list runs is up to its owner.
        queue.pending.add(() -> {
            DocKey key = new DocKey(PathCodec.decode(new String(encoded, java.nio.charset.StandardCharsets.UTF_8)));
            // The lock on overlays guards the put in case pending work runs on more than one
            // thread; an existing entry for the same key is replaced.
            synchronized (overlays) {
                overlays.put(key, new DocOverlay(largestBatchId, new DocMutation(key)));
            }
        });
    }
}
