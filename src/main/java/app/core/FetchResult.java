/*
 * One result type for two kinds of fetch. Each constructor fills its own kind's fields and leaves
 * the other kind's fields null, with status 0.
 */
package app.core;

/**
 * What a fetch brought back. An image fetch gives the image's source, its MIME type and where it
 * came from; a remote config fetch gives its status (1: the server had no updates) and the configs
 * it fetched, null when none were fetched.
 */
public final class FetchResult {
    public final BufferImageSource source;
    public final String mimeType;
    public final DataOrigin dataOrigin;
    public final int status;
    public final ConfigSnapshot fetchedConfigs;

    public FetchResult(BufferImageSource source, String mimeType, DataOrigin dataOrigin) {
        this.source = source;
        this.mimeType = mimeType;
        this.dataOrigin = dataOrigin;
        // Status 0 is not the no-updates status 1; an image result always carries 0.
        this.status = 0;
        this.fetchedConfigs = null;
    }

    public FetchResult(int status, ConfigSnapshot fetchedConfigs) {
        // Null image fields mark a result as a config result.
        this.source = null;
        this.mimeType = null;
        this.dataOrigin = null;
        this.status = status;
        this.fetchedConfigs = fetchedConfigs;
    }
}
