/*
 * A plain HashMap with a constructor that presizes it; keys and values may be of any type.
 */
package app.core;

import java.util.HashMap;

/**
 * A map of named values, such as a JSON object read into keys and values.
 */
public final class StorageFlags extends HashMap<Object, Object> {
    public StorageFlags(int initialCapacity) {
        super(initialCapacity);
    }
}
