/*
 * Wraps the builder whose settings define one banner ad request.
 */
package app.core;

/**
 * A request for a banner ad, made from the settings collected by its builder.
 */
public final class BannerAdRequest {
    public final AdRequestBuilder builder;

    public BannerAdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
