package app.core;

/** A press ended with a click. */
public final class PressRelease {
    public final PressStart press;

    public PressRelease(PressStart press) {
        this.press = press;
    }
}
