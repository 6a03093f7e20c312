/*
 * Holds a kind code and an api object, which stays null until assigned.
 */
package app.core;

/**
 * The photo part of an Unsplash client; api is its PhotosApi.
 */
public final class PhotosService {
    public final int kind;
    public Object api;

    public PhotosService(int kind, boolean unused) {
        this.kind = kind;
    }
}
