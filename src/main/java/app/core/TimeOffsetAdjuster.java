package app.core;

/** Shifts the timestamps of a stream's samples onto the player's timeline. */
public interface TimeOffsetAdjuster {
}
