/*
 * Pairs one attempt's stream with its attempt index; the nested Stream is the start-and-cancel
 * surface that every attempt exposes.
 */
package app.core;

/** One attempt of a retried or hedged call: its stream and its index among the attempts. */
public final class Substream {
    public final Stream stream;
    public final int index;

    public Substream(Stream stream, int index) {
        this.stream = stream;
        this.index = index;
    }

    /** The stream of one attempt. */
    public interface Stream {
        /** Starts the stream; its events go to the listener. */
        void enqueue(Object listener);

        /** Ends the stream with the status. */
        void cancel(Status status);
    }
}
