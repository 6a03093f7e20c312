/*
 * Adapts failures known only by a message to the exception-based error callback, by wrapping the
 * text in a plain Exception.
 */
package app.core;

/**
 * The listener of one export that an {@link ExportTask} runs: it hears how the export ended, and
 * a failure told as a message reaches it as the error of an {@link ExportCallback}.
 */
public abstract class AudioChunk implements ExportCallback {

    /** Reports a failure that is known only by its message. */
    public void onError(String message) {
        onError(new Exception(message));
    }
}
