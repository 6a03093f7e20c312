/*
 * Keeps a job's state in a volatile field with a static updater for compare-and-set; the updater
 * requires the field to be volatile and named state.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job as its completion handlers see it: the state it is in, read through {@link #stateUpdater}
 * (a {@link FailedResult} when it failed).
 */
public class JobState {
    public static final AtomicReferenceFieldUpdater<JobState, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(JobState.class, Object.class, "state");

    public volatile Object state;
}
