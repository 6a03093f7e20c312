/*
 * Represents an array type whose element is a generic type, such as List<String>[]. The element is
 * canonicalized on construction, and equality, hashing and text form are all derived from it
 * through the FileNameUtils helpers.
 */
package app.core;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type elementType) {
        Objects.requireNonNull(elementType);
        this.componentType = FileNameUtils.canonicalize(elementType);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches any GenericArrayType implementation, not just this class, by handing the
        // comparison to typesEqual.
        return (obj instanceof GenericArrayType) && FileNameUtils.typesEqual(this, (GenericArrayType) obj);
    }

    @Override
    public final String toString() {
        return FileNameUtils.typeToString(this.componentType) + "[]";
    }
}
