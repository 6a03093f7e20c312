/*
 * Extends IInterface so the service exposes its binder. sendRequest may throw RemoteException when
 * the call crosses processes.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/** A remote service that takes requests. */
public interface RemoteServiceInterface extends IInterface {

    void sendRequest(RequestData request) throws RemoteException;
}
