package app.core;

/**
 * The host of an options list that is told of picks (an {@link OptionsAdapter}'s host in kind 0).
 * A pick needs no call of its own: the host reads the picked item from the adapter when it uses
 * it.
 */
public interface SelectionCallback {
}
