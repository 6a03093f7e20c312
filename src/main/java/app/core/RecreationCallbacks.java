/*
 * Holds one mutable token reference, which starts null.
 */
package app.core;

/** Watches an activity being recreated; it holds the token of the activity that is current. */
public final class RecreationCallbacks {
    public Object currentToken;
}
