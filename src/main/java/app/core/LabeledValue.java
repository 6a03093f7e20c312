/*
 * Immutable pair of an integer code and a text, built through several constructors: the byte-array
 * form keeps only code 1 with null text, and the string-only form uses code 0.
 */
package app.core;

import java.util.Objects;

public final class LabeledValue {

    public final int code;
    public final String text;

    public LabeledValue(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public LabeledValue(byte[] value) {
        Objects.requireNonNull(value);
        this.code = 1;
        this.text = null;
    }

    public LabeledValue(int i) {
        this(i, "", false);
    }

    public LabeledValue(int i, String str, boolean z) {
        // A null text becomes an empty string here, unlike in the two-argument constructor.
        this.text = str == null ? "" : str;
        this.code = i;
    }

    public LabeledValue(String str) {
        this.text = str;
        this.code = 0;
    }
}
