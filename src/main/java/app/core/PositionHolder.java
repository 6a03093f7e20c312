/*
 * A mutable out-parameter: the extractor writes position and the caller reads it back.
 */
package app.core;

/**
 * Where an extractor asks to go on reading from: the byte position it sets when read returns 1.
 */
public final class PositionHolder {
    public long position;
}
