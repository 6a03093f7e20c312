package app.core;

/** A press ended without a click (the pointer left, focus was lost, the element was disabled). */
public final class PressCancel {
    public final PressStart press;

    public PressCancel(PressStart press) {
        this.press = press;
    }
}
