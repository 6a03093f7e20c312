/*
 * A single-method callback; ActivityLauncher.deliver calls it with the result parsed by its
 * contract.
 */
package app.core;

/**
 * Receives the result of an activity started for a result.
 */
public interface ActivityResultHandler {

    void onActivityResult(Object result);
}
