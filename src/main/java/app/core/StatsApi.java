package app.core;

/**
 * The Unsplash statistics endpoints. The picker calls none of them; a client still makes this service.
 */
public interface StatsApi {
}
