/*
 * A name paired with an untyped property map; of uses the shared immutable empty map, so
 * properties cannot be added to such a descriptor later.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

/**
 * Names one field of an encoded object, with the properties (such as its protobuf tag) that an
 * encoder may use.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /** A descriptor with the name and no properties. */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }
}
