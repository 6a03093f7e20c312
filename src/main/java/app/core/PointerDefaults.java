/*
 * Non-instantiable holder of shared pointer constants, each built once as a static instance.
 */
package app.core;

/** Default pointer values. */
public final class PointerDefaults {
    /** An event with no type and no position. */
    public static final PointerEventData EMPTY_EVENT = new PointerEventData(0, 0L);

    private PointerDefaults() {
    }
}
