package app.core;

/**
 * The metadata of the request that a secure operation's payloads belong to; it is handed through
 * to the mapping of the operation's result.
 */
public final class RequestMetadata {
}
