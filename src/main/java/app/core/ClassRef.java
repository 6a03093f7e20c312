/*
 * Wraps one Java Class so that code expecting a class reference can ask it for a name.
 */
package app.core;

/**
 * A reference to a Java class, as Kotlin's class references give it.
 */
public final class ClassRef {
    public final Class javaClass;

    public ClassRef(Class javaClass) {
        this.javaClass = javaClass;
    }

    /** The class's canonical name, or null for a local or anonymous class. */
    public String getQualifiedName() {
        return javaClass.getCanonicalName();
    }
}
