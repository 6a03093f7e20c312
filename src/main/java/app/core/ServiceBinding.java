/*
 * Wraps one remote service proxy, fixed at construction; the class is open to subclassing.
 */
package app.core;

import android.os.IInterface;

/** A bound remote service: the proxy through which requests are sent to it. */
public class ServiceBinding {
    public final IInterface service;

    public ServiceBinding(IInterface service) {
        this.service = service;
    }
}
