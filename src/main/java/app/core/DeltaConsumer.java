/*
 * A one-method interface that takes a float delta each frame.
 */
package app.core;

/**
 * Takes one frame's change of an animated amount.
 */
public interface DeltaConsumer {

    void invoke(float delta);
}
