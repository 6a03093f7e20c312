/*
 * A navigator whose navigate step passes the requested destination through unchanged. Its single
 * State object makes each new BackStackEntry from a destination, wrapping the given bundle in an
 * EntryArguments.
 */
package app.core;

import android.os.Bundle;

/**
 * The navigator of the app's composed screens: each destination is shown as it is, and its state
 * makes the back stack entries.
 */
public class DestinationNavigator extends AppComponent {

    /** Makes the back stack entries of this navigator. */
    public static final class State {
        public BackStackEntry createEntry(Destination destination, Bundle arguments) {
            return new BackStackEntry(destination, new EntryArguments(arguments));
        }
    }

    /**
     * One State is created with the navigator, and getState returns that same object on every
     * call.
     */
    private final State state = new State();

    /** The destination that is shown for the one asked for: the same one. */
    public Destination navigate(Destination destination) {
        return destination;
    }

    public State getState() {
        return state;
    }
}
