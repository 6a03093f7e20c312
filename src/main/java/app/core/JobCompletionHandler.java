/*
 * job is a public field set by whoever installs the handler; getJob returns it, and it is null
 * until then.
 */
package app.core;

/**
 * An action run when a job completes, with the cause it failed with, or null.
 */
public abstract class JobCompletionHandler {
    /** The job the handler is installed on. */
    public JobState job;

    public JobState getJob() {
        return job;
    }

    public abstract void onComplete(Throwable cause);

    /** Whether the action runs already when the job is cancelled. */
    public abstract boolean handlesCancel();
}
