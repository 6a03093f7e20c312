/*
 * Every call can throw RemoteException, so callers must handle it at each use.
 */
package app.core;

import android.os.RemoteException;

/**
 * The remote side of a loaded interstitial, which takes the listener for paid events.
 */
public interface InterstitialAdService {
    /**
     * Paid events come back through the given adapter.
     */
    void setPaidEventListener(PaidEventListenerAdapter listener) throws RemoteException;

    /** The id of the shown ad, for the impression log. */
    String requestId() throws RemoteException;

    /** The id of the shown ad when it is shown as a rewarded ad. */
    String requestRewardedId() throws RemoteException;
}
