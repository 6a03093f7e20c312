package app.core;

/**
 * The key that an element of a context is found under.
 */
public interface ItemKey<E extends Keyed> {
}
