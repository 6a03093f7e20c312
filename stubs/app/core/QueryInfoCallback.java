// Stand-in for the query info callback of Google Mobile Ads: the ads service can't be reached
// from this build.
package app.core;

/**
 * Passes the generator's answer on to the listener that asked for it.
 */
public final class QueryInfoCallback {
    public final MultiRoleHolder holder;
    public final QueryInfoListener listener;

    public QueryInfoCallback(MultiRoleHolder holder, QueryInfoListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public void onSuccess(Object queryInfo) {
        listener.onSuccess(queryInfo);
    }

    public void onFailure(String message) {
        listener.onFailure(message);
    }
}
