package app.core;

/**
 * What runs after the user watched an ad at the premium gate.
 */
public interface WatchAdAction extends Runnable {
}
