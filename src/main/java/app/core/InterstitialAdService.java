package app.core;

import android.os.RemoteException;

/**
 * The remote side of a loaded interstitial, which takes the listener for paid events.
 */
public interface InterstitialAdService {
    void setPaidEventListener(PaidEventListenerAdapter listener) throws RemoteException;
}
