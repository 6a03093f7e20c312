/*
 * A callback for an asynchronous job's outcomes, where the job calls onResults, accept, deliver or
 * onError as its results arrive.
 */
package app.core;

import java.util.ArrayList;

/**
 * Receives the outcome of an asynchronous job: resolved name/value results, a single value, or
 * the error that ended it. Each job uses the calls that fit it.
 */
public interface ResultSink {

    /** Results resolved as name/value pairs; complete is false while more may follow. */
    void onResults(ArrayList results, boolean complete);

    void onError(Exception error);

    /** One value produced by the job. */
    void accept(Object value);

    /** The final result of the job, null when it failed. */
    void deliver(Object result);
}
