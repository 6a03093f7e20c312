/*
 * Two parallel lists hold the unknown fields: the tag and the value at the same index belong
 * together.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of a parsed message that its schema does not know, kept by tag in arrival order so
 * that they are not lost.
 */
public final class UnknownFields {
    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public static UnknownFields newInstance() {
        return new UnknownFields();
    }

    public final void storeField(int tag, Object value) {
        // A repeated tag is stored again rather than replaced, so every occurrence survives.
        this.tags.add(tag);
        this.values.add(value);
    }
}
