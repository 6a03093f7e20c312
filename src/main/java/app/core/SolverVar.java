/*
 * A mutable name and computed value; toString returns the name, so a variable prints as its name.
 */
package app.core;

/**
 * A variable of the layout's constraint system: one edge position of a widget, named for reading
 * the rows that refer to it.
 */
public class SolverVar {
    public String name;
    /** The value given to the variable; 0 until something sets it. */
    public float computedValue;

    public SolverVar(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
