package app.core;

/** Waits, in {@link GlyphProcessor#initCallbacks}, for the emoji font to finish loading. */
public interface InitCallback {
}
