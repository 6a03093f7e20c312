/*
 * Carries a response between the fetch and the disk cache, with both fields fixed at construction.
 */
package app.core;

import java.io.InputStream;

/**
 * A response of the image loader's network fetch: its headers and its body, which is null for a
 * response read back from the disk cache.
 */
public final class NetworkResponse {
    public final Headers headers;
    /**
     * Null also for a response without a body; NetworkImageFetcher.writeToCache treats null as
     * nothing to store.
     */
    public final InputStream body;

    public NetworkResponse(Headers headers, InputStream body) {
        this.headers = headers;
        this.body = body;
    }

    /** The headers of a response that the image loader reads. */
    public static final class Headers {
        /**
         * Null when the response had no Content-Type; the fetcher then stores an empty metadata
         * file.
         */
        private final String contentType;

        public Headers(String contentType) {
            this.contentType = contentType;
        }

        /** The Content-Type header, or null when the response had none. */
        public String contentType() {
            return contentType;
        }
    }
}
