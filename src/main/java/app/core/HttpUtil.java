/*
 * Non-instantiable holder of a single constant: the HTTP client's name string.
 */
package app.core;

/**
 * Names used by the HTTP client.
 */
public final class HttpUtil {
    public static final String clientName = "AudioStatusMaker HTTP";

    private HttpUtil() {
    }
}
