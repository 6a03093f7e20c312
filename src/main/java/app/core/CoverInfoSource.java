/*
 * Declares a single call, load, that yields a card's cover bitmap and its extracted colours.
 */
package app.core;

/**
 * Loads a card's cover: load gives a Pair3 of the cover bitmap and the colours taken from it,
 * by colour role.
 */
public interface CoverInfoSource {

    Object load();
}
