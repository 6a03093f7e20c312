package app.core;

/**
 * Registered with a remote-config subscription to hear of fetched configs.
 */
public interface ConfigListener {
}
