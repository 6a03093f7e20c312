/*
 * Both fields are final and stored as given, with no checks, so a record never changes after
 * construction.
 */
package app.core;

/** One stored unit of work: its id and the class of the worker that runs it. */
public class WorkSpecRecord {
    public final String id;
    public final String workerClassName;

    public WorkSpecRecord(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
