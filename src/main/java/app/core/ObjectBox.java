/*
 * A mutable holder, which the no-argument constructor starts at null.
 */
package app.core;

/** A reference that a lambda or a suspended step can read and set. */
public final class ObjectBox<T> {

    public T element;

    public ObjectBox() {
    }

    public ObjectBox(T element) {
        this.element = element;
    }
}
