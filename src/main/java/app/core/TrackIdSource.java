package app.core;

/** Gives each track of a stream its id. */
public interface TrackIdSource {
}
