/*
 * A mutable holder for the running job's Disposable, which starts null.
 */
package app.core;

/**
 * Holds the job that is running, until it ends.
 */
public class JobHolder {
    public Disposable job;
}
