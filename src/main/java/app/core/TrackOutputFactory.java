package app.core;

/** Hands out the outputs that the tracks of a stream write their samples to. */
public interface TrackOutputFactory {
}
