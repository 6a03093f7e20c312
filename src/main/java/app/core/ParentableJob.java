/*
 * Exposes JobSupport's parent linking so that the job can be tied to a parent after it is built.
 * The active flag goes to JobSupport unchanged.
 */
package app.core;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

/**
 * A job that may be attached to a parent job after it is made: kotlinx's {@link JobSupport}, active
 * from the start when so made.
 */
public class ParentableJob extends JobSupport {

    public ParentableJob(boolean active) {
        super(active);
    }

    /** Makes the job a child of the parent; with null it stays a root job. */
    public void attachParent(Job parent) {
        initParentJob(parent);
    }
}
