/*
 * Writes a non-null value as its string form, passing the boolean fixed at construction to the
 * sink alongside it.
 */
package app.core;

public final class BooleanValueWriter
        extends FlowUtils {

    public final  boolean value;

    public BooleanValueWriter(boolean created) {
        value = created;
    }


    @Override
    public final void serializeValue(ValueSink encoder, Object o) {
        if(o == null) {
           // Null values are skipped
        return;

        }

        encoder.writeValue(o.toString() , null ,this.value);
    }
}
