package app.core;

/**
 * The cache settings of the image pipeline; the pipeline keeps the one in use.
 */
public final class CacheConfig {
}
