/*
 * Mutable text-field state. value starts empty rather than null, and setValue replaces it without
 * touching composing.
 */
package app.core;

/**
 * The state of a text field: its text, and the composing region that an input method is still
 * working on (null when there is none).
 */
public final class TextState {
    public String value = "";
    public Object composing;

    public void setValue(String newValue) {
        this.value = newValue;
    }
}
