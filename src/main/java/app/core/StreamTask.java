/*
 * A Runnable for hedged-stream work, chosen by kind; only kind 2 does anything, opening a new
 * substream and handing it, with this task, to TaskRunner5.
 */
package app.core;

/**
 * Work on a hedged stream. Kind 2 starts the next hedge: a new substream is opened and TaskRunner5
 * records it under the stream's lock (handle is the hedge's TaskRunner5.TaskHandle). Kind 16 is
 * the listener of a hedge that is no longer needed (handle is its substream): it is started only
 * to be cancelled, so it is never run.
 */
public final class StreamTask implements Runnable {
    public final RetryingStream stream;
    public final int kind;
    public final Object handle;

    public StreamTask(RetryingStream stream, int kind, Object handle) {
        this.stream = stream;
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public void run() {
        // Any kind other than 2, including 16, returns without doing work, and the handle field is
        // not read here.
        if (kind == 2) {
            // TaskRunner5 has no case of its own for kind 29, so it runs its hedging branch.
            new TaskRunner5(29, this, stream.newSubstream(), false).run();
        }
    }
}
