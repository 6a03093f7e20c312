package app.core;

/**
 * Shows the ad a request loaded.
 */
public interface RequestPresenter {
}
