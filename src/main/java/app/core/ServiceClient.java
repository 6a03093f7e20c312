/*
 * Records only the latest service request, because each call overwrites the account and scopes of
 * the one before.
 */
package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A client of a remote service that, once connected, asks for the service with its scopes; a
 * failed connection goes to connectionListener when one is set.
 */
public class ServiceClient {
    public ConnectionListener connectionListener;
    public final Set scopes = new HashSet();
    /** The scopes of the last request, or null before the first one. */
    public Set requestedScopes;
    public Object accountAccessor;

    public Set getScopes() {
        // A read-only live view: later changes to scopes show through it.
        return Collections.unmodifiableSet(scopes);
    }

    /** Records a request for the service on behalf of accountAccessor (null for none). */
    public void requestService(Object accountAccessor, Set scopes) {
        this.accountAccessor = accountAccessor;
        // Copied so that later changes to the caller's set do not alter the recorded request.
        this.requestedScopes = new HashSet(scopes);
    }
}
