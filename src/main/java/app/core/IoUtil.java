/*
 * Closes a Closeable that may be null; an IOException from close reaches the caller instead of
 * being swallowed.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers. */
public final class IoUtil {
    private IoUtil() {
    }

    public static void close(Closeable closeable) throws IOException {
        if (closeable != null) {
            closeable.close();
        }
    }
}
