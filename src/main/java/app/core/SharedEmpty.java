/*
 * Empty class with one shared static INSTANCE.
 */
package app.core;

public final class SharedEmpty {
    public static final SharedEmpty INSTANCE = new SharedEmpty();
}
