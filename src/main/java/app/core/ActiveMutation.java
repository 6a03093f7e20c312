/*
 * Holds the job of the caller that runs the mutation, fixed at construction.
 */
package app.core;

import kotlinx.coroutines.Job;

/**
 * A mutation that holds a {@link PriorityMutex}: the job of the caller that runs it, which a newer
 * mutation cancels when it takes the guard over.
 */
public final class ActiveMutation {

    public final Job job;

    public ActiveMutation(Job job) {
        this.job = job;
    }
}
