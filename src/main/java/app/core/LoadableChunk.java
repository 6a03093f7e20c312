/*
 * Downloads one chunk by opening the spec's uri as a URL stream and reading it to the end or until
 * cancelled. The bytes are counted through the source and not kept. cancelLoad may run on another
 * thread while load runs; the volatile flag carries the request to the read loop.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A chunk of media to load: its id, the spec it reads, the counting source it reads through, its
 * data type and the total length it expects. load reads the spec's uri through to the end.
 */
public class LoadableChunk implements LoadTask {
    /**
     * Each instance takes the next value of the shared counter, so no two chunks get the same id
     * from it.
     */
    public final long loadTaskId = LoadEventData.idCounter.getAndIncrement();
    public final DataSpecInfo dataSpec;
    public final CountingDataSource dataSource = new CountingDataSource();
    public final int dataType;
    public Object totalLength;
    public volatile boolean canceled;

    public LoadableChunk(DataSpecInfo dataSpec, int dataType) {
        this.dataSpec = dataSpec;
        this.dataType = dataType;
        // Starts as the spec's length; the field stays writable afterwards.
        this.totalLength = dataSpec.length;
    }

    @Override
    public void cancelLoad() {
        canceled = true;
    }

    @Override
    public void load() throws IOException {
        // The source is told of the open, with no headers, before any byte is read.
        dataSource.opened(dataSpec.uri, java.util.Collections.emptyMap());
        try (InputStream in = new URL(dataSpec.uri.toString()).openStream()) {
            byte[] buffer = new byte[8192];
            int read;
            // The flag is checked before each read, so a cancel stops the loop after at most one
            // more 8192-byte read.
            while (!canceled && (read = in.read(buffer)) != -1) {
                dataSource.counted(read);
            }
        }
    }
}
