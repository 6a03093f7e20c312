/*
 * An immutable holder of the three parts a message schema is built from; the array is stored as
 * given, not copied.
 */
package app.core;

/**
 * The field schema of a lite message class: its default instance, the encoded field layout and
 * the objects (field names, enum verifiers, classes) that the layout refers to.
 */
public final class RawMessageInfo {
    public final Object defaultInstance;
    /**
     * The encoded layout string is kept as passed, and nothing here decodes it.
     */
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
