/*
 * Pairs a destination with its arguments in two fields that are set once in the constructor.
 */
package app.core;

/** One entry of a navigator's back stack: the destination and the arguments it was opened with. */
public final class BackStackEntry {
    public final Destination destination;
    public final EntryArguments arguments;

    public BackStackEntry(Destination destination, EntryArguments arguments) {
        this.destination = destination;
        this.arguments = arguments;
    }
}
