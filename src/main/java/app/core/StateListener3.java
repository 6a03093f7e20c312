/*
 * Receives five state callbacks; only onMelted carries an event.
 */
package app.core;

public interface StateListener3 {
    void onOpen();

    void onRelease();

    void onMelted(StateEvent event);

    void onUpdate();

    void onFrozen();
}
