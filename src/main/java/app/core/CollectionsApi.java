package app.core;

/**
 * The Unsplash collections endpoints. The picker calls none of them; a client still makes this service.
 */
public interface CollectionsApi {
}
