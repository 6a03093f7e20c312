/*
 * A single-method contract for suspending searches, called from Java with an explicit
 * continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * Runs a search for a query; submit answers the coroutine's suspended marker while the search is
 * still running and resumes the continuation when it is done.
 */
public interface Searcher {

    Object submit(String query, Continuation<?> continuation);
}
