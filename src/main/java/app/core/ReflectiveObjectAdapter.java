/*
 * Builds objects for a reflective reader: new instances come from the InstanceFactory, each bound
 * field is filled by its own type adapter and set through reflection, and copyValue returns the
 * same reference.
 */
package app.core;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

/**
 * Adapter that reads the bound fields into an instance built by the instance factory.
 */
public final class ReflectiveObjectAdapter extends ReflectiveAdapterBase {
    public final InstanceFactory instanceCreator;

    public ReflectiveObjectAdapter(InstanceFactory instanceCreator, LinkedHashMap boundFields) {
        super(boundFields);
        this.instanceCreator = instanceCreator;
    }

    @Override public final Object createInstance() {
        return instanceCreator.create();
    }

    @Override public final void readAndSetField(Object result, JsonSource reader, FieldBinding field)
            throws IllegalAccessException {
        Field mField = field.field;
        Object fieldValue = field.typeAdapter.read(reader);
        // The value is read first and skipped only when it is null and the binding ignores nulls.
        if (fieldValue != null || !field.ignoreNull) {
            // Static final fields are rejected with a PayloadException that names the field.
            if (field.staticFinal) {
                String fieldName = ReflectionUtils.describe(mField, false);
                throw new PayloadException(Texts.concat("Cannot set value of 'static final' ",
                        fieldName));
            }
            mField.set(result, fieldValue);
        }
    }

    @Override public final Object copyValue(Object originalValue) {
        return originalValue;
    }
}
