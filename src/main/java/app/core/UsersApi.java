package app.core;

/**
 * The Unsplash users endpoints. The picker calls none of them; a client still makes this service.
 */
public interface UsersApi {
}
