/*
 * Hands out the wrapped remote interface only while its binder is alive.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.IInterface;

/** A client connected to a remote service; getService fails once the service's process died. */
public class RemoteClient {
    public final IInterface service;

    public RemoteClient(IInterface service) {
        this.service = service;
    }

    public IInterface getService() throws DeadObjectException {
        // A null service and a dead binder are both reported as DeadObjectException, so callers
        // handle one exception type.
        if (service == null || !service.asBinder().isBinderAlive()) {
            throw new DeadObjectException();
        }
        return service;
    }
}
