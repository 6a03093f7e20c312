package app.core;

/**
 * A state that a {@link HolderOwner} receives: valid, waiting, terminal or an error.
 */
public interface HolderState {
}
