package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of an HTTP client: its response cache, its timeouts in milliseconds (a single
 * overall one, or one each for connecting, reading and writing) and its interceptors.
 */
public final class HttpClientBuilder {
    public HttpCache cache;
    public int timeoutMillis;
    public int connectTimeoutMillis = 10000;
    public int readTimeoutMillis = 10000;
    public int writeTimeoutMillis = 10000;
    public final List<RequestInterceptor> interceptors = new ArrayList<>();

    /** A phase's timeout: the single overall one when it is set, else the phase's own. */
    public int phaseTimeout(int phaseMillis) {
        return timeoutMillis > 0 ? timeoutMillis : phaseMillis;
    }
}
