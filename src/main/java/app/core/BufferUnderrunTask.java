package app.core;

/**
 * The lock an audio sink holds while it reports that its buffer ran empty.
 */
public final class BufferUnderrunTask {
}
