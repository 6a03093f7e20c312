package app.core;

/**
 * Callback interface for delivering events to observers.
 */
public interface EventCallback {
    /**
     * eventData is untyped, so observers must cast it to match eventType.
     */
    void onEvent(int eventType, Object eventData);
}
