/*
 * Builds a new ClassRef around the given Class on each call.
 */
package app.core;

/**
 * Makes class references.
 */
public final class ClassRefs {

    private ClassRefs() {
    }

    public static ClassRef of(Class javaClass) {
        return new ClassRef(javaClass);
    }
}
