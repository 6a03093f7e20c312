/*
 * Both callbacks may throw RemoteException, as calls into another process can.
 */
package app.core;

import android.os.RemoteException;

/**
 * The ad events a mediation adapter reports to the ads service.
 */
public interface RemoteAdListener {
    void onAdOpened() throws RemoteException;

    void onAdClosed() throws RemoteException;
}
