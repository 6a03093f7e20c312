/*
 * Every method has an empty default, so an implementer overrides only the events it needs.
 */
package app.core;

/** Told when an overlay is shown, hidden or reset; the roles that don't care keep the defaults. */
public interface GestureState {

    default void onShow() {
    }

    default void onHide() {
    }

    default void onReset() {
    }
}
