/*
 * Mutable state shared by packet payload readers; payloadSize starts at -1 until a unit gives it.
 */
package app.core;

/**
 * A reader of packetized payload units: its state (3 while it reads a unit's body) and the size of
 * the unit's payload, -1 when the unit does not give it and it runs to the next unit or the end.
 */
public abstract class PsiReader implements TsPayloadReader {
    public int state;
    public int payloadSize = -1;
}
