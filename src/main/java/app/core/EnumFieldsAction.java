/*
 * Implements a PrivilegedAction whose run returns a Field[] of the enum constants declared by the
 * stored class. Callers can pass it to AccessController.doPrivileged and cast the Object result.
 */
package app.core;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

/** Collects the enum constant fields of a class and makes them accessible. */
public final class EnumFieldsAction implements PrivilegedAction {

    public final Class type;

    public EnumFieldsAction(Class type) {
        this.type = type;
    }

    @Override
    public final Object run() {
        Field[] rawFields = this.type.getDeclaredFields();
        ArrayList<Field> enumFields = new ArrayList<>(rawFields.length);
        for (Field field : rawFields) {
            // Only enum constants pass, so the class's other declared fields, static or not, are
            // left out.
            if (field.isEnumConstant()) {
                enumFields.add(field);
            }
        }
        Field[] result = enumFields.toArray(new Field[0]);
        // One bulk call makes all collected fields accessible at once; for a class with no enum
        // constants the array is empty.
        AccessibleObject.setAccessible(result, true);
        return result;
    }
}
