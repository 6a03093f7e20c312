/*
 * An immutable event that carries the new selection; the value may be any object.
 */
package app.core;

/** The dashboard's selection changed to value. */
public final class UpdateSelection extends ProjectEvent {
    public final Object value;

    public UpdateSelection(Object value) {
        this.value = value;
    }
}
