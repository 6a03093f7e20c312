/*
 * Base for a request held by a RequestManager with a request code and an argument bundle;
 * subclasses say through canRun whether it may run and receive the outcome in deliver. active
 * starts true, and deactivate sets it to null under this object's lock. unregister deactivates
 * first, then removes the request from the manager's pendingRequests while holding that list's
 * lock.
 */
package app.core;

import android.os.Bundle;

public abstract class PendingRequest implements ResultCreator {
    public final int requestCode;
    public final RequestManager client;
    public final RequestManager clientRef;
    public boolean done;
    public final Bundle args;
    public Boolean active;

    public PendingRequest(RequestManager initactive, int requestcode, Bundle input) {
        this.client = initactive;
        this.clientRef = initactive;
        this.active = true;
        this.done = false;
        this.requestCode = requestcode;
        this.args = input;
    }

    public final void unregister() {
        this.deactivate();
        RequestManager manager = this.clientRef;
        synchronized (manager.pendingRequests) {
            manager.pendingRequests.remove(this);
        }
    }

    public final void deactivate() {
        synchronized (this) {
            this.active = null;
        }
    }

    public abstract boolean canRun();

    public abstract void deliver(ConnectionStatus input);
}
