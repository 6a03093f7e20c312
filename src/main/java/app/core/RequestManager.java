/*
 * Owns one list shared by pending requests; code that touches the list locks on the list itself.
 */
package app.core;

import java.util.ArrayList;

/**
 * A client that sends requests to a remote service; each {@link PendingRequest} waits in
 * {@link #pendingRequests} (guarded by the list itself) until it unregisters.
 */
public class RequestManager {
    public final ArrayList pendingRequests = new ArrayList();
}
