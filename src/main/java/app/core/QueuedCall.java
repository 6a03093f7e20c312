/*
 * Wraps a client's call so an executor can run it. run executes the call; on IOException it
 * records the failure on the call and tells the callback; in every case it reports back to the
 * client's dispatcher. The nested types link up as a chain: a Call knows its Client, and the
 * Client knows the MediaHub that acts as dispatcher.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An asynchronous call waiting in, or running from, a hub's call queues: the call, the callback
 * told when it fails, and the running-call count of its host. Running it executes the call and
 * hands it back to its dispatcher.
 */
public final class QueuedCall implements Runnable {
    public final Call call;
    public final Callback responseCallback;
    /**
     * Starts at zero for each new QueuedCall; the field is not final, so another counter can be
     * put in its place.
     */
    public AtomicInteger callsPerHost = new AtomicInteger(0);
    public CloseHandler closeHandler;

    public QueuedCall(Call call, Callback responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
    }

    @Override
    public void run() {
        // Only IOException is caught. Any other exception still passes through the finally block,
        // so the dispatcher hears of the call before that exception leaves run.
        try {
            call.execute();
        } catch (IOException e) {
            // The failure is stored on the call before the callback runs, so the callback can
            // already read call.failure.
            call.failWith(e);
            responseCallback.onCallFailed(call, e);
        } finally {
            // Runs after success, after a caught failure or during an unchecked exception, so the
            // dispatcher is told once per run whatever the outcome.
            call.client.dispatcher.finished(this);
        }
    }

    /** Runs the call again, as when it is taken out of a pending set. */
    public void reprocess() {
        // Goes through run, so the call executes again and the dispatcher is told again when it
        // ends.
        run();
    }

    /** A call made by a client. */
    public abstract static class Call {
        public final Client client;
        /**
         * Null until failWith is called.
         */
        public IOException failure;

        protected Call(Client client) {
            this.client = client;
        }

        /** Runs the call. */
        public abstract void execute() throws IOException;

        /** Records why the call failed. */
        public void failWith(IOException e) {
            this.failure = e;
        }
    }

    /** The client a call belongs to, with the dispatcher that runs its calls. */
    public static final class Client {
        public final MediaHub dispatcher;

        public Client(MediaHub dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    /** Told when a call fails. */
    public interface Callback {
        void onCallFailed(Call call, IOException e);
    }
}
