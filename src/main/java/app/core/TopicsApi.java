package app.core;

/**
 * The Unsplash topics endpoints. The picker calls none of them; a client still makes this service.
 */
public interface TopicsApi {
}
