package app.core;

import java.util.UUID;

/**
 * Reads the uuid columns of the database, which hold UUIDs as text.
 */
public final class UuidConverter {

    private UuidConverter() {
    }

    /** The UUID of value, or null when value is null. */
    public static UUID fromString(String value) {
        return value == null ? null : UUID.fromString(value);
    }
}
