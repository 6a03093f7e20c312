/*
 * Holds the kind. photos and authorization are set from outside after construction and stay null
 * until then.
 */
package app.core;

/**
 * An Unsplash client: its photo service (a PhotosService) and its authorization endpoints.
 */
public final class UnsplashClient {
    public final int kind;
    public Object photos;
    public AuthorizationApi authorization;

    public UnsplashClient(int kind, boolean unused) {
        this.kind = kind;
    }
}
