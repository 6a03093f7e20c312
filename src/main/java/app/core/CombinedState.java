/*
 * Groups three state sources with two settings so that they travel as one immutable value; the
 * sources are kept as given and are not evaluated here.
 */
package app.core;

/**
 * Three lazily made states taken together with the primary and secondary settings they work
 * with.
 */
public final class CombinedState {
    public final StateSource2 first;
    public final StateSource2 second;
    public final StateSource2 third;
    public final Object primary;
    public final Object secondary;

    public CombinedState(StateSource2 first, StateSource2 second, StateSource2 third, Object primary, Object secondary) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.primary = primary;
        this.secondary = secondary;
    }
}
