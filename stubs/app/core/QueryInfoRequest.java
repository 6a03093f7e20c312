// Stand-in for the query info request parcel of Google Mobile Ads: the ads service can't be
// reached from this build.
package app.core;

/**
 * What query info is asked for: the ad unit, the ad format (such as "BANNER"), the request
 * parameters and the request agent.
 */
public final class QueryInfoRequest {
    public final String adUnitId;
    public final String format;
    public final Object adSize;
    public final AdRequestParcel request;
    public final int requestType;
    public final String requestAgent;

    public QueryInfoRequest(String adUnitId, String format, Object adSize, AdRequestParcel request, int requestType, String requestAgent) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.adSize = adSize;
        this.request = request;
        this.requestType = requestType;
        this.requestAgent = requestAgent;
    }
}
