/*
 * Event listener that accepts every event and does nothing with it.
 */
package app.core;

public final class NoOpListener implements EventListener2 {
    @Override
    public final void onEvent(EventPayload translationUnit) {}
}
