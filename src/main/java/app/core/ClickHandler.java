/*
 * Receives the chosen item as a string when the user picks details.
 */
package app.core;

/**
 * Told which choice the user made in a dialog, such as "purchase" or "details".
 */
public interface ClickHandler {
    void onDetailsSelected(String item);
}
