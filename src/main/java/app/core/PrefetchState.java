package app.core;

/**
 * The prefetch state of a lazy layout. Items are not composed ahead of time in this build, so it
 * holds nothing; it only keys the layout's composition.
 */
public final class PrefetchState {
}
