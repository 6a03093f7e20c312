/*
 * Static helpers that Kotlin coroutine code calls directly; readBuffer drains a stream into a
 * DataBuffer and returns it without suspending.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.coroutines.Continuation;

/**
 * Helpers that the Kotlin coroutine bodies call with their own continuation; none of them
 * suspends, so each returns its result directly.
 */
public final class ExtensionFunctions {

    private ExtensionFunctions() {
    }

    /** Reads the whole body into a buffer and closes it. */
    public static DataBuffer readBuffer(InputStream body, Continuation continuation) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Reads in 8 KiB chunks; the loop ends only when read returns -1, so a stream that
            // never ends keeps it blocked.
            byte[] chunk = new byte[8192];
            int read;
            while ((read = body.read(chunk)) != -1) {
                out.write(chunk, 0, read);
            }
        } finally {
            // The stream is closed even if reading fails, and the IOException then reaches the
            // caller.
            body.close();
        }
        DataBuffer buffer = new DataBuffer();
        buffer.data = out.toByteArray();
        // size always equals the array length; for example, a 10000-byte body gives size 10000.
        buffer.size = buffer.data.length;
        return buffer;
    }
}
