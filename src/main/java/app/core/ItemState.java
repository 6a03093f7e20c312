/*
 * An immutable named state value; its name is the only data it carries.
 */
package app.core;

/**
 * A state to put an editor item in (for example selected or hidden), applied through its
 * ItemStore entry.
 */
public final class ItemState {
    public final String name;

    public ItemState(String name) {
        this.name = name;
    }
}
