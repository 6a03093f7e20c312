// Stand-in for an ad load request of Google Mobile Ads: the ads service can't be reached from
// this build.
package app.core;

/**
 * One request to load an ad, made from the builder that collected its settings.
 */
public final class LoadRequest {
    public final RequestBuilder builder;

    public LoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
