/*
 * Holds the Format fields that can still change. They start as null or 0 until set, and a Format
 * is built from them.
 */
package app.core;

/**
 * The changeable fields of a Format, from which a new Format is built.
 */
public final class BuilderHolder {
    public String sampleMimeType;
    public String codecs;
    public int cueReplacementBehavior;
}
