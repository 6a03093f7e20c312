/*
 * An immutable pair of paths for one disk-cache entry; building it opens neither file.
 */
package app.core;

import java.nio.file.Path;

/**
 * A readable entry of the image disk cache: the metadata file that holds the response's content
 * type and the data file that holds the image bytes.
 */
public final class CacheSnapshot {
    public final Path metadata;
    public final Path data;

    public CacheSnapshot(Path metadata, Path data) {
        this.metadata = metadata;
        this.data = data;
    }
}
