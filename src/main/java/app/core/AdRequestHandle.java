package app.core;

/**
 * What an ad request builder builds: a request ready to be loaded.
 */
public interface AdRequestHandle {
}
