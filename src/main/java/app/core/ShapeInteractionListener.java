/*
 * The callback contract for single taps and long presses on a canvas item.
 */
package app.core;

/**
 * Told about taps on a canvas item: a single tap and a long press.
 */
public interface ShapeInteractionListener {
    void onClick();

    void onLongClick();
}
