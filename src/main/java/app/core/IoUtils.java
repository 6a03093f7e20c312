/*
 * Wraps Kotlin's readText so Java callers can read a whole reader into one String, all of it held
 * in memory.
 */
package app.core;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

/**
 * Reading helpers of the Kotlin standard library.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /** Reads the reader to its end; the caller closes it. */
    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
