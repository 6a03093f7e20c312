/*
 * An immutable value object; both fields are set once and never changed, and nothing rejects null.
 */
package app.core;

/**
 * One font of the song card catalogue: the id its file is loaded by (null for the default font)
 * and the name shown for it.
 */
public final class FontEntry {
    public final String id;
    public final String displayName;

    public FontEntry(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }
}
