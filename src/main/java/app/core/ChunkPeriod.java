/*
 * Keeps a chunked period's load progress in plain mutable fields that its callbacks update.
 */
package app.core;

import java.io.IOException;

/**
 * A media period loaded in chunks: it reports its loads, keeps the offset still to load and whether
 * it is loaded, and the last error.
 */
public class ChunkPeriod {
    public final LoadEventDispatcher eventDispatcher = new LoadEventDispatcher();
    public Long loadOffset = 0L;
    public boolean loaded;
    /**
     * Set only by onChunkError, which leaves loaded as it was; each new error replaces the last.
     */
    public IOException lastError;

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void onChunkError(IOException error) {
        lastError = error;
    }

    /** A canceled chunk leaves the period not loaded. */
    public void onChunkCanceled(LoadableChunk chunk, long elapsedMs) {
        loaded = false;
    }
}
