/*
 * A single shared event; the private constructor keeps INSTANCE the only one.
 */
package app.core;

/** The rename dialog was closed: its input is cleared. */
public final class ClearInput extends ProjectEvent {
    public static final ClearInput INSTANCE = new ClearInput();

    private ClearInput() {
    }
}
