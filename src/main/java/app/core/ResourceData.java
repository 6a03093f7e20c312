/*
 * Holds a value and its memory size in final fields, fixed once built.
 */
package app.core;

/**
 * A loaded resource's value and the size it takes in memory.
 */
public class ResourceData {
    public final Object value;
    public final int size;

    public ResourceData(Object value, int size) {
        this.value = value;
        this.size = size;
    }
}
