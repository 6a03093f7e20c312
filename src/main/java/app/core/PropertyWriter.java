/*
 * Stores a named PropertyValue into the held PropertyHolder's map after checking both arguments
 * for null and making sure the instance is still mutable.
 */
package app.core;

public final class PropertyWriter extends WriterBase {
    public PropertyWriter(WriterState state) {
        super(state);
    }

    public final void putValue(String str, PropertyValue value) {
        str.getClass();
        value.getClass();
        ensureMutable();
        PropertyHolder.values((PropertyHolder) this.instance).put(str, value);
    }
}
