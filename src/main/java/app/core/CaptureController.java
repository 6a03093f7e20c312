/*
 * Creates capture requests and keeps pendingRequest in an AtomicReference, so the next request can
 * be set and taken from different threads without a lock.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Builds the capture requests of a camera session from its configuration and keeps the one to
 * send next ({@link TaskRunner} kind 9).
 */
public final class CaptureController {
    public final AtomicReference<Object> pendingRequest = new AtomicReference<>();
    public Object sessionConfig;

    /** A request for the callback under the session configuration, of the given template. */
    public Object buildRequest(CaptureCallback callback, Object sessionConfig, int template) {
        // Always builds a new Request from exactly the given arguments.
        return new Request(callback, sessionConfig, template);
    }

    /** One capture request: who is told of it, the configuration and the template. */
    public static final class Request {
        public final CaptureCallback callback;
        public final Object sessionConfig;
        public final int template;

        /**
         * Stores the three values as given, without checks.
         */
        public Request(CaptureCallback callback, Object sessionConfig, int template) {
            this.callback = callback;
            this.sessionConfig = sessionConfig;
            this.template = template;
        }
    }
}
