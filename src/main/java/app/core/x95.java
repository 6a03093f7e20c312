package app.core;

/**
 * A change that a flow hands on: {@code c} is the position it reports.
 */
public final class x95 {

    public final Object c;

    public x95(Object c) {
        this.c = c;
    }
}
