/*
 * Names a line by a string; the class is open for subclassing.
 */
package app.core;

/**
 * An alignment line of a layout, such as a text baseline, by its name.
 */
public class AlignmentLineKey {
    public final String name;

    public AlignmentLineKey(String name) {
        this.name = name;
    }
}
