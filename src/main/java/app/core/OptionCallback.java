/*
 * Passes its variant number on to Callback3; a pick triggers no work of its own here.
 */
package app.core;

/**
 * The selection callback of the animation sheet's preset lists (variant 11); the sheet reads the
 * chosen presets from the adapters when it previews or applies, so a pick needs no work here.
 */
public final class OptionCallback extends Callback3 implements SelectionCallback {

    public OptionCallback(int variant) {
        super(variant);
    }
}
