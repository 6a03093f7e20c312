/*
 * Untyped mutable triple. Callers must cast first, second and third back to the types they stored,
 * and fields that were never set stay null.
 */
package app.core;

/**
 * Three values handed on together: a result's status or first part, its payload, and its extra
 * part (a font load keeps its placeholder, metadata and glyph checker here).
 */
public class SaveParams {
    public Object first;
    public Object second;
    public Object third;
}
