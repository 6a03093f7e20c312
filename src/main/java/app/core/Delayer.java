/*
 * A one-method interface that sets an integer playback position.
 */
package app.core;

/**
 * Something with a playback position that a delayed task moves back to the start.
 */
public interface Delayer {
    void setPosition(int position);
}
