/*
 * Lists three bridge kinds, each carrying a lowercase string value that toString returns in place
 * of the constant name.
 */
package app.core;

public enum BridgeType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    public final String value;

    BridgeType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
