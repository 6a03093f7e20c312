/*
 * Plain mutable fields with no logic, so each helper overwrites whatever the previous call left.
 */
package app.core;

/**
 * Scratch values that the protobuf decoding helpers hand back besides the new read position: the
 * last int, long or object decoded and the current message nesting depth.
 */
public final class DecodeRegisters {
    public int intValue;
    public long longValue;
    public Object objectValue;
    public int recursionDepth;
}
