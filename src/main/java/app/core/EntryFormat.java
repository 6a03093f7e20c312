/*
 * A stateless format object; the private constructor leaves Companion as its only instance.
 */
package app.core;

/**
 * The format of navigation entries; its companion is the shared instance.
 */
public final class EntryFormat {
    public static final EntryFormat Companion = new EntryFormat();

    private EntryFormat() {
    }
}
