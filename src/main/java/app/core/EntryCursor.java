/*
 * A mutable index that iteration code moves along; it starts at 0.
 */
package app.core;

/**
 * The position of the entry an iteration is at.
 */
public final class EntryCursor {
    public int position;
}
