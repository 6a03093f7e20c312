package app.core;

/**
 * The Unsplash authorization endpoints. The picker calls none of them; a client still makes this service.
 */
public interface AuthorizationApi {
}
