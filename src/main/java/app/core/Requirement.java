/*
 * Holds one field's ordering in final fields, fixed once built.
 */
package app.core;

/**
 * An ordering requirement on one field: direction 1 ascending, 2 descending.
 */
public final class Requirement {
    public final String field;
    public final int direction;

    public Requirement(String field, int direction) {
        this.field = field;
        this.direction = direction;
    }
}
