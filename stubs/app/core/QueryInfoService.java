// Stand-in for the remote query info generator of Google Mobile Ads: the ads service can't be
// reached from this build.
package app.core;

import android.os.RemoteException;

/**
 * Generates the signals of an ad request and answers them through the callback.
 */
public interface QueryInfoService {
    void generateQueryInfo(ContextHandle context, QueryInfoRequest request, QueryInfoCallback callback) throws RemoteException;
}
