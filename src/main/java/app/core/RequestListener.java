package app.core;

/**
 * Told of an ad request's events.
 */
public interface RequestListener {
}
