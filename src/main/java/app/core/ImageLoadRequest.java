/*
 * Request state that several threads write. notifyFailed and onResourceReady both write under
 * requestLock, and the nested Verifier rejects use after release.
 */
package app.core;

/**
 * A request waiting on a load job: it is told of the job's failure once, under its own lock.
 */
public final class ImageLoadRequest {
    /** Checks that the request is still in use before a result is handed to it. */
    public final Verifier verifier = new Verifier();
    public final Object requestLock = new Object();
    public Throwable failure;
    public int status;
    public PooledResource resource;
    public Object dataSource;

    /** Records the failure and the status it ended with. */
    public void notifyFailed(Throwable failure, int status) {
        synchronized (requestLock) {
            this.failure = failure;
            // A later call overwrites both fields. A success does not clear the stored failure.
            this.status = status;
        }
    }

    /** Takes the loaded resource; it stays acquired until the request releases it. */
    public void onResourceReady(PooledResource resource, Object dataSource, boolean fromAlternateKey) {
        synchronized (requestLock) {
            this.resource = resource;
            this.dataSource = dataSource;
            // A success always leaves status 4, whatever status was set before.
            this.status = 4;
        }
    }

    /** Refuses use after the request was released. */
    public static final class Verifier {
        /**
         * This field is volatile, so a release made on one thread is seen by verify on another.
         */
        public volatile boolean released;

        public void verify() {
            if (released) {
                // Throws IllegalStateException, which is unchecked, so callers need no throws
                // clause.
                throw new IllegalStateException("Already released");
            }
        }
    }
}
